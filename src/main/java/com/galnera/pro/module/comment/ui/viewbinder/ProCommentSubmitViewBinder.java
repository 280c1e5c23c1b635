/*
 * Binds a Bundle to a view that opens the comment-submit dialog when tapped. createBundle packs
 * the object id and origin under the same keys that onDataBinding reads back. onViewCreated gives
 * the view a rounded white background and subscribes to its clicks. Each click builds submit info
 * from the most recently bound id and origin and shows the controller on the view's activity.
 */
package com.galnera.pro.module.comment.ui.viewbinder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import cn.refactor.viewbinder.ViewBinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.ObjectType;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.pro.module.comment.ui.submitcomment.ProCommentSubmitController;
import com.galnera.pro.module.comment.ui.submitcomment.ProSubmitCommentInfo;
import app.ui.drawable.DrawableFactory;
import com.galnera.utils.viewclicks.ViewClick;

public class ProCommentSubmitViewBinder extends ViewBinder<Bundle> {

    // 评论对象 ID
    private String mObjectId;
    // 评论来源
    private int mOrigin;
    private Context mContext;

    public static Bundle createBundle(String objectId, int origin) {
        Bundle bundle = new Bundle();
        bundle.putString("com.galnera.arg_object_id", objectId);
        bundle.putInt("com.galnera.arg_origin", origin);
        return bundle;
    }

    @Override
    protected void onViewCreated(View view) {
        // comment() casts this context to BaseActivity, so the view must be hosted in a
        // BaseActivity.
        mContext = ContextCompactUtils.getActivityFromView(view);
        // Both sizes are in dp converted to pixels: a 24dp stroke width and a 4dp corner radius.
        float strokeWidth = ConvertUtils.dp2px(24);
        float radius = ConvertUtils.dp2px(4);
        Drawable bgDrawable = DrawableFactory.roundRectDrawableRes(mContext, strokeWidth, radius, 0, 0, R.color.pro_standard_white_ffffff_dark);
        view.setBackground(bgDrawable);
        ViewClick.clicks(view).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void unused) {
                comment();
            }
        });
    }

    @Override
    protected void onDataBinding(View view, Bundle data) {
        // With null data the previously bound id and origin stay in place.
        if (data == null) {
            return;
        }
        mObjectId = data.getString("com.galnera.arg_object_id");
        // A bundle without an origin yields -1.
        mOrigin = data.getInt("com.galnera.arg_origin", -1);
    }

    /**
     * 评论
     */
    private void comment() {
        // The object type is always MOMENT, whatever the id refers to.
        ProCommentSubmitController.newInstance(ProSubmitCommentInfo.newInstance()
                        .setObjectId(mObjectId)
                        .setObjectType(ObjectType.MOMENT)
                        .setOrigin(mOrigin))
                .show((BaseActivity) mContext);
    }

}
