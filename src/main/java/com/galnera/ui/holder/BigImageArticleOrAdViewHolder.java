/*
 * Renders a feed row with one full-width image and opens its target when tapped. bind follows one
 * of two paths. A BC ad, detected by bcData with non-null content, shows only a title (with an
 * optional subscript label) and a 16:9 image. Any other item fills the title, retweet summary,
 * author, time, and either a count or a label badge, and sizes the image at 16:9 or, for ads with
 * show_type 0, by the item's own aspect ratio. onClick uses the same BC-ad test on the item kept
 * by bind to launch the ad; otherwise it marks the item read and opens either the article screen
 * or a URL route.
 */
package com.galnera.ui.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.zenvabex.bc.model.BCData;
import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialLabelUnit;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ObjectType;
import com.galnera.component.baichuan.BcJumpUtils;
import com.galnera.component.navigator.Router;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.utils.ArticleJudge;
import com.galnera.utils.UMEvent;
import com.galnera.utils.Utils;

public class BigImageArticleOrAdViewHolder extends BaseViewHolder implements IViewHolder<FeedItem>, View.OnClickListener {

    LinearLayout home_item_all;
    RelativeLayout summary_rl;
    TextView home_item_name;
    TextView home_item_summary;
    ImageView imgage;
    TextView title;
    LinearLayout item_home_footer;
    TextView author_name;
    TextView time;
    TextView item_ad;
    TextView home_item_collection;
    TextView home_item_project;
    View mCornerView;

    FeedItem mItem;
    Context mContext;

    public BigImageArticleOrAdViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();

        // Only the whole row and the project label get the click listener. Both go to onClick,
        // which acts only on home_item_all.
        home_item_all.setOnClickListener(this);
        home_item_project.setOnClickListener(this);
    }

    @Override
    public void bind(FeedItem itemData) {
        mItem = itemData;
        BCData bcData = mItem.bcData;
        // Both bcData and its content must be present; bcData alone is treated as a normal item.
        boolean isBcAds = bcData != null && mItem.bcData.content != null;
        if (isBcAds) {
            // Without a subscript the plain title is shown, and it is hidden when empty.
            if (TextUtils.isEmpty(mItem.bcData.subscript)) {
                title.setTextColor(mContext.getResources().getColor(R.color.balack));
                title.setVisibility(TextUtils.isEmpty(mItem.bcData.content.title) ? View.GONE : View.VISIBLE);
                title.setText(mItem.bcData.content.title);
            } else {
                title.setTextColor(mContext.getResources().getColor(R.color.balack));
                title.setVisibility(View.VISIBLE);
                SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
                simplifySpanBuild.append(mItem.bcData.content.title);
                // The inner test repeats the outer subscript check. The space is added only when a
                // title comes before the label, so an empty title leaves the label on its own.
                if (!ObjectUtils.isEmpty(mItem.bcData.subscript)) {
                    if (!ObjectUtils.isEmpty(mItem.bcData.content.title)) {
                        simplifySpanBuild.append(" ");
                    }
                    simplifySpanBuild.append(new SpecialLabelUnit(mItem.bcData.subscript, 0xFF909090, ConvertUtils.sp2px(10), 0xFFF4F4F4)
                            .setLabelBgRadius(ConvertUtils.dp2px(8))
                            .setPadding(ConvertUtils.dp2px(3))
                            .setPaddingLeft(ConvertUtils.dp2px(5))
                            .setPaddingRight(ConvertUtils.dp2px(5))
                            .setGravity(2));
                }
                // The SPANNABLE buffer type keeps the label span in the TextView's text.
                title.setText(simplifySpanBuild.build(), TextView.BufferType.SPANNABLE);
            }

            // Ad rows hide every article element, so only the title and image remain.
            author_name.setVisibility(View.GONE);
            time.setVisibility(View.GONE);
            home_item_collection.setVisibility(View.GONE);
            home_item_project.setVisibility(View.GONE);
            item_home_footer.setVisibility(View.GONE);
            summary_rl.setVisibility(View.GONE);

            // The width is the screen minus 16dp on each side. For example, 1080px at density 3
            // gives 1080 - 96 = 984px wide, and 984 * 9 / 16 = 553.5, cut to 553px high.
            int width = ScreenUtils.getScreenWidth() - 2 * ConvertUtils.dp2px(16);
            int height = (int) (width * 9 / (float) 16);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imgage.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;

            imgage.setLayoutParams(layoutParams);
            // The corner overlay is given the same params object, so it takes the image's size.
            mCornerView.setLayoutParams(layoutParams);
            String picPath = mItem.bcData.content.fileName;
            // The ad image is loaded by its file name as given, not through the CDN sizing used on
            // the other path.
            Options options = new Options().diskCacheStrategy(2);
            ImageLoader.displayImage(mContext, imgage, picPath, options);
        } else {
            if (TextUtils.isEmpty(mItem.title)) {
                title.setVisibility(View.GONE);
            } else {
                title.setVisibility(View.VISIBLE);
                title.setText(mItem.title);
            }
            // Read or unread colouring applies only to items with an aid. Other items use the
            // normal colour.
            if (!Utils.isEmpty(mItem.aid)) {
                if (mItem.read) {
                    title.setTextColor(mContext.getResources().getColor(R.color.gray_909090));
                } else {
                    title.setTextColor(mContext.getResources().getColor(R.color.balack));
                }
            } else {
                title.setTextColor(mContext.getResources().getColor(R.color.balack));
            }

            int width = ScreenUtils.getScreenWidth() - 2 * ConvertUtils.dp2px(16);

            int height = (int) (width * 9 / (float) 16);

            // Ads with show_type 0 use their own ratio when both sizes are positive. For example,
            // a 984px width with a 600x300 item gives 984 * 0.5 = 492px. A zero or negative size
            // keeps 16:9 and avoids dividing by zero.
            if (mItem.object_type == ObjectType.AD && mItem.show_type == 0) {
                if (mItem.width > 0 && mItem.height > 0) {
                    height = (int) (width * ((float) mItem.height / mItem.width));
                }
            }

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imgage.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            imgage.setLayoutParams(layoutParams);
            mCornerView.setLayoutParams(layoutParams);

            // A retweet shows the original summary, with its author placed into the retweet
            // string.
            if (mItem.retweet != null) {
                summary_rl.setVisibility(View.VISIBLE);
                home_item_summary.setText(mItem.retweet.summary);
                home_item_name.setText(mContext.getString(R.string.retweet, mItem.retweet.author));
            } else {
                summary_rl.setVisibility(View.GONE);
            }

            // An empty label shows the byline and time. A label replaces them with the badge and
            // also hides the count.
            if (TextUtils.isEmpty(mItem.label)) {
                author_name.setVisibility(View.VISIBLE);
                time.setVisibility(View.VISIBLE);
                author_name.setText(mItem.author);
                time.setText(Utils.getDateString(mItem.dateline));
                item_ad.setVisibility(View.GONE);
                home_item_project.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(mItem.count_label)) {
                    home_item_collection.setVisibility(View.VISIBLE);
                    home_item_collection.setText(mItem.count_label);
                } else {
                    home_item_collection.setVisibility(View.GONE);
                }
            } else {
                author_name.setVisibility(View.GONE);
                time.setVisibility(View.GONE);
                home_item_collection.setVisibility(View.GONE);
                home_item_project.setVisibility(View.GONE);
                item_ad.setVisibility(View.VISIBLE);
                item_ad.setText(mItem.label);
            }
            // The footer is hidden only when show_type is 0 and there is no label. Any other
            // show_type keeps it visible even without a label.
            if (mItem.show_type == 0 && TextUtils.isEmpty(mItem.label)) {
                item_home_footer.setVisibility(View.GONE);
            } else {
                item_home_footer.setVisibility(View.VISIBLE);
            }
            Options options = new Options();
            // The computed width and height go with pic_path into the URL the loader fetches.
            ImageLoader.displayImage(mContext, imgage, CDNImageArguments.getUrlBySpec(mItem.pic_path, width, height), options);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.home_item_all) {
            // Returns early when the 1000 check reports a quick repeat tap, before any state
            // changes.
            if (Utils.isFastClick(1000)) return;
            boolean isBcAds = mItem.bcData != null && mItem.bcData.content != null;
            if (isBcAds) {
                // BC ads hand off their whole bcData and skip read marking and analytics.
                BcJumpUtils.launch(mContext, mItem.bcData);
                return;
            } else {
                if (!Utils.isEmpty(mItem.aid)) {
                    // Setting read and recolouring at once greys the row without a rebind, and the
                    // flag makes the next bind pick the same grey.
                    mItem.read = true;
                    title.setTextColor(mContext.getResources().getColor(R.color.gray_909090));
                } else {
                    title.setTextColor(mContext.getResources().getColor(R.color.balack));
                }
                // Normal articles open the detail screen by aid. Other items open their url
                // through the router, or do nothing when it is empty. These casts require mContext
                // to be an Activity, and a BaseActivity for the router.
                if (ArticleJudge.isNormalArticle(mItem)) {
                    Intent intent = ArticleDetailActivity.createIntent((Activity) mContext, mItem.aid);
                    mContext.startActivity(intent);
                } else if (!TextUtils.isEmpty(mItem.url)) {
                    Router.start((BaseActivity) mContext, mItem.url, mItem.title);
                }

                // The analytics event is sent only for normal articles, after navigation has
                // already started.
                if (ArticleJudge.isNormalArticle(mItem)) {
                    UMEvent.eventMap(App.getInstance(), "app_home", "文章");
                }
            }
        }
    }
}
