/*
 * Draws the placeholder row of a comment list and turns a tap on it into a route to the comment
 * editor. The owning adapter has to call addParams, setAllowComment and addShowSay before bind and
 * before any tap, because bind reads isShowSay and mAllowComment and onClick reads params. bind
 * picks one of three looks: the say panel, a 64dp grey prompt when commenting is allowed, or a
 * bare 10dp white strip when it is not. onClick passes through several gates (login, fast click,
 * read permission) and opens SubmitCommentActivity only when commenting is allowed.
 */
package com.galnera.ui.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.net.model.CommentItem;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.ui.activity.SubmitCommentActivity;
import com.galnera.ui.adapter.CommentAdapter;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.UMEvent;
import com.galnera.utils.UMUtils;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.poputils.CheckReadArticlePermissionManger;

public class ArticleCommentEmptyHolder extends BaseViewHolder implements IViewHolder<CommentItem> {
    TextView mTvEmptyHint;
    LinearLayout mLlSay;
    FrameLayout mRootView;
    private Context mContext;
    private boolean isShowSay;
    private CommentAdapter.ParamsEntity params;
    private int mCommentNum;
    private boolean mAllowComment;

    public ArticleCommentEmptyHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        try {
            // Resolving the Activity matters because checkCheckReadArticlePermission casts
            // mContext to Activity. If the lookup throws, the plain view context is kept instead.
            mContext = ContextCompactUtils.getActivity(itemView.getContext());
        } catch (final Exception e) {
            e.printStackTrace();
            mContext = itemView.getContext();
        }
    }

    @Override
    public void bind(CommentItem item) {
        // Both views get a visibility on every call, because a recycled holder keeps whatever the
        // previous bind left.
        if (isShowSay) {
            mLlSay.setVisibility(View.VISIBLE);
            mTvEmptyHint.setVisibility(View.GONE);
        } else {
            mTvEmptyHint.setVisibility(View.VISIBLE);
            mLlSay.setVisibility(View.GONE);
            if (mAllowComment) {
                // The height is set in pixels converted from dp, so 64dp becomes 128px at density
                // 2. requestLayout makes the new height take effect.
                mRootView.getLayoutParams().height = ConvertUtils.dp2px(64);
                mRootView.requestLayout();
                mTvEmptyHint.setText(R.string.wait_u_break_silent);
                mRootView.setBackgroundColor(ViewUtils.getColor(mContext, R.color.dn_gary_bg_1));
            } else {
                mRootView.getLayoutParams().height = ConvertUtils.dp2px(10);
                mRootView.setBackgroundColor(ViewUtils.getColor(mContext, R.color.dn_white));
                mRootView.requestLayout();
                // This hides the hint again, overriding the VISIBLE set above, so only the thin
                // strip is left.
                mTvEmptyHint.setVisibility(View.GONE);
            }
        }
    }

    public void onClick(View v) {
        if (v.getId() == R.id.fl_root_view) {
            // The click is counted before the login check, so it is reported even when the user is
            // not logged in.
            UMUtils.clickEmpty(params.umengType);
            boolean isLogin = LoginUtils.checkLogin(mContext);
            if (!isLogin) {
                return;
            }
            if (Utils.isFastClick(1000)) {
                return;
            }
            // needLogin is written to the shared params object before the permission check, which
            // receives that same object.
            this.params.needLogin = true;
            if (checkCheckReadArticlePermission()) {
                return;
            }
            try {
                String aricleType = params.aricleType;
                // A null or non-numeric article type throws here and is caught. Only the analytics
                // event is skipped, and the flow goes on.
                int i = Integer.valueOf(aricleType).intValue();
                if (i == 2) { // 这个是圆桌
                    UMEvent.eventMap(App.getInstance(), "v48_sfh_detail", "圆桌详情页点击写评论的数量");
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
            if (mAllowComment) {
                SubmitCommentActivity.startWithOffset(mContext, String.valueOf(6009), params.objectType, params.contentId, 0);
            }
        }
    }

    public void addParams(CommentAdapter.ParamsEntity paramsEntity) {
        this.params = paramsEntity;
    }

    private boolean checkCheckReadArticlePermission() {
        // Only object type "1" goes through the permission manager. A true result means the
        // manager took over the tap, and onClick stops there.
        if ("1".equals(params.objectType)) {
            return CheckReadArticlePermissionManger.getInstance().show((Activity) mContext, params);
        }
        return false;
    }

    public void addAdapter(CommentAdapter commentAdapter) {

    }

    public void setAllowComment(boolean allowComment) {
        mAllowComment = allowComment;
    }

    public void addShowSay(boolean isShowSay) {
        this.isShowSay = isShowSay;
    }

    public void addCommentNum(int commentNum) {
        this.mCommentNum = commentNum;
    }
}
