/*
 * Shows a full-screen gift pack dialog with three remaining-count labels, which come from a
 * ProGiftPack argument. The close icon, the confirm button and the back key close it. The fragment
 * inflates its layout and has the generated binder fill its view fields in onCreateView, then
 * fills the labels in onViewCreated, and sizes the window and installs the back-key handler in
 * onStart. The buttons, the back key and the early exits for bad arguments all end in
 * dismissAllowingStateLoss, which also reports to PriorityManager. Private helpers read an int
 * origin argument to store per-screen flags, to report a close to the server and to log click
 * events for origin 1.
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

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.base.BaseDialogFragment;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.video.SimpleResponse;
import com.galnera.db.sp.PersistenceUtils;
import com.galnera.module.choicev2.datarepo.ChoiceDataRepo;
import com.galnera.module.choicev2.main.bean.ProGiftPack;
import com.galnera.pro.util.priority.PriorityManager;
import com.galnera.utils.Global;
import com.galnera.utils.viewclicks.ViewClick;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

public class ProGiftPackDialogFragment extends BaseDialogFragment {

    /**
     * Set by the generated ViewBinder in onCreateView and nulled in onDestroyView.
     */
    View mCloseIv;
    View mDeepCaseIv;
    View mDeepCaseTv;
    TextView mDeepCaseNumberTv;
    View mCompanyIv;
    View mCompanyRightsTv;
    TextView mCompanyNumberTv;
    View mColumnIv;
    View mColumnTv;
    TextView mColumnNumberTv;
    TextView mConfirmTv;

    /**
     * The key listener does not check the key action, so one back press delivers both a down and
     * an up event. This flag limits them to a single dismissal, and onStart clears it again.
     */
    private boolean mAlreadyClickBack;

    /**
     * The pack travels as a Serializable under "com.galnera.arg_data". onViewCreated closes the
     * dialog when it is absent or of another type.
     */
    public static ProGiftPackDialogFragment newInstance(ProGiftPack proGiftPack) {
        ProGiftPackDialogFragment fragment = new ProGiftPackDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("com.galnera.arg_data", proGiftPack);
        fragment.setArguments(arguments);
        return fragment;
    }

    public ProGiftPackDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Global.DARK_MODE picks between two no-animation dialog themes. setStyle must run here in
        // onCreate, before the dialog is built.
        setStyle(STYLE_NO_TITLE, Global.DARK_MODE ? R.style.ListFragmentDialogNoAnim : R.style.ListFragmentDialogNoAnimNight);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_pro_gift_pack, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments close the dialog at once. This path still reaches PriorityManager
        // through the dismissAllowingStateLoss override below.
        if (getArguments() == null) {
            dismissAllowingStateLoss();
            return;
        }
        Object object = getArguments().getSerializable("com.galnera.arg_data");
        if (!(object instanceof ProGiftPack)) {
            dismissAllowingStateLoss();
            return;
        }
        ProGiftPack proGiftPack = (ProGiftPack) object;
        // Each count fills the placeholder of a string resource. For example, a num_left_company
        // of 3 becomes the company_and_column_rights text with 3 filled in. The company and column
        // labels share that one format.
        mDeepCaseNumberTv.setText(getString(R.string.deep_case_rights, proGiftPack.num_left_vip_article));
        mCompanyNumberTv.setText(getString(R.string.company_and_column_rights, proGiftPack.num_left_company));
        mColumnNumberTv.setText(getString(R.string.company_and_column_rights, proGiftPack.num_left_vip_column));

        // Both buttons just close the dialog.
        ViewClick.clicks(mCloseIv)
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        dismissAllowingStateLoss();
                    }
                });

        ViewClick.clicks(mConfirmTv)
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        dismissAllowingStateLoss();
                    }
                });
    }

    /**
     * Routed through dismissAllowingStateLoss, so callers using plain dismiss also send the
     * PriorityManager notice and avoid the commit that throws after state is saved.
     */
    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        // Runs after every call to this method, so a second dismissal reports 6 again. The
        // back-key flag limits that path to one call.
        PriorityManager.getInstance().done(6);
    }


    @Override
    public void onDestroyView() {
        // Clears the bound views before the base class tears down the view, so the fragment keeps
        // no views past onDestroyView.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog. In that case neither the
        // key handler nor the window size is set.
        if (dialog == null) {
            return;
        }
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming the first back event stops the dialog's default cancel. Later back
                // events return false and fall through to the default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && !mAlreadyClickBack) {
                    mAlreadyClickBack = true;
                    dismissAllowingStateLoss();
                    return true;
                }
                return false;
            }
        });

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width matches the parent and height is the full screen height in pixels, so the dialog
        // covers the screen.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = ScreenUtils.getScreenHeight();
        window.setAttributes(layoutParams);
        // Reset at the end so that a dialog started again after a stop can be closed with back
        // once more.
        mAlreadyClickBack = false;
    }

    /**
     * Maps the origin argument to a stored flag. Values 1 to 5 each set one PersistenceUtils flag.
     * Any other value stores nothing, including the 0 that getInt returns when the key is absent.
     */
    private void recordAlreadyPop() {
        // Skips writing when the host activity is gone.
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        if (getArguments() == null) {
            return;
        }
        int origin = getArguments().getInt("com.galnera.arg_origin");
        switch (origin) {
            case 1:// Pro 体验 tab
                PersistenceUtils.setPopProGiftPackProTab();
                break;
            case 2:// 专栏
                PersistenceUtils.setPopProGiftPackColumnIntroduce();
                break;
            case 3: // Pro 文章
                PersistenceUtils.setPopProGiftPackArticleDetail();
                break;
            case 4:// Pro 公司
                PersistenceUtils.setPopProGiftPackCompanyDetail();
                break;
            case 5:// Pro 公司大事件
                PersistenceUtils.setPopProGiftPackCompanyDynamicDetail();
                break;
            default:
                break;
        }
    }

    private void reportCloseTrialVipPop() {
        if (getArguments() == null) {
            return;
        }
        int origin = getArguments().getInt("com.galnera.arg_origin");
        // The reply body is ignored. Binding until DESTROY_VIEW unsubscribes the request when the
        // view goes away, so the callback cannot run on a torn-down view.
        ChoiceDataRepo.newInstance()
                .closeTrialVipPop(origin)
                .compose(this.<Response<HttpResponse<SimpleResponse>>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new SubscriberExtension<Response<HttpResponse<SimpleResponse>>>() {
                    @Override
                    public void onCall(Response<HttpResponse<SimpleResponse>> response) {
                    }
                });
    }

    private void trackOnClickReceive() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        if (getArguments() == null) {
            return;
        }
        int origin = getArguments().getInt("com.galnera.arg_origin");
        // 只埋 Pro体验 tab
        if (origin != 1) {
            return;
        }
        // The same title string goes to both trackers, so the two logs match.
        String title = "Pro体验大礼包弹窗，点击领取次数";
        // 友盟埋点
        BaseUMTracker.track("pro_page", title);
        // HA 埋点
        try {
            // Exceptions from building or sending the HA event are caught and printed, so a
            // tracking failure does not break the dialog.
            GalreNia galreNia = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(getActivity())
                    , HaUtils.getActivityPrePage(getActivity()), Param.createClickParams(title));
            galreNia.refer = 12;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same checks and trackers as trackOnClickReceive; only the logged title differs.
     */
    private void trackOnClickClose() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        if (getArguments() == null) {
            return;
        }
        int origin = getArguments().getInt("com.galnera.arg_origin");
        // 只埋 Pro体验 tab
        if (origin != 1) {
            return;
        }
        String title = "Pro体验大礼包弹窗，点击关闭次数";
        // 友盟埋点
        BaseUMTracker.track("pro_page", title);
        // HA 埋点
        try {
            GalreNia galreNia = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(getActivity())
                    , HaUtils.getActivityPrePage(getActivity()), Param.createClickParams(title));
            galreNia.refer = 12;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
