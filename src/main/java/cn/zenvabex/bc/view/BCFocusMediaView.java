/*
 * Shows a video cover picture with a start button. The constructor inflates the layout, puts a
 * center-cropped ImageView sized to the screen width into the cover area, and passes start-button
 * taps on to the listener. setData then loads the cover image from the URL that BCApi derives from
 * the data. The listener and the data can be set in any order after construction.
 */
package cn.zenvabex.bc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.zenvabex.bc.api.BCApi;
import cn.zenvabex.bc.model.BCData;
import cn.zenvabex.bc.utils.BCConfigUtils;
import cn.zenvabex.bc.utils.ImageUtils;
import cn.zenvabex.bc.utils.Utils;

/**
 * 视频封面View
 */
public class BCFocusMediaView extends RelativeLayout {
    private Context mContext;
    private View mRootView;

    private RelativeLayout mCoverLayout;
    private ImageView mCoverSdv;

    /**
     * Null until setListener is called; taps on the start button are ignored while it is null.
     */
    private AdFocusMediaViewListener mListener;

    public BCFocusMediaView(Context context) {
        super(context);
        this.mContext = context;
        initViews();
    }

    public BCFocusMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated without a parent and only added to this view at the end of initViews, so the
        // root's XML layout parameters are not applied.
        mRootView = inflater.inflate(Utils.getLayoutId(mContext, "bc_layout_focus_media"), null);
        mCoverLayout = mRootView.findViewById(Utils.getId(mContext, "layout_cover"));
        View startView = mRootView.findViewById(Utils.getId(mContext, "iv_start"));
        startView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onStart();
                }
            }
        });

        int screenWidth = BCConfigUtils.getScreenWidth();
        mCoverSdv = new ImageView(mContext);
        mCoverSdv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Height follows width at a fixed ratio: a 1080 px wide screen gives 1080 * 0.609375 =
        // 658.125, truncated to 658 px.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, (int) (screenWidth * 0.609375));
        // Clears whatever the layout put in the cover area, so the new ImageView is its only
        // child.
        mCoverLayout.removeAllViews();
        mCoverLayout.addView(mCoverSdv, lp);
        this.addView(mRootView);
    }

    public void setListener(AdFocusMediaViewListener listener) {
        this.mListener = listener;
    }

    public void setData(BCData data) {
        ImageUtils.setImage(mContext, BCApi.getInstance(mContext).getImageUrl(data), mCoverSdv, 0, 0);
    }

    public interface AdFocusMediaViewListener {
        void onStart();
    }
}
