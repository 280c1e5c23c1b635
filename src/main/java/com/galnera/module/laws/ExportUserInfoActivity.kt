/*
 * Runs a two-step export of the signed-in user's data. A tap on the code button requests a
 * verification code for the stored mobile number and country. The code field starts the export by
 * itself once its length equals its passwordLength. Both requests are bound to the activity's
 * DESTROY event. A successful export replaces the whole content view with a success layout that
 * shows the account email; a failed or empty reply keeps the input screen and toasts the server
 * message.
 */
package com.galnera.module.laws

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.widget.doAfterTextChanged
import com.galnera.R
import com.galnera.base.BaseVBActivity
import com.galnera.common.ToastHelper
import com.galnera.component.net.HttpResponse
import com.galnera.component.net.model.User
import com.galnera.databinding.ProActivityExportUserInfoBinding
import com.galnera.databinding.ProActivityExportUserInfoSuccessBinding
import com.galnera.utils.UserManager
import com.galnera.widget.titlebar.SimpleTitleBarClickListener
import com.lzy.okgo.model.Response
import com.trello.rxlifecycle.android.ActivityEvent
import subscriber.HttpSubscriber

/**
 * Exports the signed-in user's data to the account email: a code goes to the account phone, and
 * once the code is entered in full the export is requested and the success page is shown.
 */
class ExportUserInfoActivity : BaseVBActivity<ProActivityExportUserInfoBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context) = context.startActivity(Intent(context, ExportUserInfoActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleBar.setOnClickMenuListener(object : SimpleTitleBarClickListener() {
            override fun onLeftClick() {
                onBackPressed()
            }
        })
        // A missing mobile number is formatted as an empty string rather than null.
        binding.tvPrompt.text = getString(R.string.export_user_info_code_to, UserManager.getInstance().mobile ?: "")
        binding.tvGetMessageCode.setOnClickListener { requestCode() }
        // Runs on every edit and sends the export only at the exact full length; for example, with
        // a passwordLength of 6 the sixth digit sends it.
        binding.etPhoneCodeInput.doAfterTextChanged {
            if (it != null && it.length == binding.etPhoneCodeInput.passwordLength) export(it.toString())
        }
    }

    private fun requestCode() {
        val user = UserManager.getInstance()
        // Null mobile or country values are sent as empty strings. The reply body is never read,
        // so any successful completion shows the code-sent toast.
        DataRepo.getExportInfoVerifyCode(user.mobile ?: "", user.country ?: "")
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : HttpSubscriber<Response<HttpResponse<User>>>() {
                override fun onSuccess(t: Response<HttpResponse<User>>?) {
                    ToastHelper.showShortRes(R.string.export_user_info_code_sent)
                }
            })
    }

    private fun export(captcha: String) {
        DataRepo.exportUserInfo(captcha)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : HttpSubscriber<Response<HttpResponse<Any>>>() {
                override fun onSuccess(t: Response<HttpResponse<Any>>?) {
                    val body = t?.body()
                    // A null body and a false success flag both keep this screen; the toasted
                    // message is null when there is no body.
                    if (body == null || !body.success) {
                        ToastHelper.showShortText(body?.message)
                        return
                    }
                    val success = ProActivityExportUserInfoSuccessBinding.inflate(layoutInflater)
                    success.tvPrompt.text = getString(R.string.export_user_info_sent_to, UserManager.getInstance().user?.email ?: "")
                    success.tvConfirm.setOnClickListener { finish() }
                    // From here on the input binding's views are no longer part of the layout.
                    setContentView(success.root)
                }
            })
    }
}
