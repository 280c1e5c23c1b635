/*
 * Shows a full-screen confirmation dialog for unlocking one item, with wording chosen by an
 * integer type. newInstance packs a LockStatus, the type and an item id into the arguments, and
 * every later step reads them back under the same keys. onViewCreated checks the arguments, fills
 * the texts and wires the close and confirm views. Confirming calls ChoiceDataRepo.unlockRights,
 * which closes the dialog on any outcome; when the reply carries data, it also shows a toast and
 * posts an EventBus event whose action follows the type. Closing goes through exit, which removes
 * the fragment with a transaction.
 */
package com.galnera.module.choicev2.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.base.BaseDialogFragment;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.video.SimpleResponse;
import com.galnera.module.choicev2.datarepo.ChoiceDataRepo;
import com.galnera.module.choicev2.main.bean.LockStatus;
import com.galnera.utils.Global;
import com.galnera.utils.viewclicks.ViewClick;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import org.greenrobot.eventbus.EventBus;

public class ProUnlockFragment extends BaseDialogFragment {
    private static final long DURATION = 300;

    // Bound by ProUnlockFragment$$ViewBinder
    View mHexagonIv;
    TextView mRightsNumberTv;
    TextView mRightsTv;
    TextView mUnlockRemindTv;
    TextView mRemainingTimesTv;
    View mUnlockNowTv;
    View mCloseIv;

    /**
     * Set on the first back key seen after onStart so that later back key events skip exit, and
     * cleared again at the end of onStart.
     */
    private boolean mAlreadyClickBack;

    /**
     * Types 1, 2 and 3 are the only values onViewCreated and postEvent act on. Any other type
     * keeps the layout's default texts and posts an event with no action set here.
     */
    public static ProUnlockFragment newInstance(LockStatus data, int type, String articleId) {
        Bundle args = new Bundle();
        args.putSerializable("com.galnera.arg_data", data);
        args.putInt("com.galnera.arg_type", type);
        args.putString("com.galnera.arg_id", articleId);
        ProUnlockFragment fragment = new ProUnlockFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE,
                Global.DARK_MODE ? R.style.ListFragmentDialogNoAnim : R.style.ListFragmentDialogNoAnimNight);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pro_gift_pack_unlock, container, false);
        // Fills the fields through ProUnlockFragment$$ViewBinder. onViewCreated reads those
        // fields, so binding must happen here first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing bundle closes the dialog at once, before any field is touched; so does data
        // that is absent or not a LockStatus, since instanceof is false for null.
        if (getArguments() == null) {
            dismissAllowingStateLoss();
            return;
        }
        if (!(getArguments().getSerializable("com.galnera.arg_data") instanceof LockStatus)) {
            dismissAllowingStateLoss();
            return;
        }
        LockStatus data = (LockStatus) getArguments().getSerializable("com.galnera.arg_data");
        mRemainingTimesTv.setText(getString(R.string.remaining_times, data.left_count));
        // Types 1 and 3 share the same rights string but differ in title and prompt. For example,
        // type 2 with total_count 5 formats deep_case_rights with 5.
        switch (getArguments().getInt("com.galnera.arg_type")) {
            case 1:
                mRightsTv.setText(R.string.pro_choice_column);
                mUnlockRemindTv.setText(R.string.whether_lock_column);
                mRightsNumberTv.setText(getString(R.string.company_and_column_rights, data.total_count));
                break;
            case 2:
                mRightsTv.setText(R.string.deep_case);
                mUnlockRemindTv.setText(R.string.whether_lock_article);
                mRightsNumberTv.setText(getString(R.string.deep_case_rights, data.total_count));
                break;
            case 3:
                mRightsTv.setText(R.string.company_rights);
                mUnlockRemindTv.setText(R.string.whether_lock_company);
                mRightsNumberTv.setText(getString(R.string.company_and_column_rights, data.total_count));
                break;
        }
        ViewClick.clicks(mCloseIv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                ProUnlockFragment.this.exit();
            }
        });
        ViewClick.clicks(mUnlockNowTv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                ProUnlockFragment.this.unlockRights();
            }
        });
    }

    private void unlockRights() {
        // The click can arrive after the activity has gone, so the request is sent only while the
        // activity is alive and the arguments exist.
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        if (getArguments() == null) {
            return;
        }
        String id = getArguments().getString("com.galnera.arg_id");
        int type = getArguments().getInt("com.galnera.arg_type");
        // Tying the request to DESTROY_VIEW drops its result if the view goes first, so neither
        // exit nor the toast runs against a torn-down view.
        ChoiceDataRepo.newInstance()
                .unlockRights(type, id)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new SubscriberExtension<Response<HttpResponse<SimpleResponse>>>() {
                    @Override
                    public void onCall(Response<HttpResponse<SimpleResponse>> responseResponse) {
                        // The dialog closes on every reply, even an empty one. Only a body with
                        // non-null data counts as success and leads to the toast and the event.
                        ProUnlockFragment.this.exit();
                        if (responseResponse == null
                                || responseResponse.body() == null
                                || responseResponse.body().data == null) {
                            return;
                        }
                        Toasts.showShort(R.string.unlock_success);
                        postEvent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only closes the dialog, with no message to the user.
                        ProUnlockFragment.this.exit();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Clears the bound fields before the base class finishes destroying the view.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // 监听返回键
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // onKey sees both the press and the release of the back key. The first one
                // consumes the event and exits; later ones return false, so the dialog handles
                // them in its usual way.
                if (keyCode == KeyEvent.KEYCODE_BACK && (!mAlreadyClickBack)) {
                    mAlreadyClickBack = true;
                    exit();
                    return true;
                }
                return false;
            }
        });
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Stretches the window to the full width and to the screen height in pixels reported by
        // ScreenUtils.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = ScreenUtils.getScreenHeight();
        window.setAttributes(params);
        mAlreadyClickBack = false;
    }

    private void exit() {
        FragmentActivity activity = getActivity();
        // Does nothing once the activity is gone or ObjectUtils reports its fragment manager
        // empty. Otherwise the fragment is removed with commitAllowingStateLoss, so removal still
        // works after the activity has saved its state.
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        if (ObjectUtils.isEmpty(activity.getSupportFragmentManager())) {
            return;
        }
        activity.getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    private void postEvent() {
        if (getArguments() == null) {
            return;
        }
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        // The event carries only the item id, under the same key used for the arguments, so
        // receivers can tell which item was unlocked.
        String id = getArguments().getString("com.galnera.arg_id");
        int type = getArguments().getInt("com.galnera.arg_type");
        Event event = new Event(null);
        Bundle bundle = new Bundle();
        bundle.putString("com.galnera.arg_id", id);
        event.setBundle(bundle);
        // The case order here differs from onViewCreated, but each type maps to the same item as
        // its texts there: 1 column, 2 deep case, 3 company.
        switch (type) {
            case 3:
                event.setAction("com.galnera.actions_unlock_rights_success_company");
                break;
            case 1:
                event.setAction("com.galnera.actions_unlock_rights_success_column");
                break;
            case 2:
                event.setAction("com.galnera.actions_unlock_rights_success_deep_case");
                break;
        }
        EventBus.getDefault().post(event);
    }
}
