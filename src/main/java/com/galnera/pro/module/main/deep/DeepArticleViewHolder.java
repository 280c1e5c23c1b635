/*
 * Binds a feed article row, opening the article on tap once the user is logged in and recording
 * click and play analytics whose labels depend on the host arguments. A tap runs
 * onColumnNameClick, which asks LoginUtils to check login with a callback into openArticleDetail.
 * The loginPending flag, shared by those two methods, keeps one tap from sending the origin-9302
 * log twice. The arg_origin and arg_title arguments pick the event in openArticleDetail and
 * onPlayPrepare, and the padding getters set row spacing from position and audio type.
 */
package com.galnera.pro.module.main.deep;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.common.ToastHelper;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.net.model.FeedItem;
import com.galnera.module.user.UserListenerAdapter;
import com.galnera.pro.module.columnarticle.CommonArticleViewHolder;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.UserManager;
import com.galnera.utils.viewclicks.ViewClickUtils;

import app.tracking2.EventTracker;

public class DeepArticleViewHolder extends CommonArticleViewHolder<FeedItem> {

    // 当前点击是否是由于未登录
    private boolean loginPending;

    public DeepArticleViewHolder(View itemView) {
        super(itemView);
        // The whole row routes taps through onColumnNameClick, so every tap passes the off-shelf
        // and login checks first.
        ViewClickUtils.setOnClick(itemView, v -> onColumnNameClick(v));
    }

    private void onColumnNameClick(View v) {
        // An off-shelf item only shows a toast, and nothing is opened or logged. When data is null
        // this check passes and the tap continues.
        if (data != null && data.isOffShelf()) {
            ToastHelper.showShortRes(R.string.pro_this_column_is_off_shelf);
            return;
        }
        // Cleared at the start of every tap so a flag left over from an earlier unfinished login
        // cannot suppress this tap's log.
        this.loginPending = false;
        // The onLogin callback is the only path from a tap to openArticleDetail here. Whether it
        // fires at once for a logged-in user depends on LoginUtils.
        LoginUtils.checkLogin(getContext(), new UserListenerAdapter() {
            @Override
            public void onLogin() {
                openArticleDetail();
            }
        });
        // 判断当前是否处于未登录状态
        if (!UserManager.getInstance().isLoggedIn()) {
            // Set after checkLogin returns, so when a later login fires onLogin, openArticleDetail
            // sees true and skips the origin-9302 log already sent below.
            this.loginPending = true;
            int origin = getArguments().getInt("com.galnera.arg_origin");
            // For a logged-out user, only origin 9302 logs at click time. The subscribe value is
            // the 1-based row, so adapter position 0 sends "1".
            if (9302 == origin) {
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(getContext())
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addCustomParam("aid", data.getArticleId())
                        .addCustomParam("subscribe", String.valueOf(getAdapterPosition() + 1))
                        .addCustomParam("page_position", "编辑精选内容")
                        .addCustomParam("tracking_id", "4ab89d93aa0a17a5da6e7bb31d7b356d")
                        .build());
            }
        }
    }

    @Override
    protected void openArticleDetail() {
        // Super runs outside the try, so the detail opens even if reading arguments or logging
        // throws below.
        super.openArticleDetail();
        try {
            BaseBundle bundle = getArguments();
            String columnName = bundle.getString("com.galnera.arg_title");
            int from = bundle.getInt("com.galnera.arg_origin");
            // There are three cases. Origin 9302 sends the curated-content log. Otherwise a null
            // or empty arg_title logs the column update stream click. Otherwise the title is
            // appended to the event label and sent as display_column_name.
            if (9302 == from) {
                // This consumes the flag set in onColumnNameClick. The flag is also cleared at
                // the start of each tap.
                if (loginPending) {
                    // Clearing here means only the first open after a logged-out tap skips its
                    // log, and later opens log normally.
                    loginPending = false;
                    return;
                }
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(getContext())
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addCustomParam("aid", data.getArticleId())
                        .addCustomParam("subscribe", String.valueOf(getAdapterPosition() + 1))
                        .addCustomParam("page_position", "编辑精选内容")
                        .addCustomParam("tracking_id", "4ab89d93aa0a17a5da6e7bb31d7b356d")
                        .build());
            } else if (TextUtils.isEmpty(columnName)) {
                //专栏更新流
                EventTracker.onEvent("miaotou_deep_recommend", "专栏更新流点击");
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(getContext())
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addCustomParam("tracking_id", "fdf7f35935159c0dd18e6c3dc5b26e34")
                        .addCustomParam("column_id", data.getColumnId())
                        .addCustomParam("aid", data.getArticleId())
                        .addCustomParam("page_position", "专栏更新流点击")
                        .build());

            } else {
                //xx更新流点击
                EventTracker.onEvent("miaotou_deep_recommend", columnName + "更新流点击");
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(getContext())
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addCustomParam("column_id", data.getColumnId())
                        .addCustomParam("tracking_id", "828462e2112dee36bd48662b19bd7fbb")
                        .addCustomParam("aid", data.getArticleId())
                        .addCustomParam("display_column_name", columnName)
                        .addCustomParam("page_position", "专栏更新流标题点击")
                        .build());
            }
        } catch (Exception e) {
            // Tracking errors, such as a missing argument bundle, are printed and swallowed so the
            // tap itself is unaffected.
            e.printStackTrace();
        }
    }

    @Override
    public void onPlayPrepare() {
        // Superclass playback preparation runs first and does not depend on the tracking below
        // succeeding.
        super.onPlayPrepare();
        try {
            BaseBundle bundle = getArguments();
            //专栏更新流
            String columnName = bundle.getString("com.galnera.arg_title");
            // The origin is not checked here; only arg_title picks between the two play events,
            // and both send the audio_info id.
            if (TextUtils.isEmpty(columnName)) {
                EventTracker.onEvent("miaotou_deep_recommend", "专栏更新流播放功能点击");
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(getContext())
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addCustomParam("tracking_id", "794855ef6364c2d2ebc4f9feb01f08b3")
                        .addCustomParam("column_id", data.getColumnId())
                        .addCustomParam("aid", data.getArticleId())
                        .addCustomParam("audio_id", data.audio_info.getId())
                        .addCustomParam("page_position", "专栏更新流播放器点击")
                        .build());
            } else {
                //xx更新流播放功能点击
                EventTracker.onEvent("miaotou_deep_recommend", columnName + "更新流播放功能点击");
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(getContext())
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addCustomParam("column_id", data.getColumnId())
                        .addCustomParam("tracking_id", "0be951549965178fb6a1ee0b8727023e")
                        .addCustomParam("aid", data.getArticleId())
                        .addCustomParam("display_column_name", columnName)
                        .addCustomParam("page_position", "专栏更新流播放器点击")
                        .build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getPaddingStart() {
        // Horizontal insets are a fixed 22dp on each side, whatever the row position.
        return ConvertUtils.dp2px(22.0F);
    }

    @Override
    public int getPaddingEnd() {
        return ConvertUtils.dp2px(22.0F);
    }

    @Override
    public int getPaddingTop() {
        // The row at position 0 gets no top padding, so the list starts flush. Other rows keep the
        // superclass value.
        return getAdapterPosition() == 0 ? 0 : super.getPaddingTop();
    }

    @Override
    public int getPaddingBottom() {
        // Audio items get 9dp of bottom padding and others get 12dp, converted to pixels for the
        // screen density.
        return ConvertUtils.dp2px(data.isAudio() ? 9.0F : 12.0F);
    }
}
