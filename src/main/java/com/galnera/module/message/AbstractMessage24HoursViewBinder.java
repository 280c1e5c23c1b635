/*
 * Base binder for one row of the 24-hour message list. It binds the row's views once, fills in the
 * parts that every message template shares, and then hands the template-specific layout to
 * subclasses. onViewCreated must run before onDataBinding, because it sets the view fields and
 * mContext that onDataBinding reads.
 */
package com.galnera.module.message;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.refactor.viewbinder.ViewBinder;

import com.galnera.R;
import com.galnera.component.net.model.HoursMessage;
import com.galnera.module.moment.message.MomentMessageTypeConst;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;

public abstract class AbstractMessage24HoursViewBinder extends ViewBinder<HoursMessage> {
    protected Context mContext;

    TextView mTvUserName;
    TextView mTvOptions;
    TextView mTvReplyContent;
    TextView mTvMyName;
    TextView mTvCommentContent;
    View mViewDivider;
    TextView mTvFrom24Hours;
    TextView mTv24HoursContent;
    TextView mTvTime;

    @Override
    protected void onViewCreated(View itemView) {
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
    }

    @Override
    protected void onDataBinding(View itemView, HoursMessage data) {
        mTvUserName.setText(data.top);
        mTvMyName.setText(mContext.getString(R.string.my_name_colon, UserManager.getInstance().getUsername()));
        try {
            // A failure while mapping template_id to option text is only printed, so the row still
            // gets its reply, content and time.
            mTvOptions.setText(MomentMessageTypeConst.getTextByType(data.template_id));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTvReplyContent.setText(data.comment);
        mTv24HoursContent.setText(data.content);
        mTvTime.setText(Utils.getDateString(data.dateline));
        // This runs after the shared fields are set, so a subclass can overwrite any of them.
        handleUI(data);
    }

    /**
     * 是否能处理此类 ViewHolder
     */
    protected abstract boolean canHandle(int type);

    /**
     * UI 处理
     */
    protected abstract void handleUI(HoursMessage data);


}
