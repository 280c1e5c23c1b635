/*
 * Renders one feed entry of a channel list as a wide image card and handles taps on it. bind picks
 * one of two paths: an item carrying bcData content is shown as an ad card with its own title and
 * image, anything else as an article card with label, date, author and a favorite counter. onClick
 * opens the ad, the article detail screen or the item's url, and logs a channel event for the
 * first two. The favorite toggle sends a request and, on success, updates the item and redraws the
 * counter through updateFavoriteStatus, which bind also calls.
 */
package com.galnera.ui.holder;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialLabelUnit;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.common.ObjectType;
import com.galnera.component.baichuan.BcJumpUtils;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.navigator.Router;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.article.model.ArticleRepository;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.ui.activity.ChannelActivity;
import com.galnera.utils.ArticleJudge;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.exposure.HaUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.lzy.okgo.model.Response;

public class ChannelHolder2 extends AbstractViewHolder<FeedItem> implements View.OnClickListener {
    /**
     * These view fields are filled by ChannelHolder2$$ViewBinder from layout ids; the constructor
     * uses item_all and mCollectionLL right after super returns, so they must already be set by
     * then.
     */
    RelativeLayout item_all;
    ImageView item_image;
    TextView item_title;
    TextView item_name;
    TextView item_time;
    ImageView mCollectionIv;
    View mCollectionLL;
    TextView mCollectionTv;
    ImageView item_end;
    View mCornerView;
    TextView mLabelTv;
    View mFooterView;

    /**
     * Reused buffer that addSpaceByLabelWidth hands to getFontMetrics on each call, allocated once
     * in the constructor.
     */
    private Paint.FontMetrics mFontMetrics;
    /**
     * Read from the hosting ChannelActivity on every bind; together with mDataSize it decides
     * whether the end marker item_end is shown.
     */
    private boolean mIsLastPage;
    /**
     * Number of data items in the list, set through setDataSize; while it stays 0 the end-marker
     * check matches only at adapter position 0.
     */
    private int mDataSize = 0;

    public ChannelHolder2(View view) {
        super(view);
        item_all.setOnClickListener(this);
        // Collection taps go to clickCollection through ViewClick.clicks instead of onClick, which
        // reacts only to item_all.
        ViewClick.clicks(mCollectionLL).subscribe(aVoid -> {
            clickCollection();
        });
        mFontMetrics = new Paint.FontMetrics();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_all) {
            // Taps that Utils.isFastClick judges to come within 1000 ms of the previous one are
            // dropped before any navigation or logging.
            if (Utils.isFastClick(1000L)) {
                return;
            }

            // An item counts as an ad only when both bcData and its content are present; bind uses
            // the same test to choose the ad layout.
            boolean oldIsBcAd = this.mItem.bcData != null && this.mItem.bcData.content != null;
            if (oldIsBcAd) {
                BcJumpUtils.launch(mContext, this.mItem.bcData);
                // Logging runs after the launch and inside try, so an exception here is printed
                // without undoing the navigation.
                try {
                    if (getArguments() != null) {
                        int categoryId = getArguments().getInt("com.galnera.arg_channel_id");
                        // Events are sent only for channel ids above 0 other than 1; for example
                        // id 5 logs, while 0 (also what getInt returns when the key is absent) and
                        // 1 log nothing.
                        if (categoryId > 0 && categoryId != 1) {
                            HaAgent.onEvent(GalreNiaFactory.createLogWithReferIds(1,
                                    Utils.stringToInt(this.mItem.bcData.planId),
                                    ObjectType.AD,
                                    3,
                                    categoryId, 0));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                // The title turns to the read colour and the item is marked read only when it has
                // an aid; without one the unread colour is kept and read stays unchanged.
                if (Utils.isEmpty(mItem.aid)) {
                    this.item_title.setTextColor(ViewUtils.getColor(mContext, R.color.dn_small_pic_title_1));
                } else {
                    // Setting read on the model lets bind restore the read colour when this item
                    // is drawn again after the view is recycled.
                    this.mItem.read = true;
                    this.item_title.setTextColor(ViewUtils.getColor(mContext, R.color.dn_small_pic_title_2));
                }

                // Normal articles open the detail screen by aid; anything else falls back to its
                // url through Router, and with neither nothing opens.
                if (ArticleJudge.isNormalArticle(this.mItem)) {
                    Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                    intent.putExtra("article_id", this.mItem.aid);
                    mContext.startActivity(intent);
                    try {
                        if (getArguments() != null) {
                            int categoryId = getArguments().getInt("com.galnera.arg_channel_id");
                            if (categoryId > 0 && categoryId != 1) {
                                int articleType = HaUtils.getAidType(this.mItem.type, this.mItem.label);
                                HaAgent.onEvent(GalreNiaFactory.createLogWithReferIds(
                                        1,
                                        Utils.stringToInt(this.mItem.aid),
                                        ObjectType.ARTICLE,
                                        3,
                                        categoryId, articleType));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (!TextUtils.isEmpty(this.mItem.url)) {
                    Router.start(mContext, this.mItem.url, this.mItem.title);
                }
            }
        }
    }

    /**
     * Must be given the current item count before bind for the end marker to be placed correctly,
     * since bind reads mDataSize directly.
     */
    public void setDataSize(int dataSize) {
        mDataSize = dataSize;
    }

    @Override
    public void bind(FeedItem item) {
        super.bind(item);
        // The cast assumes the holder lives inside ChannelActivity; any other host context throws
        // ClassCastException here.
        mIsLastPage = ((ChannelActivity) mContext).isLastPage();
        boolean isBcAd = item.bcData != null && item.bcData.content != null;
        if (isBcAd) {
            // Ad cards always use the unread title colour and hide the label, footer, time, author
            // and collection views that an article card may have left visible on this recycled
            // view.
            this.item_title.setTextColor(ViewUtils.getColor(mContext, R.color.dn_small_pic_title_1));
            item_title.setVisibility(View.VISIBLE);
            mLabelTv.setVisibility(View.GONE);
            mFooterView.setVisibility(View.GONE);

            setTitle(item);
            // The image spans the screen width minus 16 dp on each side at a 16:9 ratio; on a 1080
            // px screen where 16 dp is 48 px, width is 984 and height is 553.
            int windowWidth = ScreenUtils.getScreenWidth();
            int width = windowWidth - Utils.dip2px(16.0F) * 2;
            int height = (int) (width * 9 * 1.0f / 16);

            ViewGroup.LayoutParams layoutParams = item_image.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            item_image.setLayoutParams(layoutParams);
            // mCornerView receives the same LayoutParams object, so it is sized exactly like the
            // image.
            mCornerView.setLayoutParams(layoutParams);

            String fileName = item.bcData.content.fileName;
            Options options = new Options()
                    .diskCacheStrategy(2)
                    .placeholder(ViewUtils.getPlaceholderRes())
                    .error(ViewUtils.getPlaceholderRes());
            ImageLoader.displayImage(mContext, item_image, fileName, options);
            // The end marker shows only on the last page when this holder's adapter position minus
            // one equals the last data index; with mDataSize 20 that is position 20.
            if (mIsLastPage && getAdapterPosition() - 1 == mDataSize - 1) {
                item_end.setVisibility(View.VISIBLE);
            } else {
                item_end.setVisibility(View.GONE);
            }

            item_time.setVisibility(View.GONE);
            item_name.setVisibility(View.GONE);
            mCollectionLL.setVisibility(View.GONE);
        } else {
            // Article path: the footer comes back, and each view the ad path hid is set back
            // explicitly below.
            mFooterView.setVisibility(View.VISIBLE);
            // Items without an aid always get the unread colour; otherwise the read flag, set in
            // onClick, picks the read colour.
            if (Utils.isEmpty(mItem.aid)) {
                this.item_title.setTextColor(ViewUtils.getColor(mContext, R.color.dn_small_pic_title_1));
            } else {
                if (this.mItem.read) {
                    this.item_title.setTextColor(ViewUtils.getColor(mContext, R.color.dn_small_pic_title_2));
                } else {
                    this.item_title.setTextColor(ViewUtils.getColor(mContext, R.color.dn_small_pic_title_1));
                }
            }

            if (mIsLastPage && getAdapterPosition() - 1 == mDataSize - 1) {
                item_end.setVisibility(View.VISIBLE);
            } else {
                item_end.setVisibility(View.GONE);
            }

            // An empty title hides both the title and mLabelTv, leaving only the image and meta
            // row.
            if (TextUtils.isEmpty(mItem.title)) {
                mLabelTv.setVisibility(View.GONE);
                item_title.setVisibility(View.GONE);
            } else {
                item_title.setVisibility(View.VISIBLE);
                // A label is drawn inline as a rounded chip followed by a space and the title, so
                // mLabelTv is not needed.
                if (!TextUtils.isEmpty(mItem.label)) {
                    SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
                    simplifySpanBuild.append(new SpecialLabelUnit(mItem.label, ViewUtils.getColor(mContext, R.color.dn_assist_text_24),
                            ConvertUtils.sp2px(10), ViewUtils.getColor(mContext, R.color.dn_gary_bg_2))
                            .setLabelBgRadius(ConvertUtils.dp2px(8))
                            .setPadding(ConvertUtils.dp2px(3))
                            .setPaddingLeft(ConvertUtils.dp2px(5))
                            .setPaddingRight(ConvertUtils.dp2px(5))
                            .setGravity(2));
                    simplifySpanBuild.append(" ");
                    simplifySpanBuild.append(mItem.title);
                    item_title.setText(simplifySpanBuild.build(), TextView.BufferType.SPANNABLE);
                    mLabelTv.setVisibility(View.GONE);
                } else {
                    // Without a label, original items reserve room at the start of the title for
                    // mLabelTv, which is then shown; other items get the plain title.
                    if (mItem.isOriginal()) {
                        addSpaceByLabelWidth();
                    } else {
                        item_title.setText(mItem.title);
                        mLabelTv.setVisibility(View.GONE);
                    }
                }
            }

            int windowWidth = ScreenUtils.getScreenWidth();
            int width = windowWidth - Utils.dip2px(16.0F) * 2;

            int height;
            // Ads with show_type 0 and a known size keep their own aspect ratio, e.g. 600x300 on a
            // 984 px width gives 492 px; zero or negative sizes fall back to 16:9, which also
            // avoids dividing by zero.
            if (mItem.object_type == ObjectType.AD && mItem.show_type == 0 && mItem.width > 0 && mItem.height > 0) {
                height = (int) (width * (mItem.height * 1.0f / mItem.width));
            } else {
                height = (int) (width * 9 * 1.0f / 16);
            }
            ViewGroup.LayoutParams layoutParams = item_image.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            item_image.setLayoutParams(layoutParams);
            mCornerView.setLayoutParams(layoutParams);
            // Disk cache strategy 2 and the placeholder match the ad path; the placeholder also
            // stands in when loading fails.
            Options options = new Options()
                    .diskCacheStrategy(2)
                    .placeholder(ViewUtils.getPlaceholderRes())
                    .error(ViewUtils.getPlaceholderRes());

            ImageLoader.displayImage(mContext, item_image, mItem.pic_path, options);

            // Without a label, date and author are always filled but shown only for normal
            // articles; with a label the author is hidden and the date appears only when dateline
            // is positive.
            if (TextUtils.isEmpty(mItem.label)) {
                item_time.setText(Utils.getDateString(mItem.dateline));
                item_name.setText(mItem.author);
                if (ArticleJudge.isNormalArticle(mItem)) {
                    item_time.setVisibility(View.VISIBLE);
                    item_name.setVisibility(View.VISIBLE);
                } else {
                    item_time.setVisibility(View.GONE);
                    item_name.setVisibility(View.GONE);
                }
            } else {
                if (mItem.dateline > 0) {
                    item_time.setText(Utils.getDateString(mItem.dateline));
                    item_time.setVisibility(View.VISIBLE);
                } else {
                    item_time.setVisibility(View.GONE);
                }
                item_name.setVisibility(View.GONE);
            }
            // Refreshes the collection row from the item so a recycled view never keeps the
            // previous item's favorite state.
            updateFavoriteStatus();
        }
    }

    /**
     * Pads the title with spaces about as wide as the original-label text plus 18 dp, so the shown
     * mLabelTv has room; the loop rounds up, e.g. a 100 px label and 12 px space give count 8.33
     * and 9 spaces.
     */
    private void addSpaceByLabelWidth() {
        TextPaint textPaint = mLabelTv.getPaint();
        textPaint.getFontMetrics(mFontMetrics);
        float labelTitleWidth = textPaint.measureText(mContext.getString(R.string.original_label)) + ConvertUtils.dp2px(18);
        StringBuilder stringBuilder = new StringBuilder();
        float spaceWidth = item_title.getPaint().measureText(" ");
        final float count = labelTitleWidth / spaceWidth;
        for (int i = 0; i < count; i++) {
            stringBuilder.append(" ");
        }
        stringBuilder.append(mItem.title);
        item_title.setText(stringBuilder);
        mLabelTv.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the ad title from the content title and, when present, a subscript chip; the
     * separating space is added only when both exist.
     */
    private void setTitle(FeedItem item) {
        SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
        if (!TextUtils.isEmpty(item.bcData.content.title)) {
            simplifySpanBuild.append(item.bcData.content.title);
        }

        if (!ObjectUtils.isEmpty(item.bcData.subscript)) {
            if (!ObjectUtils.isEmpty(item.bcData.content.title)) {
                simplifySpanBuild.append(" ");
            }
            // 插入特殊样式的字符串
            simplifySpanBuild.append(new SpecialLabelUnit(item.bcData.subscript,
                    -5197648,
                    ConvertUtils.sp2px(10),
                    -723724)
                    .setLabelBgRadius(ConvertUtils.dp2px(8))
                    .setPadding(ConvertUtils.dp2px(3))
                    .setPaddingLeft(ConvertUtils.dp2px(5))
                    .setPaddingRight(ConvertUtils.dp2px(5))
                    .setGravity(2));
        }
        item_title.setText(simplifySpanBuild.build(), TextView.BufferType.SPANNABLE);
    }

    /**
     * Asks the server for the opposite of the current state, and returns early when
     * LoginUtils.checkLogin fails.
     */
    private void clickCollection() {
        if (!LoginUtils.checkLogin(mContext)) {
            return;
        }

        // item and target are captured now, so the response applies to the item that was tapped
        // even if the holder is rebound before it arrives.
        final FeedItem item = mItem;
        final boolean target = !item.is_favorite;
        new ArticleRepository().updateFavorite(item.aid, ObjectType.ARTICLE, target)
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<CommunalEntity>> response) {
                        // The change applies only on a successful body and only if the flag still
                        // differs from target; e.g. two taps sent before the first reply both
                        // carry target true, and only the first success increments fav_num.
                        if (response != null && response.body() != null && response.body().success
                                && item.is_favorite != target) {
                            item.is_favorite = target;
                            if (item.is_favorite) {
                                item.fav_num++;
                            } else {
                                item.fav_num--;
                            }
                            // The view is redrawn only if this holder still shows the same item,
                            // so a recycled holder leaves its new item's display alone.
                            if (item == mItem) {
                                updateFavoriteStatus();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures leave item unchanged, so the row keeps showing the old state.
                        super.onError(e);
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Called from bind and after a successful toggle; it reads only mItem, so it must run after
     * mItem is set.
     */
    private void updateFavoriteStatus() {
        if (mCollectionIv == null || mCollectionTv == null || mCollectionLL == null) {
            return;
        }
        if (mItem.is_favorite) {
            mCollectionIv.setImageResource(ViewUtils.getResource(mContext, R.drawable.collenction_icon));
            mCollectionTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_number_2));
        } else {
            mCollectionIv.setImageResource(ViewUtils.getResource(mContext, R.drawable.ic_collenction_nor));
            mCollectionTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_number_1));
        }
        // The collection row appears only for unlabelled items, matching the meta-row rules in
        // bind.
        mCollectionLL.setVisibility(TextUtils.isEmpty(mItem.label) ? View.VISIBLE : View.GONE);
        // A count of 0 or below clears the text instead of showing a number; other counts are
        // formatted by Utils.affectNumConvert.
        mCollectionTv.setText(mItem.fav_num <= 0 ? null : Utils.affectNumConvert(mItem.fav_num));
    }
}
