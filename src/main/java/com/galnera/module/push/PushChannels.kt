/*
 * Top-level helpers map the device ROM to a push vendor and keep vendor notification channels
 * named as expected. ROM detection comes from RomUtils and EnvironmentChecker, and getPhoneBrand
 * and the push-availability checks build on it. Both update functions need Android O or later and
 * read the current channel. They write it back only when its name differs, and they catch and
 * print any exception.
 */
package com.galnera.module.push

import androidx.core.app.NotificationManagerCompat

import com.blankj.utilcode.util.RomUtils
import com.galnera.base.App
import com.galnera.common.PushChannel
import com.galnera.module.user.HomeDataHolder

import android.app.NotificationManager
import android.os.Build

import java.util.Collections
import java.util.Locale

import app.rom.EnvironmentChecker

fun getOppoChannelName(): String {
    return OPPO_CHANNEL_NAME
}

fun getVivoChannelName(): String {
    return VIVO_CHANNEL_NAME
}

fun getVivoChannelId(): String {
    return VIVO_CHANNEL_ID
}

/**
 * The result is one of huawei, xiaomi, oppo, vivo or other. For example, a OnePlus ROM reports
 * oppo through getRomName, while any unlisted ROM becomes other.
 */
fun getPhoneBrand(): String {
    return when (getRomName()) {
        "huawei", "xiaomi", "oppo", "vivo" -> {
            getRomName()
        }
        else -> {
            "other"
        }
    }
}

fun getRomName(): String {
    // Lowercasing with Locale.ROOT keeps the comparisons independent of the device locale.
    return RomUtils.getRomInfo().name.lowercase(Locale.ROOT)
        .apply {
            // This return exits getRomName itself, so oneplus and realme both report as oppo, and
            // other names pass through unchanged.
            if (this == "oneplus" || this == "realme") {
                return "oppo"
            }
        }
}

fun isVendorPushSupported(): Boolean {
    return EnvironmentChecker.isSupported()
            || RomUtils.isOppo()
            || RomUtils.isOneplus()
}

/**
 * True for Huawei, Xiaomi or Vivo ROMs, or whenever isVendorPushSupported holds.
 */
fun isPushAvailable(): Boolean =
    RomUtils.isHuawei() || RomUtils.isXiaomi() || RomUtils.isVivo() || isVendorPushSupported()

fun isOreoOrLater(): Boolean {
    // Notification channels exist only from API 26, so the channel updates below skip older
    // devices.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}

fun updateVivoChannelName() {
    try {
        if (!RomUtils.isVivo()) {
            return
        }
        if (!isOreoOrLater()) {
            return
        }
        val notificationManagerCompat = NotificationManagerCompat.from(App.getInstance())
        val channel = notificationManagerCompat.getNotificationChannel(getVivoChannelId())
        // A missing channel is left alone; this function only renames a channel that already
        // exists.
        channel ?: return
        if (VIVO_CHANNEL_NAME == channel.name) {
            return
        }
        channel.name = VIVO_CHANNEL_NAME
        // Submitting an existing channel again updates its name, while Android keeps settings the
        // user changed, such as importance.
        notificationManagerCompat.createNotificationChannel(channel)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun updateOppoChannel() {
    try {
        if (!isOreoOrLater()) {
            return
        }
        if (!isVendorPushSupported()) {
            return
        }
        val notificationManagerCompat = NotificationManagerCompat.from(App.getInstance())
        // channel may be null here. The safe call makes the comparison false, so a missing channel
        // goes on to be created.
        val channel = notificationManagerCompat.getNotificationChannel("notification")
        // 避免重复设置
        if (getOppoChannelName() == channel?.name) {
            return
        }
        val channels = Collections.singletonList(
            PushChannel(
                "notification",
                getOppoChannelName(),
                NotificationManager.IMPORTANCE_DEFAULT
            )
        )
        // Channel creation goes through PushChannelABTestManager with the oppo key, not directly
        // through NotificationManagerCompat.
        PushChannelABTestManager.create("oppo")
            .createNotificationChannel(channels)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
