/*
 * A card row in a horizontal list, sized to a fixed 267 by 405 dp design, with share and close
 * buttons and a works-name title. The constructor wires both buttons. Share runs showShareStyles,
 * which expands the title, hides the other cards over EventBus, opens the share dialog and hides
 * the close icon. Close either removes the card at once or slides it away with an animation.
 * Subclasses supply showFullTitle and showShareDialog, and change the card's height with
 * setHeightWithAnimator and resumeHeightWithAnimator. Other screens are told what happens through
 * EventBus Event action strings.
 */
package com.galnera.module.hole.viewholder;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnera.base.App;
import com.galnera.component.event.Event;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.listener.SimpleAnimationListener;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.viewclicks.ViewClick;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseListViewHolder extends AbstractViewHolder<MultiItemEntity> {
    private static final int DESIGN_WIDTH = 267;
    private static final int DESIGN_HEIGHT = 405;

    /**
     * Set by BaseListViewHolder$$ViewBinder, which sits in the same package, so these fields must
     * stay package-private.
     */
    View mShareTv;
    View mCloseIv;
    TextView mWorksNameTv;

    /**
     * This class only reads these: resumeHeightWithAnimator restores the height only when the full
     * height is larger than the short one.
     */
    protected int mShortTitleHeight;
    protected int mFullTitleHeight;

    public BaseListViewHolder(View itemView) {
        super(itemView);
        // The cast needs itemView to already carry RecyclerView.LayoutParams, so it must be
        // inflated against its parent. On a 3x screen the card becomes 801 by 1215 px.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)itemView.getLayoutParams();
        layoutParams.width = ConvertUtils.dp2px(DESIGN_WIDTH);
        layoutParams.height = ConvertUtils.dp2px(DESIGN_HEIGHT);
        itemView.requestLayout();

        ViewClick.clicks(mShareTv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                showShareStyles();
            }
        });
        ViewClick.clicks(mCloseIv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                // The card is removed at once, and the list dialog told to hide, only when
                // arguments exist and arg_flag is false. Null arguments or a true flag take the
                // animated path.
                if (getArguments() != null && !getArguments().getBoolean("com.galnera.arg_flag")) {
                    mParentAdapter.remove(getAdapterPosition());
                    EventBus.getDefault().post(new Event("com.galnera.actions_hide_list_dialog"));
                } else {
                    removeWithAnimation();
                }
            }
        });
    }

    /**
     * 显示分享的样式
     */
    protected void showShareStyles() {
        // The steps run in this order. hideOtherCard posts its event right away, before the share
        // dialog opens.
        showFullTitle();
        showShareViews();
        hideOtherCard();
        showShareDialog();
        hideCloseIcon();
    }

    /**
     * 显示标题的全文
     */
    abstract void showFullTitle();

    /**
     * 显示分享相关的views
     */
    protected void showShareViews() {}

    /**
     * 显示普通的views
     */
    protected void showNormalViews() {

    }

    /**
     * 显示分享Dialog
     */
    abstract void showShareDialog();

    /**
     * 显示其他的卡片
     */
    protected void showOtherCard() {
        // The show event is posted 100 ms later on the main handler, not at once.
        App.getMainHandler().postDelayed(() -> EventBus.getDefault().post(new Event("com.galnera.actions_show_other_card")), 100L);
    }

    /**
     * 隐藏其他卡片
     */
    private void hideOtherCard() {
        EventBus.getDefault().post(new Event("com.galnera.actions_hide_other_card"));
    }


    /**
     * 移除当前卡片
     * 每一条都是用动画移除
     */
    void removeWithAnimation() {
        // With no adapter or an empty list there is nothing to remove.
        if (mParentAdapter == null || ObjectUtils.isEmpty(mParentAdapter.getData())) {
            return;
        }
        // The card slides up by one full screen height over 500 ms. fillAfter holds it off screen
        // only when it is the last item, so it does not flash back before the dialog hides.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -ScreenUtils.getScreenHeight());
        animation.setDuration(500);
        animation.setFillAfter(mParentAdapter.getData().size() == 1);
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The listener fires 500 ms later, and the adapter or RecyclerView may have been
                // cleared by then.
                if (mParentAdapter == null || mParentRecyclerView == null) {
                    return;
                }
                // With other cards left, scroll to a neighbour first. With only this card,
                // removing it also hides the list dialog.
                if (mParentAdapter.getData().size() > 1) {
                    removeWithAnimationWhenTwoItem();
                } else {
                    mParentAdapter.remove(getAdapterPosition());
                    EventBus.getDefault().post(new Event("com.galnera.actions_hide_list_dialog"));
                }
            }
        });
        itemView.startAnimation(animation);
    }

    /**
     * INVISIBLE keeps the card's slot while the list scrolls. Position 0 scrolls to 1 and any
     * other position scrolls to 0, so removing position 2 of three cards scrolls to 0. The
     * position is captured before the 500 ms delay so the right item is removed. Clearing the item
     * animator skips the default removal animation, and it stays null afterwards.
     */
    private void removeWithAnimationWhenTwoItem() {
        ViewHelper.setVisibility(View.INVISIBLE, itemView);
        int adapterPosition = getAdapterPosition();
        int position = 0;
        if (adapterPosition == 0) {
            position = 1;
        }
        mParentRecyclerView.smoothScrollToPosition(position);
        mParentRecyclerView.postDelayed(() -> {
            if (mParentAdapter != null && mParentRecyclerView != null) {
                mParentRecyclerView.setItemAnimator(null);
                mParentAdapter.remove(adapterPosition);
            }
        }, 500);
    }

    // 隐藏关闭按钮
    void hideCloseIcon() {
        ViewHelper.setVisibility(View.GONE, mCloseIv);
    }

    // 显示关闭按钮
    void showCloseIcon() {
        ViewHelper.setVisibility(View.VISIBLE, mCloseIv);
    }

    void resumeHeightWithAnimator() {
        // Runs before the early return, so the title drops back to two lines even when the height
        // is left unchanged.
        mWorksNameTv.setMaxLines(2);   //如果被设置成全文查看，但是点击取消的时候需要变成2行的
        if (mFullTitleHeight <= mShortTitleHeight) {
            return;
        }
        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)itemView.getLayoutParams();
        // Animates from the current measured height back to the 405 dp design height over 100 ms.
        ValueAnimator animator = ValueAnimator.ofInt(itemView.getMeasuredHeight(), ConvertUtils.dp2px(DESIGN_HEIGHT));
        animator.setDuration(100);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (ObjectUtils.isEmpty(itemView)) {
                    return;
                }
                layoutParams.height = (int)animation.getAnimatedValue();
                itemView.requestLayout();
            }
        });
    }

    /**
     * height is extra pixels added to the design height. With 1215 px on a 3x screen, height 120
     * grows the card from 1215 to 1335 px. It always starts from the design height, not from the
     * current height.
     */
    protected void setHeightWithAnimator(int height) {
        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)itemView.getLayoutParams();
        int originalHeight = ConvertUtils.dp2px(DESIGN_HEIGHT);
        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, originalHeight + height);
        animator.setDuration(100);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (ObjectUtils.isEmpty(itemView)) {
                    return;
                }
                layoutParams.height = (int)animation.getAnimatedValue();
                itemView.requestLayout();
            }
        });
    }

    /**
     * 是不是文章的 出证页
     */
    protected boolean isArticleStarCertificate() {
        // False whenever arguments are null. Otherwise true only when arg_origin equals 8024.
        return getArguments() != null && getArguments().getInt("com.galnera.arg_origin") == 8024;
    }
}
