/*
 * Section header row in the comment list that marks either the hot or the newest comments. The
 * title is looked up in resources each time through the stored Context, and a null Context gives
 * an empty title.
 */
package com.galnera.module.moment.info;

import android.content.Context;

import com.galnera.R;
import com.galnera.component.net.model.BaseMultiItemModel;

public class MomentDetailCommentTitle extends BaseMultiItemModel {

    public static final int TYPE_HOT = 1;
    public static final int TYPE_NEW = 2;
    private Context mContext;
    private int mType;

    public MomentDetailCommentTitle(Context context, int type) {
        mContext = context;
        mType = type;
    }

    public String getTitle() {
        if (mContext == null) {
            return "";
        }
        // Any type other than TYPE_HOT, not only TYPE_NEW, gets the newest-comments title.
        return mType == TYPE_HOT ? mContext.getString(R.string.moment_detail_comment_hot) : mContext.getString(R.string.moment_detail_comment_new);
    }

    public int getType() {
        return mType;
    }

    @Override
    public int getItemType() {
        return 1000;
    }
}
