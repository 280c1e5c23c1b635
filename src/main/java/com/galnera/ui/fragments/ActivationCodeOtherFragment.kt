/*
 * A tab page that shows a redemption code's type, code and validity period, and on a button click
 * copies the code and opens its exchange link through a browser chooser. bindRights fills the
 * views and keeps the data in otherRights, which the click handler reads later, so clicks do
 * nothing until bindRights has run.
 */
package com.galnera.ui.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.galnera.R
import com.galnera.base.App
import com.galnera.base.BaseVBFragment
import com.galnera.common.OtherRights
import com.galnera.common.ToastHelper
import com.galnera.databinding.FragmentActivationCodeOtherBinding
import com.galnera.pro.module.main.optional.TabTitleProvider
import com.galnera.utils.Otherwise
import com.galnera.utils.ClipboardUtils
import com.galnera.utils.WithData
import com.galnera.utils.viewclicks.ViewClick

class ActivationCodeOtherFragment : BaseVBFragment<FragmentActivationCodeOtherBinding>(), TabTitleProvider {

    /**
     * Set only by bindRights; copyCodeAndOpen ignores a button click before bindRights.
     */
    private lateinit var otherRights: OtherRights

    companion object {
        fun newInstance(): ActivationCodeOtherFragment {
            return ActivationCodeOtherFragment()
        }
    }

    override fun getTabTitle(): String {
        return App.getInstance().getString(R.string.pro_other_rights)
    }

    fun bindRights(data: OtherRights) {
        binding.apply {
            // Stored before the views are filled so a later button click copies and opens this
            // same entry.
            otherRights = data
            tvMemberType.text = getString(R.string.pro_redemption_code_type, data.title)
            tvCode.text = data.code
            tvValidPeriod.text = getString(R.string.pro_exchange_valid_period, data.expr_time)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewClick.clicks(binding.button) {
            copyCodeAndOpen(it)
        }
    }

    private fun copyCodeAndOpen(view: View) {
        if (!::otherRights.isInitialized) return
        //复制兑换码
        ClipboardUtils.copyText(otherRights.code)
        ToastHelper.showShortRes(R.string.copy_success)
        // The browser opens only when ActivityUtils reports the context alive; otherwise the code
        // is still copied and the toast still shows.
        if (ActivityUtils.isActivityAlive(context)) {
            openInBrowser(context!!, otherRights.exchange_url)
            WithData(Unit)
        } else {
            Otherwise
        }

    }

    /**
     * 在浏览器中打开
     *
     * @param url 链接
     */
    fun openInBrowser(context: Context, url: String?) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val contentUrl = Uri.parse(url)
        intent.data = contentUrl
        // A null result means no installed app handles the URL, so a toast is shown instead of
        // starting anything.
        if (intent.resolveActivity(context.packageManager) != null) {
            var builder = Intent.createChooser(intent, context.getString(R.string.pro_choose_browser_to_open_file))
            // An application context has no task of its own, so the chooser needs
            // FLAG_ACTIVITY_NEW_TASK to start from it.
            if (context is App) {
                builder.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(builder)
        } else {
            ToastHelper.showShortRes(R.string.pro_no_browser)
        }
    }
}
