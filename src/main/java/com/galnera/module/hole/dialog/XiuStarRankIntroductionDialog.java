/*
 * Shows a centered dialog explaining the rank, with a title chosen by whether the viewer's own
 * entry is meant. newInstance stores the arguments, and showDialog adds the given instance through
 * a transaction that tolerates state loss. initViews then reads the arguments back and wires the
 * close taps. In the mine case it also wires a publish button that opens the contribution page and
 * logs the click.
 */
package com.galnera.module.hole.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.navigator.Router;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.dialog.AbstractDialogFragment;
import com.galnera.utils.Utils;

public class XiuStarRankIntroductionDialog extends AbstractDialogFragment {
    private static final String ARGS_STRING = "ARGS_STRING";
    private static final String ARGS_BOOLEAN = "ARGS_BOOLEAN";

    private String mString;
    private boolean mIsMine;

    /**
     * isMine true selects the mine title and shows the publish button; false selects the
     * introduction title and hides it.
     */
    public static XiuStarRankIntroductionDialog newInstance(String string, boolean isMine) {
        XiuStarRankIntroductionDialog xiuStarRankIntroductionDialog = new XiuStarRankIntroductionDialog();
        Bundle bundle = new Bundle();
        bundle.putString(ARGS_STRING, string);
        bundle.putBoolean(ARGS_BOOLEAN, isMine);
        xiuStarRankIntroductionDialog.setArguments(bundle);
        return xiuStarRankIntroductionDialog;
    }

    public void showDialog(Activity activity, XiuStarRankIntroductionDialog mXiuStarDialog) {
        // Nothing is added to a destroyed activity, or to one that is not a FragmentActivity.
        if (Utils.isActivityDestroyed(activity)) {
            return;
        }
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
            ft.add(mXiuStarDialog, getClass().getSimpleName()).commitAllowingStateLoss();
            // After 1000 ms, if this instance's dialog and its window exist, the window animations
            // are switched to the exit style.
            App.getMainHandler().postDelayed(() -> {
                if (getDialog() != null
                        && getDialog().getWindow() != null) {
                    getDialog().getWindow().setWindowAnimations(R.style.CustomDialogExitAnimation);
                }
            }, 1000);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_xiu_star_rank_introduction_layout;
    }

    @Override
    protected void initViews(View v) {
        // Without arguments mString stays null and mIsMine stays false, which gives the
        // introduction layout.
        if (getArguments() != null) {
            mString = getArguments().getString(ARGS_STRING);
            mIsMine = getArguments().getBoolean(ARGS_BOOLEAN);
        }
        // Returns before any view is wired when there is no context, since the strings below need
        // one.
        if (getContext() == null) return;
        FrameLayout rootLayout = v.findViewById(R.id.root_layout);
        TextView tvTitle = v.findViewById(R.id.tv_title);
        TextView tvDesc = v.findViewById(R.id.tv_desc);
        TextView tvPublish = v.findViewById(R.id.tv_publish);
        ImageView ivClose = v.findViewById(R.id.iv_close);
        // Taps on the root area and on the close icon both dismiss the dialog, allowing state
        // loss.
        rootLayout.setOnClickListener(v1 -> {
            dismissAllowingStateLoss();
        });
        ivClose.setOnClickListener(v1 -> {
            dismissAllowingStateLoss();
        });
        if (mIsMine) {
            tvTitle.setText(getContext().getString(R.string.rank_dialog_title_mine));
            tvPublish.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText(getContext().getString(R.string.rank_dialog_title_introduce));
            tvPublish.setVisibility(View.GONE);
        }
        tvDesc.setText(getContext().getString(R.string.rank_dialog_introduce_desc));
        tvPublish.setOnClickListener(v1 -> {
            // The context is checked again because the click can arrive after the fragment is
            // detached.
            if (getContext() == null) return;
            Router.start(getContext(), "https://m.publisher.example/contribute/index");
            trackOnClickGoPublish(getContext());
            BaseUMTracker.track("article_award", "作嗅之星榜单落地页-我要上榜弹窗-点击去投稿的次数");
        });
    }

    public void trackOnClickGoPublish(Context context) {
        // Errors from the analytics call are printed and swallowed, so a tracking failure does not
        // break the click.
        try {
            HaAgent.onEvent(GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(context), HaUtils.getActivityPrePage(context), Param.createClickParams("点击我要上榜-去投稿的次数")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean canDismissOnTouchOutside() {
        return true;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }
}
