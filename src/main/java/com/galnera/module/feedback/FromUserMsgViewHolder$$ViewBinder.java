/*
 * Binds FromUserMsgViewHolder's avatar, time and content views by id from the row view and nulls
 * them on unbind. Each lookup fails with an error naming the field if layout_msgfrom_list_item
 * lacks that id, so the ids here, in the holder's @Bind annotations and in the layout must agree.
 */
package com.galnera.module.feedback;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class FromUserMsgViewHolder$$ViewBinder<T extends FromUserMsgViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mIvAvatar = finder.castView((View) finder.findRequiredView(source, R.id.tb_other_user_icon, "field 'mIvAvatar'"), R.id.tb_other_user_icon, "field 'mIvAvatar'");
        target.mTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'"), R.id.tv_time, "field 'mTimeTv'");
        target.mTvContent = finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'mTvContent'"), R.id.content, "field 'mTvContent'");
    }

    @Override
    public void unbind(T source) {
        source.mIvAvatar = null;
        source.mTimeTv = null;
        source.mTvContent = null;
    }
}
