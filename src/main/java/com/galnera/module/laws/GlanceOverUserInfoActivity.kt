/*
 * Shows a read-only summary of the current user's profile from UserManager, with a placeholder
 * string in place of each empty field, and offers an export action. bindUserInfo fills every view
 * and wires the title bar and export listeners. It runs in onCreate and again when an event with
 * the refresh action arrives, so the page picks up user info fetched later. Export requires an
 * email: without one, a set-email dialog opens instead of ExportUserInfoActivity. Status-bar
 * colours are applied in initStatusBar and applied again on dark-mode changes while the activity
 * is alive.
 */
package com.galnera.module.laws

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.route.EventMessage
import com.galnera.R
import com.galnera.base.BaseVBActivity
import com.galnera.databinding.ProActivityGlanceOverBinding
import com.galnera.lib.base.imageloader.GlideHelper
import com.galnera.pro.util.GlideRoundTransform
import com.galnera.utils.ColorUtils
import com.galnera.utils.UserCache
import com.galnera.utils.UserManager
import com.galnera.widget.titlebar.SimpleTitleBarClickListener
import kotlin.jvm.JvmStatic

class GlanceOverUserInfoActivity : BaseVBActivity<ProActivityGlanceOverBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, GlanceOverUserInfoActivity::class.java)
            context.startActivity(starter)
        }

        /**
         * The email is read from UserManager when the click happens, not at bind time, so an email
         * set after the page was bound is taken into account.
         */
        private fun onExportClicked(activity: GlanceOverUserInfoActivity, view: View) {
            // A null user, a null email and an empty email all count as missing.
            val needSetEmail = TextUtils.isEmpty(UserManager.getInstance().user?.email)
            if (needSetEmail) {
                activity.showSetEmailDialog()
            } else {
                ExportUserInfoActivity.start(activity)
            }
        }
    }

    /**
     * Only null or empty text is swapped for the placeholder; whitespace-only text is returned
     * unchanged.
     */
    private fun getTextOrPlaceholder(text: String?): String {
        if (text.isNullOrEmpty()) {
            return getString(R.string.pro_glance_over_placeholder)
        }
        return text;
    }

    private fun getFocusAreaText(): String {
        // Puts the separator only between neighbouring entries, so [a, b, c] gives a、b、c. A null
        // user, a null list or an empty list gives an empty string, which then becomes the
        // placeholder.
        return StringBuilder().apply {
            UserManager.getInstance().user?.focus_list?.let {
                for (i in it.indices) {
                    append(it[i])
                    if (i < it.size - 1) {
                        append("、")
                    }
                }
            }
        }.toString().run {
            getTextOrPlaceholder(this)
        }
    }

    private fun bindUserInfo() {
        binding.apply {
            titleBar.setOnClickMenuListener(object : SimpleTitleBarClickListener() {
                override fun onLeftClick() {
                    onBackPressed()
                }
            })

            // The same placeholder drawable is shown while the avatar loads and when loading
            // fails.
            GlideHelper.withActivity(this@GlanceOverUserInfoActivity)
                    .load(UserManager.getInstance().avatar)
                    .transform(GlideRoundTransform(15))
                    .placeholder(R.drawable.ic_avatar_placeholder_150_150)
                    .error(R.drawable.ic_avatar_placeholder_150_150)
                    .into(ivAvatar)
            tvUsername.text = getTextOrPlaceholder(UserManager.getInstance().username)
            tvYijuhua.text = getTextOrPlaceholder(UserManager.getInstance().motto)
            tvCompany.text = getTextOrPlaceholder(UserManager.getInstance().company)
            tvProfession.text = getTextOrPlaceholder(UserManager.getInstance().position)
            tvFocusArea.text = getFocusAreaText()
            tvVipInfo.text = getTextOrPlaceholder(UserManager.getInstance().user?.vip?.vip_card_period_time)
            tvPhoneNo.text = getTextOrPlaceholder(UserManager.getInstance().mobile)
            tvWechat.text = getTextOrPlaceholder(UserManager.getInstance().weixinNickname)
            tvEmail.text = getTextOrPlaceholder(UserManager.getInstance().user?.email)
            tvOftenEmail.text = getTextOrPlaceholder(UserManager.getInstance().user?.often_email)
            // The version name comes from the installed app and has no placeholder fallback.
            tvAppVersion.text = getString(R.string.pro_glance_over_version_template, com.blankj.utilcode.util.AppUtils.getAppVersionName())

            // setOnClickListener replaces any earlier listener, so re-binding does not add a
            // second export handler.
            tvExport.setOnClickListener { v -> onExportClicked(this@GlanceOverUserInfoActivity, v) }
        }
    }

    private fun showSetEmailDialog() {
        GuideSetEmailDialog.newInstance().show(this)
    }

    override fun onDarkModeChanged(isDarkMode: Boolean) {
        // The status bar is only re-initialised while the activity is not finishing or destroyed,
        // because this callback can arrive late.
        if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(this)) {
            initStatusBar()
        }
    }

    override fun onMessageEvent(event: EventMessage?) {
        super.onMessageEvent(event)
        // A null event and an empty action both return here.
        if (TextUtils.isEmpty(event?.action)) {
            return
        }
        // All other actions are ignored. On a match, every field is re-read from UserManager and
        // rebound.
        if ("com.ralletia.actions_refresh_page_after_get_user_info" == event?.action) {
            bindUserInfo()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindUserInfo()
    }

    override fun initStatusBar() {
        super.initStatusBar()
        // Colours and the dark-mode flag are read on every call, so they follow the current
        // mode.
        statusBarHelper?.statusBarColor(ColorUtils.getStatusBarColor())
                ?.navigationBarColor(ColorUtils.getNavigationBarColor())
                ?.statusBarDarkFont(!UserCache.isDarkMode, 0.2f)
                ?.init()
    }

}
