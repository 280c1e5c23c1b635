/*
 * Drives a list card that pages through the entries of a ListHint. The first bind with non-empty
 * data builds an image ViewPager, fills rank, works name and fire icons for entry 0, and adds a
 * dot indicator when there are two or more entries. Once the indicator exists, each page change
 * moves the selected dot and re-fills the texts with a 600 ms fade. The share path opens a bottom
 * sheet and shares a link for whichever entry the pager currently shows. The works name can expand
 * to full length, growing the card by a height measured after layout.
 */
package com.galnera.module.hole.viewholder;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.module.hole.adapter.ImageIndicatorAdapter;
import com.galnera.module.hole.bean.ListHint;
import com.galnera.umeng.ShareHelper;
import com.galnera.utils.Check;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 作嗅之星提示view holder
 */
public class ListHintViewHolder extends BaseListViewHolder {

    public static final int LAYOUT_RES_ID = R.layout.item_list_hint;
    private static final String TAG = "ListHintViewHolder";
    ViewPager mHeadFigureVp;
    RecyclerView mIndicatorRv;
    TextView mRankTv;
    TextView mTitleTv;
    TextView mContentTv;
    View mCurrentHotTv;
    ViewGroup mFireParentLl;

    /**
     * Null when the list has fewer than two entries; the page listener then returns before
     * updating anything.
     */
    private ImageIndicatorAdapter mIndicatorAdapter;
    /**
     * Index whose texts are on screen; starts at 0 to match the setTextByPosition(0) call in
     * initViewPager, so selecting page 0 again does not replay the fade.
     */
    private int mLastPosition;
    /**
     * Set on the first successful init; later binds, even with another ListHint, keep the pager,
     * texts and indicator built at that time.
     */
    private boolean mAlreadyInit;
    /**
     * Kept so unregister can detach exactly the listener that initHeadFigureVp added.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    public ListHintViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(MultiItemEntity item) {
        // The init helpers read mItem rather than the argument, so they depend on the base bind
        // having stored this item.
        super.bind(item);
        if (!(item instanceof ListHint)) {
            return;
        }
        final ListHint listHint = (ListHint) item;
        // With null or empty data nothing is built, which also keeps the get(0) in
        // setTextByPosition from failing.
        if (ObjectUtils.isEmpty(listHint.data)) {
            return;
        }
        initViewPager();
    }

    private void initViewPager() {
        if (mAlreadyInit) {
            return;
        }
        mAlreadyInit = true;
        // The pager comes first, then entry 0's texts, then the indicator; until the indicator
        // adapter exists, page selections are ignored by the listener.
        initHeadFigureVp();
        setTextByPosition(0);
        initIndicatorRv();
    }

    /**
     * Opens an undimmed share sheet that ignores taps outside it; picking a platform shows the
     * sheet's progress bar and hands over to share, which hides it and dismisses the sheet after
     * sending the link.
     */
    @Override
    void showShareDialog() {
        Activity activity = ActivityUtils.getActivityByContext(mContext);
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        ShareBottomDialog shareBottomDialog = new ShareBottomDialog(activity);
        shareBottomDialog
                .setDim(0f)
                .setCancelableOutside(false)
                .setOnClickSharePlatformListener((dialog, share_media) -> {
                    dialog.showProgressBar();
                    share(dialog, share_media);
                })
                .show();

        // On any dismissal the base-class restore helpers run, except when
        // isArticleStarCertificate() is true.
        shareBottomDialog.addOnDismissListener(dialogInterface -> {
            if (isArticleStarCertificate()) {
                return;
            }
            resumeHeightWithAnimator();
            showNormalViews();
            showOtherCard();
            showCloseIcon();
        });
        // Each opening of the sheet is counted in both trackers.
        trackOnClickNeedSupport();
        BaseUMTracker.track("dongdong", "作嗅之星榜单，实时榜提示弹窗-点击我要拉票的次数");
    }

    /**
     * Detaches the page listener added in initHeadFigureVp so the pager stops calling into this
     * holder; skipped when Check.isNull reports the pager or the listener missing, as before
     * initialization.
     */
    @Override
    public void unregister() {
        super.unregister();
        if (Check.isNull(mHeadFigureVp, mOnPageChangeListener)) {
            return;
        }
        mHeadFigureVp.removeOnPageChangeListener(mOnPageChangeListener);
    }

    /**
     * Builds the share from the pager's current page: a title formatted with the user's name, a
     * fixed subtitle, that entry's share_url as the link and the user's avatar as the image.
     */
    public void share(ShareBottomDialog shareBottomDialog, SHARE_MEDIA share_media) {
        Activity activity = ActivityUtils.getActivityByContext(mContext);
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        if (!(mItem instanceof ListHint)) {
            return;
        }
        ListHint listHint = (ListHint) mItem;
        if (UserManager.getInstance() == null) {
            return;
        }
        if (mHeadFigureVp == null) {
            return;
        }
        // The pager's current item doubles as the index into data, since the adapter creates one
        // page per entry in the same order.
        ListHint.Item item = listHint.data.get(mHeadFigureVp.getCurrentItem());
        if (item == null) {
            return;
        }
        if (item.shareInfo == null) {
            return;
        }
        ShareHelper shareHelper = new ShareHelper(activity);
        shareHelper.setTitle(mContext.getString(R.string.rank_share_title, UserManager.getInstance().getUsername()));
        shareHelper.setContent(mContext.getString(R.string.rank_share_sub_title));
        shareHelper.setLink(item.shareInfo.share_url);
        shareHelper.setImageUrl(UserManager.getInstance().getAvatar());
        shareHelper.setPlatform(share_media);
        shareHelper.shareLink();

        if (shareBottomDialog != null) {
            shareBottomDialog.hideProgressBar();
            shareBottomDialog.dismiss();
        }
    }

    /**
     * Expands the works name to all lines for the entry on screen and grows the card by the height
     * difference. Example: 40 px collapsed and 100 px expanded gives setHeightWithAnimator(60);
     * there is no growth when the delta is 0 or less.
     */
    @Override
    public void showFullTitle() {
        if (Check.isNull(mWorksNameTv, mHeadFigureVp)) {
            return;
        }
        int currentItem = mHeadFigureVp.getCurrentItem();
        if (!(mItem instanceof ListHint)) {
            return;
        }
        ListHint listHint = (ListHint) mItem;
        if (ObjectUtils.isEmpty(listHint.data)) {
            return;
        }
        ListHint.Item item = listHint.data.get(currentItem);
        // Measured before the text changes, so this is the collapsed height.
        mShortTitleHeight = mWorksNameTv.getMeasuredHeight();
        mWorksNameTv.setMaxLines(Integer.MAX_VALUE);
        mWorksNameTv.setText(item.worksName);
        // The new height is only known after the next layout pass, hence the post.
        mWorksNameTv.post(new Runnable() {
            @Override
            public void run() {
                mFullTitleHeight = mWorksNameTv.getMeasuredHeight();
                int delta = mFullTitleHeight - mShortTitleHeight;
                if (delta <= 0) {
                    return;
                }
                setHeightWithAnimator(delta);
            }
        });
    }

    /**
     * One page per entry; the assignment inside the call also stores the listener in
     * mOnPageChangeListener for unregister.
     */
    private void initHeadFigureVp() {
        if (!(mItem instanceof ListHint)) {
            return;
        }
        final ListHint listHint = (ListHint) mItem;
        final ArticleHeadFigureAdapter adapter = new ArticleHeadFigureAdapter(listHint);
        mHeadFigureVp.setAdapter(adapter);
        mHeadFigureVp.addOnPageChangeListener(mOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (mIndicatorAdapter == null) {
                    return;
                }
                mIndicatorAdapter.setSelectedPosition(position);
                fadeIn(position);
            }
        });
    }

    /**
     * Swaps the texts to the new entry, then ramps alpha from 0 to 1 over 600 ms on the title,
     * works name, content, hot label and fire row. Example: moving from page 0 to page 2 sets
     * entry 2's texts and fades them in; a repeat selection of the current index returns early.
     */
    private void fadeIn(int position) {
        if (mLastPosition == position) {
            return;
        }
        mLastPosition = position;
        setTextByPosition(position);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(600L);
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float alpha = (Float) animation.getAnimatedValue();
                ViewHelper.setAlpha(alpha, mTitleTv, mWorksNameTv, mContentTv, mCurrentHotTv, mFireParentLl);
            }
        });
    }

    /**
     * Only rank, works name and fire icons vary per entry; title and content always use the same
     * string resources. position must be a valid index into data.
     */
    private void setTextByPosition(int position) {
        if (!(mItem instanceof ListHint)) {
            return;
        }
        ListHint listHint = (ListHint) mItem;
        ListHint.Item item = listHint.data.get(position);
        createArticleFire(item.hot_num);
        mRankTv.setText(item.rank);
        mTitleTv.setText(mContext.getString(R.string.list_hint_title));
        mWorksNameTv.setText(item.worksName);
        mContentTv.setText(mContext.getString(R.string.list_hint_desc));
    }

    /**
     * Draws one fire icon per hot point, each with a 4 dp right margin; a num of 0 or less hides
     * both the label and the row. Example: hot_num 3 gives three icons.
     */
    private void createArticleFire(int num) {
        if (Check.isNull(mContext, mCurrentHotTv, mFireParentLl)) {
            return;
        }
        if (num <= 0) {
            ViewHelper.setVisibility(View.GONE, mCurrentHotTv, mFireParentLl);
            return;
        }
        ViewHelper.setVisibility(View.VISIBLE, mCurrentHotTv, mFireParentLl);
        // Cleared first so that paging between entries replaces the icons instead of adding to
        // them.
        mFireParentLl.removeAllViews();
        ImageView imageView;
        for (int i = 0; i < num; i++) {
            imageView = new ImageView(mContext);
            imageView.setImageResource(ViewUtils.getResource(mContext, R.drawable.icon_fire_big));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, Utils.dip2px(4), 0);
            imageView.setLayoutParams(layoutParams);
            mFireParentLl.addView(imageView);
        }
    }

    /**
     * A single entry needs no indicator, so the list is hidden and mIndicatorAdapter stays null.
     * Otherwise a horizontal list gets one dot per entry, built from a white and a 50% white dot
     * spaced 4 dp apart.
     */
    private void initIndicatorRv() {
        if (!(mItem instanceof ListHint)) {
            return;
        }
        ListHint listHint = (ListHint) mItem;
        if (mIndicatorRv == null) {
            return;
        }
        if (ObjectUtils.isEmpty(listHint.data)) {
            return;
        }
        if (listHint.data.size() <= 1) {
            ViewHelper.setVisibility(View.GONE, mIndicatorRv);
            return;
        }
        ViewHelper.setVisibility(View.VISIBLE, mIndicatorRv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mIndicatorRv.setLayoutManager(layoutManager);
        mIndicatorAdapter = new ImageIndicatorAdapter(mContext, listHint.data.size(), generateDefaultDrawable(ContextCompat.getColor(mContext, R.color.white)), generateDefaultDrawable(ContextCompat.getColor(mContext, R.color.white_50)));
        mIndicatorAdapter.setMargin(Utils.dip2px(4));
        mIndicatorRv.setAdapter(mIndicatorAdapter);
    }

    /**
     * A 6 dp square whose corner radius reaches half its side, so it draws as a filled dot of the
     * given color.
     */
    private GradientDrawable generateDefaultDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setSize(Utils.dip2px(6), Utils.dip2px(6));
        drawable.setCornerRadius(Utils.dip2px(6));
        drawable.setColor(color);
        return drawable;
    }

    /**
     * Logs a click event with the current and previous page names. It returns when the activity is
     * gone, and any exception from the logging is printed and swallowed so the share flow
     * continues.
     */
    public void trackOnClickNeedSupport() {
        if (!ActivityUtils.isActivityAlive(mContext)) {
            return;
        }
        try {
            HaAgent.onEvent(GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(ContextCompactUtils.getActivity(mContext)),
                    HaUtils.getActivityPrePage(ContextCompactUtils.getActivity(mContext)),
                    Param.createClickParams("实时榜提示卡片-点我要拉票的次数")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pages are plain ImageViews that fill the pager, are center-cropped and load each entry's
     * url. The ImageView itself is the page key, so isViewFromObject is an identity check and
     * destroyItem removes that same view.
     */
    static class ArticleHeadFigureAdapter extends PagerAdapter {

        private ListHint listHint;

        ArticleHeadFigureAdapter(ListHint article) {
            this.listHint = article;
        }

        @Override
        public int getCount() {
            return listHint == null || ObjectUtils.isEmpty(listHint.data) ? 0 : listHint.data.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final ImageView imageView = new ImageView(container.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.displayImage(container.getContext(), imageView, listHint.data.get(position).url);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            if (!(object instanceof ImageView)) {
                return;
            }
            container.removeView((ImageView) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
