/*
 * Binds ToUserImgViewHolder's avatar, time, image and send-status views by id from the row view,
 * and nulls all four on unbind. Each lookup fails with an error naming the field if
 * layout_imageto_list_item lacks the id. The tb_my_user_icon and mysend_fail_img ids differ from
 * those of the incoming image row, so the two layouts are not interchangeable.
 */
package com.galnera.module.feedback;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ToUserImgViewHolder$$ViewBinder<T extends ToUserImgViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mIvAvatar = finder.castView((View) finder.findRequiredView(source, R.id.tb_my_user_icon, "field 'mIvAvatar'"), R.id.tb_my_user_icon, "field 'mIvAvatar'");
        target.mTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'"), R.id.tv_time, "field 'mTimeTv'");
        target.mIvMsg = finder.castView((View)finder.findRequiredView(source, R.id.image_message, "field 'mIvMsg'"), R.id.image_message, "field 'mIvMsg'");
        target.sendFailImg = finder.castView((View)finder.findRequiredView(source, R.id.mysend_fail_img, "field 'sendFailImg'"), R.id.mysend_fail_img, "field 'sendFailImg'");

    }

    @Override
    public void unbind(T source) {
        source.mIvAvatar = null;
        source.mTimeTv = null;
        source.mIvMsg = null;
        source.sendFailImg = null;
    }
}
