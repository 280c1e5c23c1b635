/*
 * Applies a remotely delivered notification-channel strategy once per config version.
 * parseHandlePushChannel reads the "push_channel" value from DaltaVel, parses it as a JSON list of
 * PushChannelStrategy, and keeps the first entry whose platform_source matches ROM_NAME. It then
 * compares that entry's version with the one stored in MMKV. When the strategy is newer, create
 * picks a PushChannelAction for the platform, and update_type decides which create or delete calls
 * that action receives.
 */
package com.galnera.module.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galnera.android.daltavel.DaltaVel
import com.galnera.base.App
import com.galnera.common.PushChannel
import com.galnera.common.PushChannelStrategy
import com.tencent.mmkv.MMKV
import java.util.Collections
import java.util.Locale

object PushChannelABTestManager {

    fun parseHandlePushChannel() {
        try {
            // 没有 push_channel 配置时，按默认规则创建渠道
            val abValue = DaltaVel.get("push_channel")

            // With no config at all, createPushChannelIfNeed runs instead, and the finally block
            // still removes the key.
            if (abValue?.data.isNullOrEmpty()) {
                createPushChannelIfNeed()
                return
            }

            // 解析 ab 是否可以进行渠道相关的操作
            val gson = Gson()
            // Malformed JSON throws here and lands in the catch, so nothing is stored or changed
            // for that config.
            val value = gson.fromJson<List<PushChannelStrategy>>(abValue?.data, object : TypeToken<List<PushChannelStrategy>>() {
            }.type)

            // The match ignores case. When nothing matches, the method returns without touching
            // channels or the stored version.
            val strategyList = value.filter {
                ROM_NAME.equals(it.platform_source, ignoreCase = true)
            }

            if (strategyList.isEmpty()) {
                return
            }

            // 做差异处理
            val strategy = strategyList[0]
            // Example: a stored 3 and a strategy version of 5 run the action and store 5; a later
            // config still at 5 returns here.
            val localVersion = MMKV.defaultMMKV().getInt("push_channel_config_version", 0)
            // 只有当当前版本小于配置版本时，才进行操作
            if (localVersion >= strategy.version) {
                return
            }
            // The version is saved before the action runs, so an action that throws is not retried
            // for the same version.
            MMKV.defaultMMKV().putInt("push_channel_config_version", strategy.version)
            val action = create(strategy.platform_source)
            when (strategy.update_type) {
                // 删除全部渠道，再创建 channel_list 对应的渠道
                0 -> {
                    // Deleting must come first, because the reverse order would remove the
                    // channels just created.
                    action.deleteNotificationChannel()
                    action.createNotificationChannel(strategy.channel_list)
                }
                // 创建渠道 - 直接创建 channel_list 对应的渠道
                1 -> action.createNotificationChannel(strategy.channel_list)
                // 删除全部通知渠道
                2 -> action.deleteNotificationChannel()
                // 删除 channel_list 对应的渠道
                3 -> action.deleteNotificationChannel(strategy.channel_list)
                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs on every path, including the early returns and the catch, so the key is removed
            // whether or not a strategy was applied.
            DaltaVel.remove("push_channel")
        }
    }

    /**
     * The platform is looked at only when both checks pass; otherwise the no-op Other is returned.
     * The platform is lowercased first, so "OnePlus" maps to Oppo.
     */
    fun create(platform: String): PushChannelAction {
        return when {
            isTargetDevice() && isTargetVersion() -> when (platform.lowercase(Locale.getDefault())) {
                "huawei" -> HuaWei()
                "xiaomi" -> XiaoMi()
                "vivo" -> Vivo()
                "oppo", "oneplus", "realme" -> Oppo()
                else -> Other()
            }
            else -> Other()
        }
    }

    /**
     * These are the three operations that update_type selects among: create the listed channels,
     * delete the listed channels by id, or delete every channel.
     */
    interface PushChannelAction {
        fun createNotificationChannel(channelList: List<PushChannel>)
        fun deleteNotificationChannel(channelList: List<PushChannel>)
        fun deleteNotificationChannel()
    }

    class HuaWei : PushChannelAction {

        override fun createNotificationChannel(channelList: List<PushChannel>) {}

        override fun deleteNotificationChannel(channelList: List<PushChannel>) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManagerCompat = NotificationManagerCompat.from(App.getInstance())
                channelList.forEach {
                    // 删除已创建的渠道
                    notificationManagerCompat.deleteNotificationChannel(it.id)
                }
            }
        }

        override fun deleteNotificationChannel() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManagerCompat = NotificationManagerCompat.from(App.getInstance())
                // deleteUnlistedNotificationChannels removes channels whose ids are not in the
                // given list, so an empty list asks for all of the app's channels to be removed.
                notificationManagerCompat.deleteUnlistedNotificationChannels(Collections.emptyList())
            }
        }
    }

    class XiaoMi : PushChannelAction {

        override fun createNotificationChannel(channelList: List<PushChannel>) {}

        override fun deleteNotificationChannel(channelList: List<PushChannel>) {}

        override fun deleteNotificationChannel() {}
    }

    class Vivo : PushChannelAction {

        override fun createNotificationChannel(channelList: List<PushChannel>) {}

        override fun deleteNotificationChannel(channelList: List<PushChannel>) {}

        override fun deleteNotificationChannel() {}
    }

    class Oppo : PushChannelAction {

        override fun createNotificationChannel(channelList: List<PushChannel>) {
            // NotificationChannel exists only from API 26, so older releases skip creation.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return
            }
            // 创建渠道
            val notificationManagerCompat = NotificationManagerCompat.from(App.getInstance())
            channelList.forEach {
                // Each channel gets default importance. For an id that already exists, Android
                // keeps the user's settings and may update only the name.
                val notificationChannel = NotificationChannel(it.id, it.name, NotificationManager.IMPORTANCE_DEFAULT)
                notificationManagerCompat.createNotificationChannel(notificationChannel)
            }
        }

        override fun deleteNotificationChannel(channelList: List<PushChannel>) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManagerCompat = NotificationManagerCompat.from(App.getInstance())
                channelList.forEach {
                    // 删除已创建的渠道
                    notificationManagerCompat.deleteNotificationChannel(it.id)
                }
            }
        }

        override fun deleteNotificationChannel() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManagerCompat = NotificationManagerCompat.from(App.getInstance())
                notificationManagerCompat.deleteUnlistedNotificationChannels(Collections.emptyList())
            }
        }
    }

    class Other : PushChannelAction {

        override fun createNotificationChannel(channelList: List<PushChannel>) {}

        override fun deleteNotificationChannel(channelList: List<PushChannel>) {}

        override fun deleteNotificationChannel() {}
    }
}
