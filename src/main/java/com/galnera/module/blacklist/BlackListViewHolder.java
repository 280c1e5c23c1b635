/*
 * Renders one blocked user per row and runs the row's actions. bind fills the avatar, mark, name
 * and introduction, then subscribes to the row's clicks, which open the user page, and
 * long-clicks, which open an action sheet. From the sheet the user either edits the three
 * restriction flags in ShieldRangeDialog or removes the block outright. Both paths end in
 * setShieldRangeDialog, which sends a limit type to BlackListDataRepo. On success it copies the
 * checked flags into the user's DefriendRelation and refreshes the row, or, for an empty limit
 * type, removes the row.
 */
package com.galnera.module.blacklist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.User;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.userpage.ui.UserCenterActivity;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.dialog.HxActionSheet;
import com.galnera.dialog.model.HxActionData;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.ui.fragments.LongClickFragment;
import com.galnera.utils.TextViewUtil;
import com.galnera.widget.UserMarkFrameLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BlackListViewHolder extends BaseViewHolder implements IViewHolder<User> {
    ImageView mAvatarIv;
    ImageView mAvatarMarkIv;
    ImageView mIvMore;
    TextView mTvName;
    TextView mTvIntroduction;
    View mParent;
    UserMarkFrameLayout mUserMarkFrameLayout;
    /**
     * Item view's context, used for image loading, opening the user page and finding the host
     * activity for dialogs.
     */
    private Context mContext;
    /**
     * Set by BlackListAdapter.convert after each bind. While it is null, row refresh and removal
     * are skipped.
     */
    private BlackListAdapter mAdapter;

    public BlackListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
    }

    @Override
    public void bind(User user) {
        // The avatar loads as a circle without animation and falls back to the placeholder
        // drawable on error.
        Options options = new Options()
                .dontAnimate()
                .scaleType(0)
                .error(R.drawable.ic_avatar_placeholder_150_150);
        ImageLoader.displayCircleImage(mContext, mAvatarIv, user.avatar, options);
        mAvatarMarkIv.setVisibility(user.isExcellentAuthor() ? View.VISIBLE : View.GONE);
        mUserMarkFrameLayout.setData(user);
        // Names containing an <em> tag are styled through TextViewUtil; other names, including
        // empty or null ones, are set as they are.
        if (!TextUtils.isEmpty(user.username) && user.username.contains("<em>")) {
            mTvName.setText(TextViewUtil.keyStyleShow(user.username, mContext));
        } else {
            mTvName.setText(user.username);
        }
        String yijuhua = user.yijuhua;
        // An empty or null yijuhua falls back to the default introduction string.
        if (TextUtils.isEmpty(yijuhua)) {
            mTvIntroduction.setText(R.string.default_introduction);
        } else {
            mTvIntroduction.setText(yijuhua);
        }
        // throttleFirst keeps the first tap in each one-second window, so quick repeated taps open
        // the user page once for the user captured in this bind.
        RxView.clicks(mParent).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                UserCenterActivity.launchActivity(mContext, user.uid, 7016);
            }
        });
        // Long-presses are throttled the same way and open the action sheet for the user captured
        // in this bind.
        RxView.longClicks(mParent).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showMoreOperationDialog(user);
            }
        });
    }

    /**
     * The holder needs its adapter to notify and remove its own row; without it those steps do
     * nothing.
     */
    void bindAdapter(BlackListAdapter adapter) {
        mAdapter = adapter;
    }


    /**
     * The sheet is shown only when the context resolves to a FragmentActivity. Any exception while
     * building or showing it is printed, and no sheet appears.
     */
    private void showMoreOperationDialog(User user) {
        try {
            Activity act = ContextCompactUtils.getActivity(mContext);
            if (act instanceof FragmentActivity) {
                ArrayList<HxActionData> arrayList = new ArrayList<>();
                // Ids 610 and 611 link each sheet entry to its case in the click listener below.
                arrayList.add(new HxActionData(610, act.getString(R.string.set_shield_range)));
                arrayList.add(new HxActionData(611, act.getString(R.string.remove_from_black_list)));
                HxActionSheet hxActionSheet = HxActionSheet.newInstance(arrayList, false);
                hxActionSheet.setItemClickListener((position, item, dialog) -> {
                    switch (item.id) {
                        case 610:
                            showShieldRangeDialog(user);
                            break;
                        case 611:
                            // An empty limit type with null ranges is the remove path: no flags
                            // are copied, and on success the row is removed.
                            setShieldRangeDialog(user, "", null);
                            break;
                        default:
                            break;
                    }
                    // The sheet is dismissed after any item, including unknown ids.
                    dialog.dismiss();
                });
                hxActionSheet.showInActivity(act);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 屏蔽范围列表弹窗
    private void showShieldRangeDialog(User user) {
        // Indexes 0, 1 and 2 stand for look-moment, interaction and follow here, in the change
        // check and in the copy-back, so they rely on ShieldRange's declaration order.
        final List<ShieldRange> shieldRanges = Arrays.asList(ShieldRange.values());
        final DefriendRelation defriendRelation = user.defriendRelation;
        // Checked flags live on the shared enum constants; they are loaded from the relation when
        // one exists and cleared otherwise.
        if (defriendRelation != null) {
            shieldRanges.get(0).setChecked(defriendRelation.isNotAllowLookMoment);
            shieldRanges.get(1).setChecked(defriendRelation.isNotAllowInteraction);
            shieldRanges.get(2).setChecked(defriendRelation.isNotAllowFollow);
        } else {
            for (ShieldRange shieldRange : shieldRanges) {
                shieldRange.setChecked(false);
            }
        }
        ShieldRangeDialog dialog = new ShieldRangeDialog(mContext);
        dialog.setShieldRange(shieldRanges);
        dialog.setItemClickListener(new ShieldRangeDialog.OnItemClickListener() {

            @Override
            public void itemClick(AlertDialog dialog, String limitType) {
                // With an existing relation, the request is sent only if at least one flag differs
                // from it, so confirming unchanged flags makes no network call. Without a relation
                // the request is always sent.
                if (defriendRelation != null) {
                    if (shieldRanges.get(0).isChecked() != defriendRelation.isNotAllowLookMoment //屏蔽他看我
                            || shieldRanges.get(1).isChecked() != defriendRelation.isNotAllowInteraction  //不允许与ta互动
                            || shieldRanges.get(2).isChecked() != defriendRelation.isNotAllowFollow//不给ta关注我
                    ) {
                        setShieldRangeDialog(user, limitType, shieldRanges);
                    }
                } else {
                    setShieldRangeDialog(user, limitType, shieldRanges);
                }

            }
        });
        dialog.show();
    }

    private void setShieldRangeDialog(User user, String limitType, List<ShieldRange> shieldRanges) {
        // Sends limitType for user.uid. An empty limitType asks for removal, which
        // removeFromBlackList carries out on success.
        BlackListDataRepo.newInstance().setShieldRange(user.uid, limitType)
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ShieldRangeResult>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ShieldRangeResult>> response) {
                        // A missing response or body shows a failure toast. Otherwise the server's
                        // message is shown whenever data is present, before any local change.
                        if (response == null || response.body() == null) {
                            Toasts.showShort(R.string.set_shield_range_fail);
                        } else {
                            HttpResponse<ShieldRangeResult> resultHttpResponse = response.body();
                            final ShieldRangeResult shieldRangeResult = resultHttpResponse.data;
                            if (shieldRangeResult != null) {
                                Toasts.showShort(shieldRangeResult.message);
                            }
                            // Flags are copied back only on success with an existing relation and
                            // a non-empty range list, so the remove path, which passes null, never
                            // touches them. The row is then redrawn from the updated user.
                            if (resultHttpResponse.success && user.defriendRelation != null && ObjectUtils.isNotEmpty(shieldRanges)) {
                                user.defriendRelation.isNotAllowLookMoment = shieldRanges.get(0).isChecked();
                                user.defriendRelation.isNotAllowInteraction = shieldRanges.get(1).isChecked();
                                user.defriendRelation.isNotAllowFollow = shieldRanges.get(2).isChecked();
                                notifyItemChanged();
                            }
                            // Success with an empty limit type removes the row. A confirmed range
                            // change with a non-empty type keeps it.
                            if (resultHttpResponse.success && TextUtils.isEmpty(limitType)) {
                                removeFromBlackList(user);
                            }
                        }
                    }
                });
    }

    private void notifyItemChanged() {
        int layoutPosition = getLayoutPosition();
        // -1 is RecyclerView.NO_POSITION, returned when the holder is no longer laid out; in that
        // case no notify is sent.
        if (layoutPosition == -1) return;
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(layoutPosition);
        }
    }

    private void removeFromBlackList(User user) {
        if (mAdapter == null) return;
        // The row is found by User equality in the adapter's data, not by this holder's position,
        // and a user no longer in the list is ignored.
        int index = mAdapter.getData().indexOf(user);
        if (index != -1) {
            mAdapter.remove(index);
            // After the last user is removed, this event makes BlackListActivity.onEvent show the
            // empty state.
            if (ObjectUtils.isEmpty(mAdapter.getData())) {
                Event event = new Event("action_remove_all_from_blacklist");
                EventBus.getDefault().post(event);
            }
        }
    }

    /**
     * Builds two long-click entries that pair button ids with the same two labels the action sheet
     * uses.
     */
    private ArrayList<LongClickFragment.LongClickItem> generateData() {
        ArrayList<LongClickFragment.LongClickItem> items = new ArrayList<>(2);
        LongClickFragment.LongClickItem option1 = new LongClickFragment.LongClickItem();
        option1.idRes = R.id.btn_option1;
        option1.stringResId = R.string.set_shield_range;
        LongClickFragment.LongClickItem option2 = new LongClickFragment.LongClickItem();
        option2.idRes = R.id.btn_option2;
        option2.stringResId = R.string.remove_from_black_list;
        Collections.addAll(items, option1, option2);
        return items;
    }
}
