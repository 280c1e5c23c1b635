/*
 * Renders a moment stored on the device and lets the user retry or discard it when its upload has
 * failed. bind converts the local record to the network shape before the base holder draws it. It
 * then shows the hot badge and, for publish status 3, the failure icon. Tapping that icon opens an
 * action sheet once login is confirmed, and the choice leads to republish or delete. Both paths
 * post EventBus events and keep the drafts database in step.
 */
package com.galnera.module.moment.holder;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.net.model.LocalMoment;
import com.galnera.db.DraftsDatabaseManager;
import com.galnera.dialog.HxActionSheet;
import com.galnera.dialog.model.HxActionData;
import com.galnera.module.moment.binder.MomentGrowingIOBinder;
import com.galnera.module.moment.info.Moment;
import com.galnera.service.postmoment.PostMomentService;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.UMEvent;
import com.galnera.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MomentLocalFeedHolder extends BaseMomentFeedHolder<Moment> implements View.OnClickListener {

    private MomentGrowingIOBinder      growingIOBinder = new MomentGrowingIOBinder();
    /**
     * Created lazily on the first republish or delete, then reused by this holder.
     */
    private DraftsDatabaseManager      dataBaseManager;
    private Dialog                     mDialog;
    /**
     * The moment last passed to bind; republish and delete act on this item.
     */
    private Moment                     mItem;
    ImageView ivTalent;
    FrameLayout recommend;
    ImageView   mHotIv;

    public MomentLocalFeedHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Moment data) {
        // Runs before super.bind so the base holder draws the converted fields.
        data.convertLocalToNet();
        super.bind(data);
        mItem = data;
        growingIOBinder.setData(data);
        if (data.is_hot) {
            recommend.setVisibility(View.VISIBLE);
            mHotIv.setVisibility(View.VISIBLE);
        } else {
            recommend.setVisibility(View.GONE);
            mHotIv.setVisibility(View.GONE);
        }
        // Reset on every bind because holders are recycled; otherwise a row reused from a failed
        // item would keep showing the icon.
        ivTalent.setVisibility(View.GONE);
        // 显示 发布失败的提示
        if (data.getPublishStatus() == 3) {
            ivTalent.setVisibility(View.VISIBLE);
            ivTalent.setClickable(true);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_talent:
                if (!LoginUtils.checkLogin(mContext)) return;
                showDialog();
                break;
        }
    }

    public void showDialog() {
        FragmentActivity activity = (FragmentActivity) mContext;

        if (activity == null) {
            return;
        }
        List<HxActionData> datas = new ArrayList<>();
        // These ids are matched in the listener below: 605 runs republish and 602 runs delete.
        datas.add(new HxActionData(605,
                activity.getString(R.string.republish)));
        datas.add(new HxActionData(602,
                activity.getString(R.string.delet_sure)));
        final HxActionSheet dialog = HxActionSheet.newInstance(new ArrayList<>(datas), false);
        dialog.setItemClickListener((which, actionData, dialog1) -> {
            switch (actionData.id) {
                case 602:
                    delete();
                    break;
                case 605:
                    republish();
                    break;
            }
            // The sheet is dismissed after any choice, including an id the switch does not handle.
            dialog1.dismiss();
        });
        dialog.showInActivity(activity);
    }

    /**
     * 发布失败的item 重新发布
     */
    private void republish() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // While offline only a toast is shown; nothing is queued, hidden or saved.
        if (!NetworkUtils.isConnected()) {
            Toasts.showShort(R.string.audio_palyer_net_error_tips_string);
            return;
        }
        Intent intent = new Intent(mContext, PostMomentService.class);
        intent.putExtra("com.galnera.arg_data", mItem);
        // Queues the moment as background work, then hides and disables the icon so the row stops
        // offering a retry.
        PostMomentService.enqueueWork(mContext, intent);
        ivTalent.setVisibility(View.INVISIBLE);
        ivTalent.setClickable(false);
        UMEvent.eventMap(App.getInstance(), "app_24hours", "点击异常标识-重新发布的数量");
        mItem.publishStatus = 1;
        if (dataBaseManager == null) {
            dataBaseManager = new DraftsDatabaseManager(mContext);
        }
        mItem.publishStatus = 1;
        LocalMoment localMoment = null;
        // The draft is saved only when a uid is known. It is keyed by localId and holds the moment
        // as Gson JSON, so insertOrReplace overwrites the stored draft with the same id.
        if (UserManager.getInstance().getUid() != null) {
            localMoment = new LocalMoment(mItem.localId, UserManager.getInstance().getUid(), new Gson().toJson(mItem));
            dataBaseManager.insertOrReplace(localMoment);
        }
        // Posted after the database write so listeners refresh the list from the saved state.
        EventBus.getDefault().post(new Event("com.galnera.actions_notify_24_list"));
    }

    /**
     * 删除失败item
     */
    private void delete() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // The event carries localId so the list owner can drop this row; it is posted before the
        // database delete runs.
        Event event = new Event("com.galnera.action.remove_local_item");
        Bundle bundle = new Bundle();
        bundle.putLong("com.galnera.arg_id", mItem.localId);
        event.setBundle(bundle);
        EventBus.getDefault().post(event);
        if (dataBaseManager == null) {
            dataBaseManager = new DraftsDatabaseManager(mContext);
        }
        if (mItem.getPublishStatus() == 3) {
            // A null or zero localId skips the delete, and no success toast is shown.
            if (mItem.localId != null && mItem.localId != 0) {
                dataBaseManager.deleteByKey(mItem.localId);
                Toasts.showShort(R.string.del_success);
            }
        }
        UMEvent.eventMap(App.getInstance(), "app_24hours", "点击异常标识-删除的数量");
    }
}
