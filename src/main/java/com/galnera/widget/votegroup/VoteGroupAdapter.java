/*
 * Binds vote options to rows and applies the tap-to-select rules and the result-bar display.
 * Options carry their own state (selected, animate, totalVote): setDataList stamps it and click
 * handling changes it, so the list passed in is modified in place. Each bind resets a row from its
 * option, then waits for the row's next pre-draw pass to size the result bar from the option's
 * percent, animating once when animate is set. Taps toggle selection within mMaxMultipleChoiceNum
 * and report the selected indices to the listener after each handled tap.
 */
package com.galnera.widget.votegroup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.R;
import com.galnera.component.net.model.VoteOption;
import com.galnera.utils.ViewUtils;

import java.util.LinkedList;
import java.util.List;

public class VoteGroupAdapter extends RecyclerView.Adapter<VoteGroupAdapter.VoteGroupViewHolder> {

    private Context mContext;
    private List<VoteOption> mDataList;
    /**
     * 投票最大可选数
     */
    private int mMaxMultipleChoiceNum;

    /**
     * 投票单选可选模式
     * 开启后选中状态变化不播放动画
     */
    private boolean mSingleModeEnable;

    /**
     * item是否可被点击
     */
    private boolean mItemClickable = true;

    //投票结果是否展示
    private boolean mVoted;

    /**
     * This is the field default; the constructor overwrites it with ViewUtils.getResource's
     * result, and setItemBackground can replace it, taking effect on the next bind.
     */
    @DrawableRes
    private int mItemNormalBackgroundResId = R.drawable.shape_bg_corner;

    private OnSelectItemListener mOnSelectItemListener;

    private String mOrigin;

    public VoteGroupAdapter(Context context, List<VoteOption> dataList, boolean voted) {
        mContext = context;
        mDataList = dataList;
        mVoted = voted;
        mItemNormalBackgroundResId = ViewUtils.getResource(mContext, R.drawable.shape_bg_corner);
    }

    public void setSingleModeEnable(boolean singleModeEnable) {
        mSingleModeEnable = singleModeEnable;
    }

    public void setItemBackground(@DrawableRes int resId) {
        mItemNormalBackgroundResId = resId;
    }

    public void setOnSelectItemListener(OnSelectItemListener selectItemListener) {
        mOnSelectItemListener = selectItemListener;
    }

    public void setItemClickable(boolean clickable) {
        mItemClickable = clickable;
    }

    public void setMaxMultipleChoiceNum(int maxMultipleChoiceNum) {
        mMaxMultipleChoiceNum = maxMultipleChoiceNum;
    }

    public void setDataList(List<VoteOption> dataList, int total) {
        setDataList(dataList, false, total);
    }

    /**
     * Writes animate and total into every non-null option, changing the caller's objects. It does
     * not refresh the rows, so callers must notify afterwards, as VoteGroup does.
     */
    public void setDataList(List<VoteOption> dataList, boolean animate, int total) {
        mDataList = dataList;
        for (VoteOption item : dataList) {
            if (item == null) {
                continue;
            }
            item.animate = animate;
            item.totalVote = total;
        }
    }

    public void setVoted(boolean voted) {
        mVoted = voted;
    }

    /**
     * Collects the indices of selected options in ascending order. A null or empty list gives an
     * empty array rather than null.
     */
    public Integer[] getSelectedItems() {
        if (mDataList == null || mDataList.size() == 0) {
            return new Integer[0];
        }
        LinkedList<Integer> result = new LinkedList<>();
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).selected) {
                result.add(i);
            }
        }
        return result.toArray(new Integer[result.size()]);
    }

    @Override
    public VoteGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VoteGroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_vote, parent, false));
    }

    @Override
    public void onBindViewHolder(VoteGroupViewHolder holder, int position) {
        holder.bind(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }


    /**
     * Counts the selected flags on each call instead of caching a count, so flags changed outside
     * this adapter are counted too.
     */
    private int getCurrentChoiceNum() {
        if (mDataList == null || mDataList.size() == 0) {
            return 0;
        }
        int num = 0;
        for (VoteOption voteOption : mDataList) {
            if (voteOption.selected) {
                num++;
            }
        }
        return num;
    }


    /**
     * True when the origin string equals "8021"; bind then switches the row to the alternate
     * white-text style.
     */
    private boolean anchorHallMode() {
        return String.valueOf(8021).equals(mOrigin);
    }

    public void setOrigin(String origin) {
        this.mOrigin = origin;
    }

    /**
     * Keeps the bound option and the running bar animator, so a recycled row can stop the
     * animation left over from its previous option.
     */
    class VoteGroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View itemView;
       
        View viewRedBg, viewNormalBg;
        ImageView ivSelected;
        TextView tvContent, tvPercent;
        VoteOption itemData;
        ValueAnimator barAnimator;

        VoteGroupViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
  
            viewRedBg = itemView.findViewById(R.id.bg_selected_view);
            viewNormalBg = itemView.findViewById(R.id.bg_normal_view);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvPercent = itemView.findViewById(R.id.tv_percent);
            ivSelected = itemView.findViewById(R.id.iv_selected);

            itemView.setOnClickListener(this);
        }

        void bind(VoteOption item) {
            itemData = item;
            // A recycled holder may still be animating the bar for a different option; cancelling
            // it stops that animator from resizing this row.
            if (barAnimator != null) {
                barAnimator.cancel();
                barAnimator = null;
            }
            final VoteOption data = item;
 
            boolean anchorHallMode = anchorHallMode();
            tvContent.setText(data.opt_name);
            tvPercent.setText(data.getPercent() + "%");
            // The percent text and the check icon follow mVoted and selected directly. The bar
            // starts hidden and is only revealed in the pre-draw pass below.
            tvPercent.setVisibility(mVoted ? View.VISIBLE : View.GONE);
            ivSelected.setVisibility(data.selected ? View.VISIBLE : View.GONE);
 
            viewNormalBg.setBackgroundResource(mItemNormalBackgroundResId);
            viewRedBg.setVisibility(View.GONE);
            // When is_vote is true the row uses the self patch drawable, otherwise the other
            // patch.
            viewRedBg.setBackgroundResource(data.is_vote ? R.drawable.bg_vote_red_patch_self : R.drawable.bg_vote_red_patch_other);


            // The width calculation needs the laid-out itemView width, which is not known at bind
            // time, so the bar is sized in the next pre-draw pass. The listener removes itself so
            // it runs once per bind.
            viewRedBg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    viewRedBg.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (data.animate) {
                        // Clearing the flag makes later rebinds of the same option draw the bar at
                        // its final width without replaying the animation.
                        data.animate = false;

                        final int startValue = viewRedBg.getMinimumWidth();
                        // The bar width is the minimum width plus percent of the remaining space.
                        // With itemView 600 px, minimum 40 and percent 25: (600-40)*25/100+40 =
                        // 180. Integer division truncates the result.
                        int endValue = (itemView.getWidth() - startValue) * itemData.getPercent() / 100 + startValue;
                        ValueAnimator valueAnimator = ValueAnimator.ofInt(startValue, endValue);
                        valueAnimator.setDuration(1000);
                        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) viewRedBg.getLayoutParams();
                                lp.width = (int) animation.getAnimatedValue();
                                viewRedBg.setLayoutParams(lp);
                                // The bar stays hidden at its minimum width and is revealed once
                                // it grows past it, and only when results are shown and the
                                // percent is positive.
                                if (lp.width > startValue) {
                                    viewRedBg.setVisibility(mVoted && data.getPercent() > 0 ? View.VISIBLE : View.GONE);
                                }
                            }
                        });
                        barAnimator = valueAnimator;
                        valueAnimator.start();
                    } else {
                        // Uses the same formula as the animated end value, applied at once.
                        int barWidth = viewRedBg.getMinimumWidth() + (itemView.getWidth() - viewRedBg.getMinimumWidth()) * itemData.getPercent() / 100;
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) viewRedBg.getLayoutParams();
                        lp.width = barWidth;
                        viewRedBg.setLayoutParams(lp);
                        viewRedBg.setVisibility(mVoted && data.getPercent() > 0 ? View.VISIBLE : View.GONE);
                    }


                    // Returning true lets the current frame draw.
                    return true;
                }
            });

            // This runs after the default styling, so its colors and backgrounds take precedence.
            // It also replaces the is_vote bar drawable with the other patch for every option.
            if (anchorHallMode) { //连麦大厅投票
                viewRedBg.setBackgroundResource(R.drawable.bg_vote_red_patch_other);
                tvPercent.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                ivSelected.setImageResource(R.drawable.ic_selected);
                viewNormalBg.setBackgroundResource(R.drawable.shape_bg_corner_20_transparent);
            }

        }

        @Override
        public void onClick(View v) {

            // Taps are ignored entirely while clickable is off, and also, below, once results are
            // shown.
            if (!mItemClickable) {
                return;
            }
            // Only a view whose id is root_layout is handled, so the item layout's root must carry
            // that id for taps to work.
            switch (v.getId()) {
                case R.id.root_layout:
                    if (mVoted) {
                        return;
                    }
                    // Below the cap, a tap toggles the option. For example, with cap 2 and one
                    // option selected, tapping another selects it and the count becomes 2. At the
                    // cap, tapping a selected option clears it, and tapping an unselected one does
                    // nothing unless the cap is 1.
                    if (getCurrentChoiceNum() < mMaxMultipleChoiceNum) {
                        itemData.selected = !itemData.selected;
                        //单选模式不播放动画
                        if (!mSingleModeEnable) {
                            if (itemData.selected) {
                                startShowAnimate(ivSelected);
                            } else {
                                startHideAnimate(ivSelected);
                            }
                        } else {
                            ivSelected.setVisibility(itemData.selected ? View.VISIBLE : View.GONE);
                        }
                    } else {
                        // 已达到最大选择数
                        if (itemData.selected) {
                            // 点击了一个选中的item
                            itemData.selected = false;
                            //单选模式不播放动画
                            if (!mSingleModeEnable) {
                                startHideAnimate(ivSelected);
                            }
                        } else {
                            //只能选一项时，切换选中项
                            if (mMaxMultipleChoiceNum == 1) {
                                // With a cap of 1, a tap on a new option switches the selection:
                                // all flags are cleared, this one is set, and every row is rebound
                                // so the old check icon disappears.
                                for (VoteOption option : mDataList) {
                                    option.selected = false;
                                }
                                itemData.selected = true;
                                notifyDataSetChanged();
                                //单选模式不播放动画
                                if (!mSingleModeEnable) {
                                    startShowAnimate(ivSelected);
                                }
                            }
                        }

                    }
                    // The listener fires after every tap that passes the clickable and voted
                    // checks, even when the cap blocked any change, and it receives the full
                    // current index array.
                    if (mOnSelectItemListener != null) {
                        mOnSelectItemListener.onChanged(getSelectedItems());
                    }
                    break;
            }
        }

        /**
         * Pops the icon in over 140 ms from zero scale and alpha. The icon is made visible on
         * start because bind may have left it GONE.
         */
        void startShowAnimate(final View view) {
            ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("alpha", 0, 1), PropertyValuesHolder.ofFloat("scaleX", 0, 1), PropertyValuesHolder.ofFloat("scaleY", 0, 1)).setDuration(140);
            scaleAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    view.setVisibility(View.VISIBLE);
                }
            });

            scaleAnimator.start();
        }

        /**
         * Shrinks and fades the icon over 140 ms, then sets it GONE on end or cancel so it no
         * longer takes layout space.
         */
        void startHideAnimate(final View view) {
            ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("alpha", 1, 0), PropertyValuesHolder.ofFloat("scaleX", 1, 0), PropertyValuesHolder.ofFloat("scaleY", 1, 0)).setDuration(140);
            scaleAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    view.setVisibility(View.GONE);
                }
            });

            scaleAnimator.start();
        }

    }
}
