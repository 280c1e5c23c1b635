/*
 * Feeds a list of Session items to a multi-type list. For each row type it inflates a matching
 * layout into one of four AbstractFeedbackViewHolder subclasses, and on every bind it hands the
 * Session to that holder's setData, so all per-row display logic lives in the holders.
 */
package com.galnera.module.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.galnera.R;
import com.galnera.component.net.model.Session;

import java.util.List;

/**
 * 意见反馈列表适配器
 */
public class FeedbackAdapter extends BaseMultiItemQuickAdapter<Session, AbstractFeedbackViewHolder> {

    /**
     * Built once from the constructor's Context and reused for every row inflation.
     */
    private LayoutInflater inflater;

    FeedbackAdapter(Context context, List<Session> data) {
        super(data);
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected void convert(AbstractFeedbackViewHolder helper, Session item) {
        helper.setData(item);
    }

    @Override
    protected AbstractFeedbackViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case Session.FROM_USER_MSG: {
                // attachToRoot is false because the list attaches the row view itself; parent is
                // passed only so the layout's params resolve. Any viewType other than the four
                // Session constants returns null below.
                return new FromUserMsgViewHolder(inflater.inflate(R.layout.layout_msgfrom_list_item, parent, false));
            }
            case Session.FROM_USER_IMG: {
                return new FromUserImageViewHolder(inflater.inflate(R.layout.layout_imagefrom_list_item, parent, false));
            }
            case Session.TO_USER_MSG: {
                return new ToUserMsgViewHolder(inflater.inflate(R.layout.layout_msgto_list_item, parent, false));
            }
            case Session.TO_USER_IMG: {
                return new ToUserImgViewHolder(inflater.inflate(R.layout.layout_imageto_list_item, parent, false));
            }
        }
        return null;
    }
}
