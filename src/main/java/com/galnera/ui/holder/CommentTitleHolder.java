/*
 * Header row for a comment list section. It shows a "hot" or "new" title, styles itself according
 * to the screen it is shown on, and hosts the "say something" entry that opens the comment submit
 * screen. The owner configures the holder through setFrom, setStyle, the exist-status setters,
 * setAllowComment and addParams before bind runs. bind reads those fields together with the item's
 * HotorNwtest and isShowSay values. onClick dereferences params, so addParams must have been
 * called before the header can be clicked.
 */
package com.galnera.ui.holder;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.net.model.CommentItem;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.ui.activity.SubmitCommentActivity;
import com.galnera.ui.adapter.CommentAdapter;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.UMEvent;
import com.galnera.utils.UMUtils;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.poputils.CheckReadArticlePermissionManger;

public class CommentTitleHolder extends BaseViewHolder implements IViewHolder<CommentItem> {
    RelativeLayout llGrouptitle;
    View viewline;
    TextView tvGrouptitle;
    LinearLayout llSay;
    TextView tvSaywhy;
    TextView tv_extra_style;
    View downCorners;
    View upCorners;
    LinearLayout rootView;


    int commentNum = 0;
    boolean isShowSay;
    private CommentAdapter.ParamsEntity params;

    private String from;
    private boolean style;
    private boolean newCommentExistStatus;//是否有最新评论
    private boolean hotCommentExistStatus;//是否有热门评论
    private boolean commentSwitchStatus;//是否评论
    /**
     * Defaults to true. When set to false, bind replaces the group title with a different string.
     */
    private boolean allowComment = true;

    Activity activity;

    /**
     * The item view's context is cast to Activity, so the view must be inflated with an Activity
     * context or a ClassCastException is thrown.
     */
    public CommentTitleHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        activity = (Activity) itemView.getContext();
    }

    @Override
    public void bind(CommentItem itemData) {
        llGrouptitle.setVisibility(View.VISIBLE);
        // Only from equal to "6022" takes the styled header with rounded corners. Any other value,
        // including null, takes the plain white header in the else branch.
        if (String.valueOf(6022).equals(from)) {
            viewline.setVisibility(View.GONE);
            viewline.setBackgroundColor(ViewUtils.getColor(activity, R.color.dn_gary_bg_1));
            // When style is true, a hot header is transparent with white text and its down corners
            // are shown. A newest header looks the same only when there is no hot section; when
            // one exists, the newest header is white with dark text and shows the divider.
            if (style) {
                if (itemData.HotorNwtest == CommentItem.HOT) {
                    downCorners.setVisibility(View.VISIBLE);
                    tv_extra_style.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    llGrouptitle.setBackgroundColor(ContextCompat.getColor(activity, R.color.tranparnt));
                }
                if (itemData.HotorNwtest == CommentItem.NETEST) {
                    if (hotCommentExistStatus) {
                        downCorners.setVisibility(View.GONE);
                        tv_extra_style.setTextColor(ContextCompat.getColor(activity, R.color.black_303030));
                        llGrouptitle.setBackgroundColor(ContextCompat.getColor(activity, R.color.dn_white));
                        viewline.setVisibility(View.VISIBLE);
                    } else {
                        downCorners.setVisibility(View.VISIBLE);
                        tv_extra_style.setTextColor(ContextCompat.getColor(activity, R.color.white));
                        llGrouptitle.setBackgroundColor(ContextCompat.getColor(activity, R.color.tranparnt));
                        viewline.setVisibility(View.GONE);
                    }
                }
            } else {
                if (itemData.HotorNwtest == CommentItem.HOT) {
                    viewline.setVisibility(View.VISIBLE);
                    downCorners.setVisibility(View.GONE);
                    tv_extra_style.setTextColor(ContextCompat.getColor(activity, R.color.black_303030));
                    llGrouptitle.setBackgroundColor(ViewUtils.getColor(activity, R.color.dn_white));
                }
                if (itemData.HotorNwtest == CommentItem.NETEST) {
                    if (hotCommentExistStatus) {
                        downCorners.setVisibility(View.GONE);
                        tv_extra_style.setTextColor(ContextCompat.getColor(activity, R.color.black_303030));
                        llGrouptitle.setBackgroundColor(ViewUtils.getColor(activity, R.color.dn_white));
                        viewline.setVisibility(View.VISIBLE);
                    } else {
                        downCorners.setVisibility(View.GONE);
                        tv_extra_style.setTextColor(ContextCompat.getColor(activity, R.color.black_303030));
                        llGrouptitle.setBackgroundColor(ViewUtils.getColor(activity, R.color.dn_white));
                        viewline.setVisibility(View.GONE);
                    }
                }
            }
            // If neither section exists, the corners are hidden whatever the style branch above
            // decided.
            if (!newCommentExistStatus && !hotCommentExistStatus) {
                downCorners.setVisibility(View.GONE);
            }
        } else {
            tv_extra_style.setBackgroundColor(ViewUtils.getColor(activity, R.color.dn_white));
            if (commentSwitchStatus) {
                viewline.setVisibility(View.GONE);
            } else {
                viewline.setVisibility(View.VISIBLE);
            }
            tvGrouptitle.setVisibility(View.VISIBLE);
            tv_extra_style.setVisibility(View.GONE);
            llGrouptitle.setBackgroundColor(ViewUtils.getColor(activity, R.color.dn_white));
        }

        // llSay is shown only when the item asks for it and from is "6020", "6021" or "7012". In
        // every other case it is hidden.
        if (itemData.isShowSay &&
                (String.valueOf(6020).equals(from)
                        || String.valueOf(6021).equals(from)
                        || String.valueOf(6020).equals(from)
                || String.valueOf(7012).equals(from))) {
            llSay.setVisibility(View.VISIBLE);
        } else {
            llSay.setVisibility(View.GONE);
        }
        // HOT selects the hot title; any other value, including NETEST, selects the new-comment
        // title. Both text views receive the same text because which one is visible depends on the
        // branch taken above.
        if (itemData.HotorNwtest == CommentItem.HOT) {
            tvGrouptitle.setText(R.string.hot_comment);
            tv_extra_style.setText(R.string.hot_comment);
        } else {
            tvGrouptitle.setText(R.string.new_comment);
            tv_extra_style.setText(R.string.new_comment);
        }
        // This overrides only tvGrouptitle. tv_extra_style keeps its hot or new text.
        if (!allowComment) {
            tvGrouptitle.setText(R.string.this_is_false_comment_district);
        }
    }

    /**
     * Steps run in order, and each guard can stop the flow. The click is tracked first, login is
     * required next, and clicks within 1000 ms are dropped. Then needLogin is set and the
     * read-permission popup gets a chance to stop the flow. Only after that is
     * SubmitCommentActivity opened with "6009" and offset 0.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.ll_say) {
            // The click is recorded before the login check, so it is counted even when the user is
            // not logged in.
            UMUtils.clickEmpty(params.umengType);
            if (!LoginUtils.checkLogin(activity)) {
                return;
            }
            if (Utils.isFastClick(1000L)) return;
            // needLogin is set on the shared params object before it is passed to the permission
            // manager.
            params.needLogin = true;
            if (checkCheckReadArticlePermission()) {
                return;
            }
            if (String.valueOf(7012).equals(from)) {
                BaseUMTracker.track("salon_course_detail_page", "点击沙龙课程说点什么吧");
            }
            // If aricleType is null or not numeric, Integer.valueOf throws. The exception is
            // caught and printed, so only the tracking event is skipped and the submit screen
            // still opens.
            try {
                int aricleType = Integer.valueOf(params.aricleType).intValue();
                if (aricleType == 2) {
                    UMEvent.eventMap(App.getInstance(), "v48_sfh_detail", "圆桌详情页点击写评论的数量");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            SubmitCommentActivity.startWithOffset(activity, String.valueOf(6009), params.objectType, params.contentId, 0);
        }
    }

    /**
     * Returns true only when objectType is "1" and the permission manager's show returns true;
     * onClick then returns early. Any other objectType always passes.
     */
    private boolean checkCheckReadArticlePermission() {
        if (!"1".equals(params.objectType)) {
            return false;
        }
        return CheckReadArticlePermissionManger.getInstance().show(activity, params);
    }

    /**
     * Storing params also recomputes isShowSay from objectType. Whichever of addParams and
     * addShowSay runs last decides that field's value.
     */
    public void addParams(CommentAdapter.ParamsEntity params) {
        this.params = params;
        setStatus();
    }

    public void addCommentNum(int num) {
        this.commentNum = num;
    }

    public void addAdapter(CommentAdapter adapter) {

    }

    /**
     * An objectType of "1" gives false. Any other value, including null, gives true.
     */
    private void setStatus() {
        if (!"1".equals(params.objectType)) {
            isShowSay = true;
        } else {
            isShowSay = false;
        }
    }

    public void addShowSay(boolean isShowSay) {
        this.isShowSay = isShowSay;
    }


    public void setFrom(String from) {
        this.from = from;
    }


    /**
     * Read only in the "6022" branch of bind.
     */
    public void setStyle(boolean isSwitchStyle) {
        this.style = isSwitchStyle;
    }

    public void setNewCommentExistStatus(boolean newCommentExistStatus) {
        this.newCommentExistStatus = newCommentExistStatus;
    }

    public void setHotCommentExistStatus(boolean hotCommentExistStatus) {
        this.hotCommentExistStatus = hotCommentExistStatus;
    }

    /**
     * Read only in the non-"6022" branch of bind, where it hides the divider.
     */
    public void setCommentSwitchStatus(boolean commentSwitchStatus) {
        this.commentSwitchStatus = commentSwitchStatus;
    }

    public void setAllowComment(boolean allowComment) {
        this.allowComment = allowComment;
    }

}
