/*
 * Runs a one-tap phone login through the OneLogin SDK and falls back to the regular login screen
 * when that login cannot be used. initOneLogin configures the SDK. setArguments and setLoginType
 * must be called before startQuickLogin, because they supply the origin, id, url, flag and type
 * used to open ProLoginActivity. startQuickLogin sets the static loginInProgress flag, shows a
 * progress dialog and requests the security phone. Every later exit path (success, failure,
 * invalid pre-fetched token or exception) clears the flag and dismisses the dialog.
 */
package com.galnera.component.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.listener.SecurityPhoneListener;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.user.model.QuickLoginAuth;
import com.galnera.pro.module.login.ProLoginActivity;
import com.galnera.utils.DebugLog;
import com.galnera.widget.progressdialog.HXProgressDialog;

import org.json.JSONObject;

/**
 * Description: 一键登录工具
 */
public class QuickLoginHelper {

	private static final String appKey = "YOUR_ONELOGIN_APP_ID";
	private static final String TAG = "QuickLoginHelperV2";

	@LoginType
	private int loginType = LoginType.TYPE_DEFAULT;
	private Context context;
	/**
	 * Static, so it blocks repeat calls across every instance until a result or a failure clears
	 * it.
	 */
	public static boolean loginInProgress;//给外部判断使用

	private int origin;
	private String argId;
	private String argUrl;
	private int argFlag;
	private Bundle args;
	private HXProgressDialog progressDialog;

	public static QuickLoginHelper create() {
		return new QuickLoginHelper();
	}

	private void startOneLogin() {
		// Without a valid pre-fetched token the SDK request is skipped and the regular login
		// screen opens.
		if (!OneLoginHelper.with().isPreGetTokenResultValidate()) {
			loginInProgress = false;
			dismissProgress();
			navigateToLogin(context);
			return;
		}
		OneLoginHelper.with().requestSecurityPhone(new SecurityPhoneListener() {
			@Override
			public void onSuccess(String number, String operatorType) {
				loginInProgress = false;
				QuickLoginAuth auth = new QuickLoginAuth();
				auth.number = number;
				auth.operatorType = operatorType;
				// The number and operator type from the SDK are passed on together with the stored
				// arguments. The slide-up animation is applied only when the context maps to a
				// live activity.
				ProLoginActivity.startForQuickLogin(context, auth, loginType, argId, argUrl, argFlag, origin);
				Activity activity = ActivityUtils.getActivityByContext(context);
				if (ActivityUtils.isActivityAlive(activity)) {
					activity.overridePendingTransition(R.anim.anim_enter_bottom_to_top, R.anim.anim_exit_alpha);
				}
				dismissProgress();
			}

			@Override
			public void onFailed(JSONObject dataJson) {
				loginInProgress = false;
				dismissProgress();
				navigateToLogin(context);
			}
		});
	}

	private void navigateToLogin(Context context) {
		// Origin 8013 opens the screen with the id and url read from the bundle, and does nothing
		// when no bundle was set. Other origins choose the screen by loginType. The new-task flag
		// is true only when argFlag equals FLAG_ACTIVITY_NEW_TASK, so the default of -1 gives
		// false.
		if (8013 == origin) {
			if (args == null) {
				return;
			}
			ProLoginActivity.startWithIdAndUrl(context, args.getString("com.galnera.arg_id"), args.getString("com.galnera.arg_url"), argFlag);
		} else {
			if (loginType == LoginType.TYPE_DEFAULT) {
				ProLoginActivity.startWithOrigin(context,
						3,
						origin,
						argFlag == Intent.FLAG_ACTIVITY_NEW_TASK);
				if (context instanceof BaseActivity) {
					((BaseActivity) context).overridePendingTransition(R.anim.anim_enter_bottom_to_top, R.anim.anim_exit_alpha);
				}
			} else {
				ProLoginActivity.startWithNumberFlags(context,
						5,
						argFlag == Intent.FLAG_ACTIVITY_NEW_TASK);
			}
		}
	}

	public void dismissProgress() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				// Cleared so that the next showProgress builds a fresh dialog.
				progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initOneLogin(Context context) {
		// Turns logging off, sets both timeouts to 5000 and passes null to register.
		OneLoginHelper.with()
				.setLogEnable(false)
				.init(context, appKey)
				.setRequestTimeout(5000, 5000)
				.register(null);
	}

	public QuickLoginHelper setArguments(Bundle args, boolean newTask) {
		this.args = args;
		if (args != null) {
			// A missing origin or flag defaults to -1. A null bundle keeps the previous values.
			origin = args.getInt("com.galnera.arg_origin", -1);
			argId = args.getString("com.galnera.arg_id");
			argUrl = args.getString("com.galnera.arg_url");
			argFlag = args.getInt("com.galnera.arg_flag", -1);
		}
		return this;
	}

	public QuickLoginHelper setLoginType(@LoginType int loginType) {
		this.loginType = loginType;
		return this;
	}

	public void showProgress(Context context) {
		try {
			// A dialog is created only for a live activity context, so other contexts get none. An
			// existing dialog is reused.
			if (progressDialog == null && ActivityUtils.isActivityAlive(context)) {
				progressDialog = new HXProgressDialog(context).setDimAmount(0.5f);
			}
			if (progressDialog != null && !progressDialog.isShowing()) {
				progressDialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void startQuickLogin(Context context) {
		try {
			if (OneLoginHelper.with().isInitSuccess()) {
				if (loginInProgress) {    // 短时间不允许重复执行
					DebugLog.logInfo("jthou", "mLock return");
					return;
				} else {
					loginInProgress = true;
				}
				// The context must be stored before startOneLogin runs, because its callbacks use
				// it.
				this.context = context;
				showProgress(context);
				startOneLogin();
			} else {
				navigateToLogin(context);
			}

		} catch (Exception e) {
			// Any exception resets the flag and the dialog and falls back to the regular login
			// screen.
			e.printStackTrace();
			dismissProgress();
			loginInProgress = false;
			navigateToLogin(context);
		}
	}

}
