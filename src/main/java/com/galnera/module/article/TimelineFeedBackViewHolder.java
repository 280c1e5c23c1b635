/*
 * Holds the feedback row of a timeline page and opens a feedback dialog when its chat text is
 * tapped. bind keeps the item only when it is a TimelineChatEntity, and onClick reads that item's
 * timeline id. A click is logged, then login is checked, then a submit-permission request runs on
 * an IO thread and its answer is handled on the main thread. The answer either shows a toast or
 * adds a TimelineFeedBackDialogFragment. mFeedBack's clickability is shared state that blocks
 * repeat requests until one of those paths ends.
 */
package com.galnera.module.article;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.base.BaseDialogFragment;
import com.galnera.common.CommonInfo;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.ObjectType;
import com.galnera.common.Toasts;
import com.galnera.component.comment.CommentModel;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import org.json.JSONObject;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.module.article.dialog.TimelineFeedBackDialogFragment;
import com.galnera.module.article.info.TimelineChatEntity;
import com.galnera.utils.LoginUtils;
import com.lzy.okgo.model.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TimelineFeedBackViewHolder extends BaseViewHolder implements IViewHolder<BaseMultiItemModel> {
    TextView mFeedBack;
    /**
     * Activity found for the item view when possible; dialog casts it to BaseActivity, and the
     * tracking page lookups read it.
     */
    private Context mContext;
    private TimelineChatEntity mItem;


    public TimelineFeedBackViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        try {
            mContext = ContextCompactUtils.getActivity(itemView.getContext());
        } catch (Exception e) {
            e.printStackTrace();
            mContext = itemView.getContext();
        }
    }

    @Override
    public void bind(BaseMultiItemModel item) {
        // Other model types leave the mItem from an earlier bind in place.
        if (item instanceof TimelineChatEntity) {
            mItem = (TimelineChatEntity) item;
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_chat:
                if (mItem == null) {
                    return;
                }
                if (TextUtils.isEmpty(mItem.mTimeLineId)) {
                    return;
                }
                // The click is logged before the login check, so taps by users who are not logged
                // in are counted too.
                trackOnClickFeedBack(mItem.mTimeLineId);
                // If checkLogin returns false the click ends here, with the button still
                // clickable.
                if (!LoginUtils.checkLogin(mContext)) {
                    return;
                }
                // Stays unclickable until the check ends without a dialog, or the dialog opened by
                // dialog() is dismissed.
                mFeedBack.setClickable(false);
                new CommentModel()
                        .checkSubmitPermission()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber<Response<HttpResponse<CommonInfo>>>() {

                            @Override
                            public void onNext(Response<HttpResponse<CommonInfo>> res) {
                                // An empty response re-enables the button without opening the
                                // dialog.
                                if (res == null || res.body() == null) {
                                    mFeedBack.setClickable(true);
                                    return;
                                }

                                CommonInfo info = res.body().data;
                                // When speaking is not allowed and a message is present, only the
                                // toast is shown; otherwise the feedback dialog opens.
                                if (info.speakingNotAllowed() && !TextUtils.isEmpty(info.message)) {
                                    Toasts.showShort(info.message);
                                    mFeedBack.setClickable(true);
                                    return;
                                }
                                dialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                dialog();
                            }
                        });
                break;
        }
    }

    private void dialog() {
        // Precondition: mContext must be a BaseActivity, or this cast throws ClassCastException.
        FragmentManager fragmentManager = ((BaseActivity) mContext).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        TimelineFeedBackDialogFragment bindPhoneNumDialogFragment = TimelineFeedBackDialogFragment.newInstance();
        // commitAllowingStateLoss lets the add go ahead without throwing even after the activity
        // has saved its state.
        transaction.add(bindPhoneNumDialogFragment, "TimelineFeedBackDialogFragment").commitAllowingStateLoss();
        // This dismiss listener re-enables mFeedBack once the dialog closes.
        bindPhoneNumDialogFragment.setDismissListener(new BaseDialogFragment.DismissListener() {
            @Override
            public void onDismiss() {
                mFeedBack.setClickable(true);
            }
        });
    }

    /**
     * Sends one click log for the timeline id, with object type TIME_LINE, refer 15, and the
     * parsed id as both objectId and referId. Any exception is printed and swallowed, so tracking
     * cannot break the click flow.
     */
    private void trackOnClickFeedBack(String timeLineId) {
        try {
            JSONObject params = Param.createClickParams("点击告诉我们");
            GalreNia galreNia = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext), HaUtils.getActivityPrePage(mContext), params);
            galreNia.objectType = ObjectType.TIME_LINE;
            galreNia.objectId =  HaUtils.parseInt(timeLineId);
            galreNia.refer = 15;
            galreNia.referId = HaUtils.parseInt(timeLineId);
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
