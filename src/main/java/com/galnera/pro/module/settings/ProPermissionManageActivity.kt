/*
 * Builds one TextView row for each dangerous permission the app requests, labelled with the
 * permission's name and whether it is granted or denied. showPermissions runs from onResume and
 * clears and rebuilds the LinearLayout each time. That way, changes made in the system settings
 * show when the user comes back. Each row opens the app's details screen in the settings.
 */
package com.galnera.pro.module.settings

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.LinearLayout
import android.widget.TextView
import com.galnera.R
import com.galnera.base.BaseActivity
import com.galnera.widget.titlebar.SimpleTitleBarClickListener
import com.galnera.widget.titlebar.TitleBar

/**
 * Permission management: each runtime permission the app asks for, with whether it is granted. A
 * row opens the app's page in the system settings, where permissions are changed; the list is
 * read again on return.
 */
class ProPermissionManageActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ProPermissionManageActivity::class.java))
        }
    }

    override fun getLayoutResId(): Int = R.layout.pro_activity_permission_manage

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TitleBar>(R.id.title_bar).setOnClickMenuListener(object : SimpleTitleBarClickListener() {
            override fun onLeftClick() {
                finish()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        showPermissions()
    }

    private fun showPermissions() {
        val list = findViewById<LinearLayout>(R.id.ll_permissions)
        list.removeAllViews()
        // requestedPermissions is null when the app requests no permissions. orEmpty then makes
        // the loop run zero times and the list stays empty.
        val requested = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
        for (name in requested.orEmpty()) {
            val info = try {
                // A permission the system does not define throws NameNotFoundException and is
                // skipped.
                packageManager.getPermissionInfo(name, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                continue
            }
            // Only dangerous permissions are listed. Normal and signature permissions are granted
            // at install time, and the user cannot change them in settings.
            if (protection(info) != PermissionInfo.PROTECTION_DANGEROUS) continue
            val granted = checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED
            list.addView(TextView(this).apply {
                text = getString(R.string.pro_permission_manage_item, info.loadLabel(packageManager),
                    getString(if (granted) R.string.pro_permission_granted else R.string.pro_permission_denied))
                val padding = resources.getDimensionPixelSize(R.dimen.pro_permission_manage_padding)
                setPadding(padding, padding, padding, padding)
                setOnClickListener { openAppSettings() }
            })
        }
    }

    /**
     * From API 28, PermissionInfo.protection gives the base protection level directly. On older
     * versions the base bits are masked out of protectionLevel, which can also carry flag bits.
     */
    @Suppress("DEPRECATION")
    private fun protection(info: PermissionInfo): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.protection else info.protectionLevel and PermissionInfo.PROTECTION_MASK_BASE

    private fun openAppSettings() {
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
    }
}
