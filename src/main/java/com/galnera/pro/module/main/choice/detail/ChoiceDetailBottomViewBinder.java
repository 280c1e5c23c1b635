/*
 * Drives the comment and favorite bar at the bottom of a choice detail page, bound to one
 * ProChoice. onViewCreated binds the views and attaches debounced click listeners, and
 * onDataBinding then draws the favorite icon and the comment count from the item. A favorite tap
 * flips the item's state locally, sends the request, posts a FavoriteEvent on success and flips
 * back on error. Comment taps open ProCommentDialogBuilder, and updateCommentCount lets the host
 * adjust the shown count from a Bundle. The ProChoice returned by getData is mutated directly, so
 * the favorite flag and both counters live in that shared object.
 */
package com.galnera.pro.module.main.choice.detail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.ObjectType;
import com.galnera.component.event.subevent.FavoriteEvent;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.video.VideoInfo2;
import com.galnera.component.viewbinder.base.LifecycleViewBinder;
import com.galnera.module.share.HxShareInfo;
import com.galnera.pro.module.action.InteractionApi;
import com.galnera.pro.module.comment.ui.ProCommentDialogBuilder;
import com.galnera.pro.module.main.choice.bean.ProChoice;
import com.galnera.utils.UserCache;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.NumberParser;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.lzy.okgo.model.Response;
import app.numformat.NumberFormatter;
import app.ui.drawable.DrawableFactory;
import subscriber.HttpSubscriber;

import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.EventBus;

class ChoiceDetailBottomViewBinder extends LifecycleViewBinder<ProChoice> {
    @Bind(R.id.ll_bg)
    View mCommentLl;
    @Bind(R.id.tv_comment_num)
    TextView mCommentNumTv;
    @Bind(R.id.fl_comment_icon_all)
    View mCommentNumIcon;
    @Bind(R.id.fl_comment_all)
    View mCommentIcon;
    @Bind(R.id.iv_collection)
    ImageView mFavoriteIv;
    @Bind(R.id.fl_collection_all)
    View mFavoriteView;

    @Override
    protected void onViewCreated(@NonNull View root) {
        // Fields must be bound before the background and the click listeners use them.
        ButterKnife.bind(this, root);
        applyCommentBarBackground();
        ViewClickUtils.setDefaultDebouncedClickListener(mCommentLl, v -> onCommentLayoutClick(v));
        ViewClickUtils.setDefaultDebouncedClickListener(mCommentIcon, v -> onCommentIconClick(v));
        ViewClickUtils.setDefaultDebouncedClickListener(mFavoriteView, v -> onFavoriteClick(v));
    }

    @Override
    protected void onDataBinding(@NonNull View view, ProChoice item) {
        // Runs again on every bind so the background follows the current UserCache.isDarkMode.
        applyCommentBarBackground();

        mFavoriteIv.setImageResource(item.isFavor ? R.drawable.pro_ic_collection_true : R.drawable.pro_ic_collection_false);

        // A count of 0 hides both the number and its icon, while any other value, negative
        // included, shows them. The text is capped through formatCapped at 999.
        int commentCount = item.commentCnt;
        mCommentNumTv.setText(NumberFormatter.formatCapped(commentCount, 999));
        mCommentNumTv.setVisibility(commentCount == 0 ? View.GONE : View.VISIBLE);
        mCommentNumIcon.setVisibility(commentCount == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
    }

    /**
     * Either a failed login check or no bound data makes this do nothing.
     */
    private void toggleFavorite() {
        if (!LoginUtils.checkLogin(getContext())) {
            return;
        }
        final ProChoice choice = getData();
        if (choice == null) {
            return;
        }
        // The state is flipped before the request and flipped back if it fails
        updateFavoriteState(choice);
        InteractionApi.create()
                .unlikeObject(choice.id, ObjectType.CHOICE_NEWS, choice.isFavor)
                .subscribe(new HttpSubscriber<Response<HttpResponse<VideoInfo2>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<VideoInfo2>> responseResponse) {
                        // The event carries the flipped flag and count, here true and 6, and it is
                        // skipped when the id is empty.
                        if (ObjectUtils.isEmpty(choice.id)) {
                            return;
                        }
                        EventBus.getDefault().post(
                                new FavoriteEvent(choice.id, ObjectType.CHOICE_NEWS, choice.isFavor, choice.favCnt));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Flipping again restores the previous flag and count, for example back to
                        // false and 5, but only if the activity is still alive.
                        updateFavoriteState(choice);
                    }
                });
    }

    private void updateFavoriteState(final ProChoice choice) {
        // With a dead activity neither the flag nor the count changes, and toggleFavorite still
        // sends its request with the unchanged flag.
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        boolean isFavor = choice.isFavor;
        if (isFavor) {
            choice.favCnt -= 1;
        } else {
            choice.favCnt += 1;
        }

        choice.isFavor = !isFavor;
        mFavoriteIv.setImageResource(choice.isFavor ? R.drawable.pro_ic_collection_true : R.drawable.pro_ic_collection_false);
    }

    private void onCommentLayoutClick(View view) {
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        if (getData() == null) {
            return;
        }
        // true makes openCommentPanel call postCommentEvent after the dialog is shown.
        this.openCommentPanel(true);
    }

    private void onCommentIconClick(View view) {
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        if (getData() == null) {
            return;
        }
        this.openCommentPanel(false);
    }

    private void onFavoriteClick(View view) {
        toggleFavorite();
    }

    /**
     * Callers have already checked that getData is non-null, which is why item is used here
     * without a check. Nothing happens when the user is not logged in.
     */
    private void openCommentPanel(boolean showKeyboard) {
        if (LoginUtils.checkLogin(getContext())) {
            final ProChoice item = getData();
            ProCommentDialogBuilder builder = ProCommentDialogBuilder.create();
            // The string id is turned into an int through NumberParser for the dialog target.
            builder.setTarget(NumberParser.parseInt(item.id), item.objectType, item.commentCnt);

            HxShareInfo shareInfo = new HxShareInfo();
            Bundle bundle = new Bundle();
            shareInfo.share_url = item.shareUrl;
            shareInfo.share_title = item.title;
            // The share URL and title travel to the dialog in a Bundle under this key.
            bundle.putSerializable("com.galnera.arg_share_data", shareInfo);
            builder.setExtras(bundle);

            // The context must resolve to a BaseActivity, or this cast fails.
            builder.showInActivity((BaseActivity) ActivityUtils.getActivityByContext(getContext()));
            if (showKeyboard) {
                builder.postCommentEvent();
            }
        }
    }

    /**
     * Expects a boolean under arg_boolean, where true adds a comment and false removes one, and
     * only reacts when the object type is CHOICE_NEWS. For example, commentCnt 3 with false
     * becomes 2, and 1 with false becomes 0, which hides the number and icon.
     */
    public void updateCommentCount(Bundle bundle) {
        if (bundle == null || getData() == null) {
            return;
        }
        boolean add = bundle.getBoolean("com.galnera.arg_boolean");
        int objectType = bundle.getInt("com.galnera.arg_object_type");
        if (ObjectType.CHOICE_NEWS == objectType) {
            int commentCount = getData().commentCnt + (add ? 1 : -1);
            getData().commentCnt = commentCount;
            mCommentNumTv.setText(NumberFormatter.formatCapped(commentCount, 999));
            mCommentNumTv.setVisibility(commentCount == 0 ? View.GONE : View.VISIBLE);
            mCommentNumIcon.setVisibility(commentCount == 0 ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * Dark mode gets a rounded background built in code. Day mode gets the light drawable
     * resource.
     */
    void applyCommentBarBackground() {
        // The 4dp padding and 24dp radius are converted to pixels before the rounded drawable is
        // built with the dark white color.
        if (UserCache.isDarkMode) {
            float padding = ConvertUtils.dp2px(4.0f);
            float radius = ConvertUtils.dp2px(24.0f);
            Drawable bg = DrawableFactory.roundRectDrawableRes(getContext(),
                    radius,
                    padding,
                    0.0f,
                    0.0f,
                    R.color.pro_standard_white_ffffff_dark
            );
            ViewUtils2.setBackgroundAll(bg, mCommentLl);
        } else {
            ViewUtils2.setBackgroundAll(
                    ContextCompat.getDrawable(getContext(), R.drawable.pro_operation_bar_light),
                    mCommentLl);
        }
    }
}
