/*
 * Drives a grid of image vote options: before voting the user toggles choices, and afterwards each
 * option shows its percentage. setDataList rebuilds selectedList from each option's selected flag
 * and builds a matching picture list for the full-screen viewer. It then stamps the animation flag
 * and vote total on every option. Each holder's bind reads the adapter's voted, voteEnd and origin
 * state to choose between a result view with a counting percentage and a selection view with
 * fading overlays. A click toggles the option in selectedList, reports the selected positions to
 * the listener and redraws every row.
 */
package com.galnera.module.moment.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.common.CDNImageArguments;
import com.galnera.module.moment.info.MomentVoteOptionEntity;
import com.galnera.module.picture.Picture;
import com.galnera.module.picture.PictureActivity;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.votegroup.OnSelectItemListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class VoteMultipleTypeAdapter extends BaseQuickAdapter<MomentVoteOptionEntity, VoteMultipleTypeAdapter.VoteMultipleTypeViewHolder> {
    /**
     * Selection clicks are handled only while this equals 2.
     */
    private int                        publishStatus;
    private boolean                    voted;
    private boolean                    voteEnd;
    /**
     * A value of 1 stops a second option from being added while one is already selected.
     */
    private int                        maxMultipleChoiceNum;
    private OnSelectItemListener       selectItemListener;
    /**
     * Holds one Picture per option, in data order, so an adapter position indexes straight into it
     * for the viewer.
     */
    private ArrayList<Picture>         mImages = new ArrayList<>();
    /**
     * Holds the same option objects as the data list. It stays null until an option arrives
     * already selected or remove runs for the first time.
     */
    private List<MomentVoteOptionEntity> selectedList;
    private String                     mOrigin;

    public VoteMultipleTypeAdapter() {
        super(R.layout.item_vote_multiple_type);
    }

    @Override
    protected void convert(VoteMultipleTypeViewHolder helper, MomentVoteOptionEntity item) {
        helper.bind(item);
    }

    public void setDataList(List<MomentVoteOptionEntity> dataList, int totalVote) {
        setDataList(dataList, false, totalVote);
    }

    public void setDataList(List<MomentVoteOptionEntity> dataList, boolean animate, int totalVote) {
        // Both lists are emptied before the rebuild, so selections from an earlier data set do not
        // carry over.
        if (selectedList != null && selectedList.size() > 0) {
            selectedList.clear();
        }
        if (mImages != null && mImages.size() > 0) {
            mImages.clear();
        }
        for (int i = 0; i < dataList.size(); i++) {
            MomentVoteOptionEntity entity = dataList.get(i);
            if (entity.selected) {
                if (selectedList == null) {
                    selectedList = new ArrayList<>();
                }
                selectedList.add(entity);
            }
            String imgUrl = entity.img_url;
            // A Picture is added for every option, even one without an image url, which keeps
            // indexes aligned with adapter positions.
            Picture picture = new Picture(imgUrl);
            mImages.add(picture);
        }
        // Every option gets the same animate flag and total, for example animate true and
        // totalVote 120, before the data is handed to the list.
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).animate = animate;
            dataList.get(i).totalVote = totalVote;
        }
        setNewData(dataList);
    }

    public void setVoted(boolean voted) {
        this.voted = voted;
    }

    public void setOnSelectItemListener(OnSelectItemListener listener) {
        this.selectItemListener = listener;
    }

    public void setVoteStatus(boolean voteEnd) {
        this.voteEnd = voteEnd;
    }

    public void setMaxMultipleChoiceNum(int maxMultipleChoiceNum) {
        this.maxMultipleChoiceNum = maxMultipleChoiceNum;
    }

    public void setPublishStatus(int publishStatus) {
        this.publishStatus = publishStatus;
    }

    public void setOrigin(String origin) {
        this.mOrigin = origin;
    }

    private boolean anchorHallMode() {
        // Compares the origin with the string form of 8021; bind uses the result to switch to the
        // alternate colours.
        return String.valueOf(8021).equals(mOrigin);
    }

    class VoteMultipleTypeViewHolder extends BaseViewHolder implements View.OnClickListener {
        private Context            context;
        private TextView           percentage;
        private ImageView          image;
        private TextView           title;
        private View               view;
        private int                singleImageWidth;
        private ImageView          mChooseIv;
        private MomentVoteOptionEntity mItem;
        private CardView           cardView;
        private FrameLayout        mChooseLayout;

        public VoteMultipleTypeViewHolder(View view) {
            super(view);
            context = view.getContext();
            image = view.findViewById(R.id.iv_image);
            percentage = view.findViewById(R.id.tv_vote_percentage);
            title = view.findViewById(R.id.tv_title);
            cardView = view.findViewById(R.id.card_view);
            this.view = view.findViewById(R.id.view);
            mChooseIv = view.findViewById(R.id.iv_choose);
            mChooseLayout = view.findViewById(R.id.choose_layout);
            title.setOnClickListener(this);
            mChooseLayout.setOnClickListener(this);
            image.setOnClickListener(v -> {
                if (context != null && !ObjectUtils.isEmpty(mImages)) {
                    // Opens the viewer on the tapped option's image, because mImages follows the
                    // same order as the rows.
                    PictureActivity.startAt(context, mImages, getAdapterPosition(), null);
                }
            });
        }

        void bind(MomentVoteOptionEntity item) {
            mItem = item;
            RequestOptions options = new RequestOptions().placeholder(ViewUtils.getPlaceholderRes())
                    .error(ViewUtils.getPlaceholderRes())
                    .error(ViewUtils.getPlaceholderRes())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            // The requested height is 9/16 of the width; a width of 320 asks for 320 / 16 * 9 =
            // 180.
            Glide.with(context).load(CDNImageArguments.getUrlBySpec(item.img_url, singleImageWidth, (int) ((singleImageWidth / 16f) * 9))).apply(options).into(image);

            // Options the user voted for get the red overlay and all others the black one. The
            // selected branch below sets black again.
            view.setBackgroundColor(ContextCompat.getColor(mContext, item.is_voted ? R.color.moment_vote_overlay_red_70 : R.color.moment_vote_overlay_black_50));

            // Once the user has voted or the vote has ended, results are shown and the choose icon
            // is hidden.
            if (voted || voteEnd) {
                percentage.setVisibility(View.VISIBLE);
                percentage.setText(item.getPercent() + "%");
                mChooseIv.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
                view.setAlpha(1.0f);
                if (item.animate) {
                    // Clearing the flag first means a later rebind shows the final number straight
                    // away instead of replaying the count.
                    item.animate = false;
                    // Counts the label up from 0 to the percentage in one second; at 40 percent it
                    // ticks from 0% to 40%.
                    ValueAnimator animator = ValueAnimator.ofInt(0, item.getPercent());
                    animator.setDuration(1000);
                    animator.addUpdateListener(animation -> {
                        int anValue = (int) animation.getAnimatedValue();
                        percentage.setText(anValue + "%");
                    });
                    animator.start();
                }
            } else {
                percentage.setVisibility(View.GONE);
                // 已选中状态
                if (mItem.selected) {
                    view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.moment_vote_overlay_black_50));
                    // 设置选中背景
                    mChooseIv.setBackgroundResource(R.drawable.icon_vote_choosed);
                    ViewHelper.setVisibility(View.VISIBLE, mChooseIv);
                    // 选中背景图有动画
                    if (item.animateIcon) {
                        // Cleared so the fade-in plays only on the bind that follows the click
                        // that selected this option.
                        item.animateIcon = false;
                        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                        animator.setDuration(100);
                        animator.addUpdateListener(animation -> {
                            float anValue = (float) animation.getAnimatedValue();
                            view.setAlpha(anValue);
                        });
                        animator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                // The overlay is made visible when the fade starts, so it grows
                                // from alpha 0 instead of appearing at once.
                                view.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }
                        });
                        animator.start();
                    } else {
                        view.setVisibility(View.VISIBLE);
                        view.setAlpha(1.0f);
                    }

                    // 未选中状态
                } else {
                    // 设置未选中背景
                    mChooseIv.setBackgroundResource(R.drawable.icon_vote_un_choose);
                    ViewHelper.setVisibility(View.VISIBLE, mChooseIv);
                    // 未选中背景图有动画
                    if (mItem.animateCancelIcon) {
                        // Cleared so the fade-out runs only once after deselection. The overlay is
                        // hidden only when the animation ends, so the fade can still be seen.
                        mItem.animateCancelIcon = false;
                        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f);
                        animator.setDuration(100);
                        animator.addUpdateListener(animation -> {
                            float anValue = (float) animation.getAnimatedValue();
                            view.setAlpha(anValue);
                        });
                        animator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                view.setVisibility(View.GONE);
                            }
                        });
                        animator.start();
                    } else {
                        view.setVisibility(View.GONE);
                    }
                }
            }
            if (!TextUtils.isEmpty(item.opt_name)) {
                title.setVisibility(View.VISIBLE);
                title.setText(item.opt_name);
            } else {
                title.setVisibility(View.GONE);
            }

            // Only the alternate style is applied here; no branch puts back the default colours.
            if (anchorHallMode()) {
                // 样式修改
                percentage.setTextColor(ContextCompat.getColor(mContext, R.color.dn_content_6_night));
                title.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.tranparnt));
                title.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white_20));
            }
        }

        @Override
        public void onClick(View v) {
            // Clicks from a user who is not logged in are ignored.
            if (!LoginUtils.checkLogin(mContext)) {
                return;
            }
            if (!voted && !voteEnd && publishStatus == 2) {
                // remove runs first and creates selectedList if it is null, so the size check
                // below never sees null.
                if (remove(mItem.opt_id)) {
                    // 开启取消选中动画
                    mItem.animateCancelIcon = true;
                    // 设置未选中状态
                    mItem.selected = false;
                } else {
                    // In single-choice mode a second pick is refused; the redraw still runs, so
                    // the rows repaint with their current selection.
                    if (maxMultipleChoiceNum == 1 && selectedList.size() == 1) {
                        notifyDataSetChanged();
                        return;
                    }
                    selectedList.add(mItem);
                    mItem.selected = true;
                    // 开启选中动画
                    mItem.animateIcon = true;
                }
                if (selectItemListener != null) {
                    // Reports positions in the data list, not option ids.
                    selectItemListener.onChanged(getSelectedItems());
                }
                // Redraws every row so that the animation flags set above are read by bind.
                notifyDataSetChanged();
            }
        }

        /**
         * Matches options by opt_id. It returns as soon as one is removed, so the list is not
         * iterated again after the change.
         */
        private boolean remove(int optId) {
            if (selectedList == null) {
                selectedList = new ArrayList<>();
            }
            for (MomentVoteOptionEntity entity : selectedList) {
                if (entity.opt_id == optId) {
                    selectedList.remove(entity);
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Returns adapter positions of options whose selected flag is set, in data order. With options
     * 0 to 3 and options 1 and 3 selected, the result is [1, 3]. If selectedList is null or empty,
     * it returns an empty array.
     */
    public Integer[] getSelectedItems() {
        if (selectedList == null || selectedList.size() == 0) {
            return new Integer[0];
        }
        LinkedList<Integer> itemIds = new LinkedList<>();
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).selected) {
                itemIds.add(i);
            }
        }
        return itemIds.toArray(new Integer[itemIds.size()]);
    }

    public List<MomentVoteOptionEntity> getSelectedList() {
        return selectedList;
    }
}
