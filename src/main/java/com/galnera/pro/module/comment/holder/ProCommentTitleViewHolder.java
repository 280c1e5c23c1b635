/*
 * Renders the header row of a comment list. setData writes a count-based title, the colours and
 * the visibility of the all-comments link, all taken from the item's ProCommentTitle. A debounced
 * click on that link opens the comment dialog for the object, the count and the optional share
 * data held in the holder's arguments. The holder also listens on EventBus for dark-mode changes
 * and asks its adapter to rebind it, which runs setData again and reapplies the colours.
 */
package com.galnera.pro.module.comment.holder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.share.HxShareInfo;
import com.galnera.pro.module.comment.info.ProComment;
import com.galnera.pro.module.comment.info.ProCommentTitle;
import com.galnera.pro.module.comment.ui.ProCommentDialogBuilder;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.viewclicks.ViewClickUtils;

import subscriber.ClickConsumer;

import org.greenrobot.eventbus.Subscribe;

import app.route.EventMessage;

public class ProCommentTitleViewHolder extends BaseAdvancedViewHolder<ProComment> {
    public static final int titleLayout = R.layout.pro_item_comment_title;
    /**
     * Reassigned on every bind, possibly to null.
     */
    private ProCommentTitle commentTitle;

    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_all_comment)
    TextView mAllCommentTv;

    public ProCommentTitleViewHolder(View itemView) {
        super(itemView);
        //  代表自己也是一个观察者，监听Eventbus回调方法的
        registerEventBusWhileAttached();

        // Arguments are read when the click happens, not at construction, so the click uses the
        // values present at that moment.
        ViewClickUtils.debouncedClicks(mAllCommentTv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                int objectId = getArguments().getInt("com.galnera.arg_object_id");
                int objectType = getArguments().getInt("com.galnera.arg_object_type");
                // Any missing key reads as 0.
                int commentNumber = getArguments().getInt("com.galnera.arg_number");
                ProCommentDialogBuilder builder = ProCommentDialogBuilder.create();
                builder.setTarget(objectId, objectType, commentNumber);
                // Share data is forwarded only when it is an HxShareInfo; otherwise the dialog
                // gets no extras.
                if (getArguments().getSerializable("com.galnera.arg_share_data") instanceof HxShareInfo) {
                    HxShareInfo shareInfo = (HxShareInfo) getArguments().getSerializable("com.galnera.arg_share_data");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("com.galnera.arg_share_data", shareInfo);
                    builder.setExtras(bundle);
                }
                // The holder's context must be a BaseActivity, or this cast throws
                // ClassCastException.
                builder.showInActivity((BaseActivity) context);
            }
        });
    }

    @Override
    public void setData(ProComment data) {
        super.setData(data);
        commentTitle = data.commentTitle;
        // Without a title the views keep whatever the previous bind set.
        if (commentTitle == null) {
            return;
        }
        int commentCount = commentTitle.commentNumber;
        // Counts of 0 or 1 use a fixed string with no number; a count of 5 fills pro_all_comment
        // with the text formatCountCapped999 returns for 5.
        if (commentCount <= 1) {
            mTitleTv.setText(R.string.pro_all_comment_right);

        } else {
            String countText = CommonUtils.formatCountCapped999(commentCount);
            String titleStr = context.getString(R.string.pro_all_comment, countText);
            mTitleTv.setText(titleStr);
        }
        // Colours are set on every bind rather than once, so the rebind triggered by a dark-mode
        // change applies them again.
        mTitleTv.setTextColor(ColorUtils.getColor(context, R.color.pro_standard_white_ffffff_dark));
        mAllCommentTv.setVisibility(commentTitle.showAllComment ? View.VISIBLE : View.GONE);
        mAllCommentTv.setTextColor(ColorUtils.getColor(context, R.color.pro_standard_gray_ffffff_dark));
    }

    @Subscribe
    public void onDarkModeChanged(EventMessage eventMessage) {
        if (eventMessage == null) {
            return;
        }
        // Any EventMessage reaches this subscriber, so the action string picks out the dark-mode
        // changes.
        if ("com.galnera.actions_dark_mode_change".equals(eventMessage.getAction())) {
            // With no owning adapter the holder cannot ask to be rebound, and the message is
            // ignored.
            if (getOwnerAdapter() != null) {
                getOwnerAdapter().notifyItemChanged(getAdapterPosition());
            }
        }
    }
}
