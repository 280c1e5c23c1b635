/*
 * Resolves the device ROM and keeps OEM notification channel names in line with
 * HomeDataHolder.homeData, falling back to built-in defaults. The ROM checks feed two routines:
 * createPushChannelIfNeed registers the "notification" channel on OPPO-family devices, and
 * adjustChannelName renames an existing vivo channel. Both return early below API 26, where
 * notification channels don't exist, and both print and swallow any exception.
 */
package com.galnera.module.push

import android.os.Build

import androidx.core.app.NotificationManagerCompat

import com.blankj.utilcode.util.RomUtils
import com.galnera.base.App
import com.galnera.common.PushChannel
import com.galnera.module.user.HomeDataHolder

import java.util.Collections

/**
 * Top-level vals are evaluated once, when this file's class is first loaded, so a homeData that
 * arrives later does not change them.
 */
val VIVO_CHANNEL_ID =  HomeDataHolder.homeData?.vivo_channel_id ?: "vivo_push_channel"
val VIVO_CHANNEL_NAME = HomeDataHolder.homeData?.vivo_channel_name ?: "服务通知"
val OPPO_CHANNEL_NAME =  HomeDataHolder.homeData?.oppo_channel_name ?: "服务通知"


// OnePlus and realme ROMs are reported as "oppo"
val ROM_NAME: String
    get() {
        val name = RomUtils.getRomInfo().name
        val nameLowercase = name.lowercase()
        return if ("oneplus" == nameLowercase || "realme" == nameLowercase)
            "oppo" else nameLowercase
    }

fun isGeneralizedOppo() = app.rom.EnvironmentChecker.isSupported()
        ||  RomUtils.isOppo() ||  RomUtils.isOneplus()

fun isTargetVersion() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

fun isTargetDevice() =  RomUtils.isHuawei() || RomUtils.isXiaomi() || RomUtils.isVivo() || isGeneralizedOppo()

fun createPushChannelIfNeed() {
    try {
        if (isTargetVersion() && isGeneralizedOppo()) {
            val notificationManager = NotificationManagerCompat.from(App.getInstance())
            val notificationChannel = notificationManager.getNotificationChannel("notification")
            // A missing channel yields null here, which never equals the name, so creation goes
            // ahead; a channel that already carries the name skips the call.
            if (OPPO_CHANNEL_NAME == notificationChannel?.name) {
                return
            }
            val pushChannels = Collections.singletonList(PushChannel("notification", OPPO_CHANNEL_NAME, 3))
            PushChannelABTestManager.create("oppo").createNotificationChannel(pushChannels)
        }
    }catch (e: Exception) {
        e.printStackTrace()
    }
}

fun adjustChannelName() {
    try {
        if (!RomUtils.isVivo()) {
            return
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        val notificationManager = NotificationManagerCompat.from(App.getInstance())
        // Only an existing vivo channel is renamed; none is created here. Re-registering the same
        // id updates the channel's name in place.
        val serviceChannel = notificationManager.getNotificationChannel(VIVO_CHANNEL_ID) ?: return
        if (VIVO_CHANNEL_NAME == serviceChannel.name) {
            return
        }
        serviceChannel.name = VIVO_CHANNEL_NAME
        notificationManager.createNotificationChannel(serviceChannel)
    }catch (e: Exception) {
        e.printStackTrace()
    }
}
