/*
 * Shows one followed user as a row with avatar, name and one-line introduction, and opens that
 * user's page on a tap. The constructor only binds views and keeps the context. bind stores the
 * user in the item field, fills the views, and attaches the throttled click stream whose handler
 * reads that field when it fires.
 */
package com.galnera.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.net.model.User;
import com.galnera.component.userpage.ui.UserCenterActivity;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.utils.UserManager;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MySubscribeUserHolder extends BaseViewHolder implements IViewHolder<User> {
    LinearLayout ll_rootview;
    ImageView avatar;
    TextView tv_name;
    TextView tv_introduction;

    private Context mContext;
    private User item;

    public MySubscribeUserHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
    }

    @Override
    public void bind(User item) {
        this.item = item;
        // Loads the avatar as a circle without animation and uses the placeholder drawable if
        // loading fails.
        Options options = new Options()
                .dontAnimate()
                .scaleType(0)
                .error(R.drawable.ic_avatar_placeholder_150_150);
        ImageLoader.displayCircleImage(mContext, avatar, item.avatar, options);
        tv_name.setText(item.username);
        tv_introduction.setText(item.yijuhua);
        // The stream is attached in bind rather than in the constructor. Only the first tap in
        // each one-second window passes.
        RxView.clicks(ll_rootview)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Does nothing when no user is bound or UserManager rejects the uid.
                        // Otherwise it opens the user page with the uid and the code 6026.
                        if (MySubscribeUserHolder.this.item == null) {
                            return;
                        }
                        if (!UserManager.getInstance().isValidValue(MySubscribeUserHolder.this.item.uid)){
                            return;
                        }
                        UserCenterActivity.launchActivity(mContext, MySubscribeUserHolder.this.item.uid,6026);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
