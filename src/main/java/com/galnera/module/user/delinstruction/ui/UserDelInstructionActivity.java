/*
 * Runs a four-step account-deletion flow (explain, verify, affirm, success) inside one container.
 * It keeps one fragment per step in a map keyed by class, and changes step by showing and hiding
 * those fragments rather than replacing them. `currentStep` is the shared state: fragments call
 * `refreshFragment` or `showFragmentForState` to move one step forward, and `handleBack` or the
 * back key to move back. Each show method commits its transaction and then records the new step.
 * On creation, a restored instance refills the map from the fragment manager and gets its step
 * back. The URL bean comes from the intent extra; without one it is requested from the server, and
 * cached preference values are used if that request fails.
 */
package com.galnera.module.user.delinstruction.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.KeyboardUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.base.BaseFragment;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.user.UserSession;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.module.user.delinstruction.bean.UrlBean;
import com.galnera.module.user.delinstruction.datarepo.UserDelInstructionDataRepo;
import com.galnera.pro.module.login.ProLoginActivity;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import subscriber.HttpSubscriber;

public class UserDelInstructionActivity extends BaseActivity {

    /**
     * Steps are plain indices. `showFragmentForState` matches them by their raw values 0 to 3, so
     * their numbers and order matter; -1 in `currentStep` means no step has been shown yet.
     */
    public static final int STEP_EXPLAIN = 0;
    public static final int STEP_VERIFY = 1;
    public static final int STEP_AFFIRM = 2;
    public static final int STEP_SUCCESS = 3;
    /**
     * Stays -1 until the first fragment is committed, and is saved and restored under
     * "com.galnera.current_step".
     */
    private int currentStep = -1;
    /**
     * One instance per step class. On restore it is rebuilt from the fragment manager, so the show
     * methods reuse restored fragments instead of adding a second copy to `fl_content`.
     */
    private HashMap<Class, BaseFragment> fragmentCache;
    /**
     * Public because the affirm fragment reads it for its confirm URL. It is null until the intent
     * extra or a finished fetch fills it.
     */
    public UrlBean urlBean;
    /**
     * Holds the last value passed to `showFragmentForState`; the verify step receives it as
     * `setCodeAlreadySent`.
     */
    private boolean confirmFlag;

    /**
     * Starts false and is pushed into whichever step fragment is being shown, under a different
     * setter name for each step.
     */
    private boolean agreed = false;

    /**
     * Hides every cached fragment except the target, matching by simple class name. With a null
     * map nothing is hidden.
     */
    private void hideOtherFragments(FragmentTransaction fragmentTransaction, BaseFragment fragment) {
        if (null != fragmentCache) {
            for (Map.Entry<Class, BaseFragment> item : fragmentCache.entrySet()) {
                BaseFragment tmpFragment = item.getValue();
                if (tmpFragment.getClass().getSimpleName().equals(fragment.getClass().getSimpleName())) {
                    continue;
                }
                fragmentTransaction.hide(tmpFragment);
            }
        }
    }


    /**
     * The UrlBean travels as a Serializable extra under "com.galnera.arg_data". Passing null makes
     * onCreate request the URLs from the server.
     */
    public static void start(@NonNull Context context, UrlBean urlbean) {
        Intent intent = new Intent(context, UserDelInstructionActivity.class);
        // The key must match the one `onCreate` reads. `UrlBean` must be `Serializable` for
        // `putExtra` to accept it here.
        intent.putExtra("com.galnera.arg_data", urlbean);
        context.startActivity(intent);
    }

    /**
     * The subscription ends when the activity is destroyed. On success the bean is stored and the
     * step shown stays as it is.
     */
    private void fetchDeleteUrls() {
        UserDelInstructionDataRepo
                .newInstance()
                .reqUserDelUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<UrlBean>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<UrlBean>> response) {
                        // Each level is checked. A null response, body or data leaves `urlBean` as
                        // it was, for example still null.
                        if (null != response && null != response.body() && null != response.body().data) {
                            urlBean = response.body().data;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first. A new bean then replaces `urlBean`
                        // entirely, with all five URLs taken from the preference cache.
                        super.onError(e);
                        // Fall back to the locally cached URLs
                        urlBean = new UrlBean();
                        urlBean.user_delete_instruction_url = GalneraSpCache.getUserDeleteInstructionUrl();
                        urlBean.user_delete_confirm_url = GalneraSpCache.getUserDeleteConfirmUrl();
                        urlBean.user_delete_policy_url = GalneraSpCache.getUserDeletePolicyUrl();
                        urlBean.registration_protocol_url = GalneraSpCache.getUserRegisterProtocolUrl();
                        urlBean.privacy_policy_url = GalneraSpCache.getUserPrivacyProtocolUrl();
                    }
                });

    }

    /**
     * All four show methods follow one pattern: set fade animations, add the fragment to
     * `fl_content` on first use or show the cached one, hide the others, push flags, commit, then
     * record the step.
     */
    private void showAffirmFragment(FragmentTransaction transaction) {
        transaction.setCustomAnimations(R.anim.anim_enter_alpha_search, R.anim.anim_exit_alpha_search);
        // A fragment already cached, including one refilled on restore, is shown rather than added
        // again.
        if (fragmentCache.get(UserDelInstructionAffirmFragment.class) == null) {
            fragmentCache.put(UserDelInstructionAffirmFragment.class, UserDelInstructionAffirmFragment.newInstance(null));
            transaction.add(R.id.fl_content, fragmentCache.get(UserDelInstructionAffirmFragment.class));

        } else {
            transaction.show(fragmentCache.get(UserDelInstructionAffirmFragment.class));
        }
        hideOtherFragments(transaction, fragmentCache.get(UserDelInstructionAffirmFragment.class));

        BaseFragment hxFragment = fragmentCache.get(UserDelInstructionAffirmFragment.class);
        if (hxFragment instanceof UserDelInstructionAffirmFragment) {
            UserDelInstructionAffirmFragment affirmFragment = ((UserDelInstructionAffirmFragment) hxFragment);
            affirmFragment.setAgreed(agreed);
        }

        // `commitAllowingStateLoss` does not throw after `onSaveInstanceState`. `commit` is
        // asynchronous, so `currentStep` changes before the fragment is actually displayed.
        transaction.commitAllowingStateLoss();
        currentStep = STEP_AFFIRM;
    }

    private void showExplainFragment(FragmentTransaction transaction) {
        transaction.setCustomAnimations(R.anim.anim_enter_alpha_search, R.anim.anim_exit_alpha_search);
        if (fragmentCache.get(UserDelExplainFragment.class) == null) {
            fragmentCache.put(UserDelExplainFragment.class, UserDelExplainFragment.newInstance(null));
            transaction.add(R.id.fl_content, fragmentCache.get(UserDelExplainFragment.class));

        } else {
            transaction.show(fragmentCache.get(UserDelExplainFragment.class));
        }
        hideOtherFragments(transaction, fragmentCache.get(UserDelExplainFragment.class));

        // The explain fragment receives `agreed` as its captcha-verified flag.
        BaseFragment hxFragment = fragmentCache.get(UserDelExplainFragment.class);
        if (hxFragment instanceof UserDelExplainFragment) {
            ((UserDelExplainFragment) hxFragment).setCaptchaVerified(agreed);
        }

        transaction.commitAllowingStateLoss();
        currentStep = STEP_EXPLAIN;
    }

    private void showSuccessFragment(FragmentTransaction transaction) {
        transaction.setCustomAnimations(R.anim.anim_enter_alpha_search, R.anim.anim_exit_alpha_search);
        if (fragmentCache.get(UserDelInstructionSuccessFragment.class) == null) {
            fragmentCache.put(UserDelInstructionSuccessFragment.class, UserDelInstructionSuccessFragment.newInstance(null));
            transaction.add(R.id.fl_content, fragmentCache.get(UserDelInstructionSuccessFragment.class));

        } else {
            transaction.show(fragmentCache.get(UserDelInstructionSuccessFragment.class));
        }
        hideOtherFragments(transaction, fragmentCache.get(UserDelInstructionSuccessFragment.class));

        // The success fragment receives `agreed` through `setAgreed`, like the affirm step.
        BaseFragment hxFragment = fragmentCache.get(UserDelInstructionSuccessFragment.class);
        if (hxFragment instanceof UserDelInstructionSuccessFragment) {
            ((UserDelInstructionSuccessFragment) hxFragment).setAgreed(agreed);
        }

        transaction.commitAllowingStateLoss();
        currentStep = STEP_SUCCESS;
    }

    private void showVerifyFragment(FragmentTransaction transaction) {
        transaction.setCustomAnimations(R.anim.anim_enter_alpha_search, R.anim.anim_exit_alpha_search);
        if (fragmentCache.get(UserDelInstructionVerifyFragment.class) == null) {
            fragmentCache.put(UserDelInstructionVerifyFragment.class, UserDelInstructionVerifyFragment.newInstance(null));
            transaction.add(R.id.fl_content, fragmentCache.get(UserDelInstructionVerifyFragment.class));

        } else {
            transaction.show(fragmentCache.get(UserDelInstructionVerifyFragment.class));
        }
        hideOtherFragments(transaction, fragmentCache.get(UserDelInstructionVerifyFragment.class));

        // The verify step gets two flags: `confirmFlag` as code-already-sent and `agreed` as
        // bypass-verification.
        BaseFragment hxFragment = fragmentCache.get(UserDelInstructionVerifyFragment.class);
        if (hxFragment instanceof UserDelInstructionVerifyFragment) {
            ((UserDelInstructionVerifyFragment) hxFragment).setCodeAlreadySent(confirmFlag);
            ((UserDelInstructionVerifyFragment) hxFragment).setBypassVerification(agreed);
        }

        transaction.commitAllowingStateLoss();
        currentStep = STEP_VERIFY;
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        // Returns early when `ActivityUtils` reports that the activity is no longer alive, so a
        // dying activity's status bar is not restyled.
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(this)) {
            return;
        }
        initStatusBar();
    }

    /**
     * Handles back requests from in-fragment controls. The keyboard is hidden first. Explain and
     * affirm leave through `onBackPressed`, verify returns to explain, and success logs out and
     * opens the main screen at tab 0. With `currentStep` at -1, only the keyboard is hidden.
     */
    public void handleBack() {
        KeyboardUtils.hideSoftInput(this);
        switch (currentStep) {
            case STEP_EXPLAIN: {
                onBackPressed();
                break;
            }
            case STEP_VERIFY: {
                switchFragment(STEP_EXPLAIN);
                break;
            }
            case STEP_AFFIRM: {
                onBackPressed();
                break;
            }
            case STEP_SUCCESS: {
                UserSession.logout(this);
                ProMainActivity.startAtTab(this, 0);
                break;
            }

        }
    }

    /**
     * Moves forward one step with `confirmFlag` false. The affirm and success fragments call it.
     */
    public void refreshFragment() {
        boolean confirmFlag = false;
        showFragmentForState(confirmFlag);
    }

    /**
     * Moves one step forward from `currentStep`: -1 goes to explain, 0 to verify, 1 to affirm, 2
     * to success. At 3 it logs out, opens main tab 0, opens login, then calls `onBackPressed`.
     * Example: at explain (0), calling with true shows verify with code-already-sent set to true.
     */
    public void showFragmentForState(boolean confirmFlag) {
        // This must come before `switchFragment`, because `showVerifyFragment` reads the field.
        this.confirmFlag = confirmFlag;
        switch (currentStep) {
            case -1://初始化
                switchFragment(STEP_EXPLAIN);
                break;

            case 0:
                switchFragment(STEP_VERIFY);
                break;

            case 1:
                switchFragment(STEP_AFFIRM);
                break;

            case 2:
                switchFragment(STEP_SUCCESS);
                break;

            case 3:
                UserSession.logout(this);
                ProMainActivity.startAtTab(this, 0);
                ProLoginActivity.start(this);
                onBackPressed();
                break;
        }
    }

    /**
     * Opens a fresh transaction for each call. A state outside 0 to 3 leaves it uncommitted and
     * `currentStep` unchanged.
     */
    public void switchFragment(int state) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        switch (state) {
            case STEP_EXPLAIN:
                showExplainFragment(transaction);
                break;
            case STEP_VERIFY:
                showVerifyFragment(transaction);
                break;
            case STEP_AFFIRM:
                showAffirmFragment(transaction);
                break;
            case STEP_SUCCESS:
                showSuccessFragment(transaction);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Capacity 4, one entry per step.
        fragmentCache = new HashMap<>(4);
        if (null != savedInstanceState) {
            // After recreation the fragment manager already holds the earlier fragments. Caching
            // them here keeps the show methods from adding duplicates.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BaseFragment) {
                    fragmentCache.put(fragment.getClass(), (BaseFragment) fragment);
                }
            }
            // A missing key yields -1, which makes the check below show the explain step.
            currentStep = savedInstanceState.getInt("com.galnera.current_step", -1);
        }
        // On restore the intent is the same, so the extra, if present, is used again and no fetch
        // is made.
        urlBean = (UrlBean) getIntent().getSerializableExtra("com.galnera.arg_data");
        if (null == urlBean) {
            fetchDeleteUrls();
        }

        // Shows the explain step right away without waiting for the fetch, so urlBean may still be
        // null at this point. A restored activity keeps the step it had.
        if (currentStep == -1) {
            refreshFragment();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by `onCreate` when `savedInstanceState` is not null.
        outState.putInt("com.galnera.current_step", currentStep);
    }

    /**
     * Handles the hardware back key. Explain falls through to default handling. Verify goes to
     * explain and affirm goes to verify, both consuming the key. Success runs `handleBack` and
     * then also reaches `super.onKeyDown`, since that branch does not return.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

            if (currentStep == STEP_EXPLAIN) {
                return super.onKeyDown(keyCode, event);
            }
            if (currentStep == STEP_SUCCESS) {
                handleBack();
            }
            if (currentStep == STEP_VERIFY) {
                switchFragment(STEP_EXPLAIN);
                return true;
            }
            if (currentStep == STEP_AFFIRM) {
                switchFragment(STEP_VERIFY);
                return true;
            }


        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_user_delinstruction;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // The helper may be null after the base setup; in that case no colors are applied.
        if (null == statusBarHelper) {
            return;
        }
        // Dark status bar font is used when `UserCache` is not in dark mode.
        statusBarHelper
                .statusBarColor(ColorUtils.getStatusBarColor())
                .navigationBarColor(ColorUtils.getNavigationBarColor())
                .statusBarDarkFont(!UserCache.isDarkMode, 0.2f).init();
    }
}
