/*
 * Binds FromUserImageViewHolder's three view fields by resource id from the row view and clears
 * them on unbind. findRequiredView fails with an error naming the field if the inflated layout
 * lacks the id, so these ids must match the holder's @Bind annotations and
 * layout_imagefrom_list_item.
 */
package com.galnera.module.feedback;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class FromUserImageViewHolder$$ViewBinder<T extends FromUserImageViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mIvAvatar = finder.castView((View) finder.findRequiredView(source, R.id.tb_other_user_icon, "field 'mIvAvatar'"), R.id.tb_other_user_icon, "field 'mIvAvatar'");
        target.mTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'"), R.id.tv_time, "field 'mTimeTv'");
        target.mIvMsg = finder.castView((View)finder.findRequiredView(source, R.id.image_message, "field 'mIvMsg'"), R.id.image_message, "field 'mIvMsg'");
    }

    @Override
    public void unbind(T source) {
        source.mIvAvatar = null;
        source.mTimeTv = null;
        source.mIvMsg = null;
    }
}
