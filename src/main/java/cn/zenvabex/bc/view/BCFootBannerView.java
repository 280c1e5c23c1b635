/*
 * Fills a footer banner from mData once the base create has inflated its layout. It first sizes
 * the child from the data's width and height. It then adds a web view for GIF, for H5, and for IMG
 * with a non-numeric planId, or a plain ImageView for IMG with a numeric planId. Web views built
 * from an image URL send taps to the custom click listener when one is set, and otherwise to
 * handlerClick(false). Only the H5 web view is kept in a field, so stop pauses just that one.
 */
package cn.zenvabex.bc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zenvabex.bc.api.BCApi;
import cn.zenvabex.bc.utils.BCConfigUtils;
import cn.zenvabex.bc.utils.ImageUtils;
import cn.zenvabex.bc.utils.StringUtils;
import cn.zenvabex.bc.utils.Utils;
import cn.zenvabex.bc.widget.CustomerWebView;

/**
 * 底部banner View
 */

public class BCFootBannerView extends BCView {
    /**
     * Fallback banner width in pixels, used when the data has no size.
     */
    private final static int WIDTH = 640;
    private final static int HEIGHT = 250;

    private LinearLayout mContainerLayout;
    private CustomerWebView mWebView;

    public BCFootBannerView(Context context) {
        super(context);
    }

    public BCFootBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentLayout() {
        return Utils.getLayoutId(mContext, "bc_layout_foot_banner");
    }

    public void create() {
        super.create();
        // Looked up before the data checks, so it is set even when create returns early.
        mContainerLayout = (LinearLayout) mRootView.findViewById(Utils.getId(mContext, "layout_container"));
        if (mData == null || StringUtils.getInstance().isNullOrEmpty(mData.adStyle)) {
            return;
        }

        if (mData.content == null) {
            return;
        }

        String style = mData.adStyle;
        LinearLayout.LayoutParams lp;
        // A zero width or height takes the fallback, which also avoids dividing by zero below. If
        // 25 dp were 75 px, the fallback would be 640 x (640 - 150) * 100 / 256 = 191 px.
        if (mData.height == 0 || mData.width == 0) {
            lp = new LinearLayout.LayoutParams(WIDTH, (int) ((WIDTH - Utils.dip2px(mContext, 25) * 2) * 100.0 / 256));
        } else {
            // Sized to the screen minus both margins while keeping the data's aspect. A 1080 px
            // screen with 75 px margins gives a width of 930; data of 640 x 250 gives a ratio of
            // 2.56 and a height of 930 / 2.56 = 363 px.
            int width = BCConfigUtils.getScreenWidth() - Utils.dip2px(mContext, 25) * 2;
            int height = (int) (width / ((double) mData.width / mData.height));
            lp = new LinearLayout.LayoutParams(width, height);
        }
        if (style.equals("GIF")) {
            CustomerWebView webView = new CustomerWebView(mContext);
            // Added before its content is set, so an empty URL still leaves a blank web view in
            // place.
            mContainerLayout.addView(webView, lp);
            String url = BCApi.getInstance(mContext).getImageUrl(mData);
            if (!StringUtils.getInstance().isNullOrEmpty(url)) {
                String html = Utils.getGifHtml(mContext, url, false);
                webView.setData(html, new CustomerWebView.OnWebViewClickListener() {
                    @Override
                    public void onClick() {
                        if (mCustomerClickListener != null) {
                            mCustomerClickListener.onCustomerClick(mData);
                        } else {
                            handlerClick(false);
                        }
                    }
                });
            }
        } else if (style.equals("H5")) {
            mWebView = new CustomerWebView(mContext);
            mWebView.setData(mData);
            mContainerLayout.addView(mWebView, lp);
        } else if (style.equals("IMG")) {
            boolean invalidPlanId = true;
            try {
                // Integer.valueOf throws for null, for non-digits and for values outside the int
                // range; all of these count as non-numeric here.
                Integer.valueOf(mData.planId);
                invalidPlanId = false;
            } catch (Exception e) {
                // planId is not numeric
            }
            if (invalidPlanId) {//planId 非数字时，将图片内嵌到webview中
                CustomerWebView webView = new CustomerWebView(mContext);
                mContainerLayout.addView(webView, lp);
                String url = BCApi.getInstance(mContext).getImageUrl(mData);
                if (!StringUtils.getInstance().isNullOrEmpty(url)) {
                    String html = Utils.getGifHtml(mContext, url, false);
                    webView.setData(html, new CustomerWebView.OnWebViewClickListener() {
                        @Override
                        public void onClick() {
                            if (mCustomerClickListener != null) {
                                mCustomerClickListener.onCustomerClick(mData);
                            } else {
                                handlerClick(false);
                            }
                        }
                    });
                }
            } else {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String url = BCApi.getInstance(mContext).getImageUrl(mData);
                ImageUtils.setImage(mContext, url, imageView, 0, 0);
                mContainerLayout.addView(imageView, lp);
            }
        }
    }

    /**
     * Pauses the H5 page rather than destroying it. The GIF and IMG web views are not kept in a
     * field, so they are not touched here.
     */
    public void stop() {
        super.stop();
        if (mWebView != null) {
            mWebView.pause();
        }
    }
}
