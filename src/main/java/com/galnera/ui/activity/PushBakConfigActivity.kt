/*
 * Debug screen whose three buttons create, delete and rename notification channels. On versions
 * before Android O each handler returns at once, since NotificationChannel only exists from O on.
 * Delete and adjust then print the channel state through NotificationsUtils, between two matching
 * log lines.
 */
package com.galnera.ui.activity

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import com.galnera.base.App
import com.galnera.base.BaseVBActivity
import com.galnera.databinding.ActivityPushBakConfigBinding
import com.galnera.utils.NotificationsUtils
import com.galnera.utils.log

class PushBakConfigActivity : BaseVBActivity<ActivityPushBakConfigBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.channelCreate.setOnClickListener {
            createChannel()
        }
        binding.channelDelete.setOnClickListener {
            deleteChannel()
        }
        binding.channelAdjust.setOnClickListener {
            adjustChannel()
        }
    }

    private fun createChannel() {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
            return
        }
        val manager  = NotificationManagerCompat.from(this)
        // Registers the channel with id "notification" at default importance; creating an id that
        // already exists adds no second channel.
        val normalChannel = NotificationChannel("notification", "推送通知", NotificationManager.IMPORTANCE_DEFAULT)
        manager.createNotificationChannel(normalChannel)
        log("createChannel")
    }

    private fun deleteChannel() {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
            return
        }
        val manager  = NotificationManagerCompat.from(App.getInstance())
        // An empty keep-list removes every channel the app has created
        manager.deleteUnlistedNotificationChannels(listOf())
        log("deleteChannel")
        NotificationsUtils.printPushChanelInfo()
        log("deleteChannel")

    }

    private fun adjustChannel() {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
            return
        }
        val manager  = NotificationManagerCompat.from(this)
       val channel = manager.getNotificationChannel("upush_default")
        // If no "upush_default" channel exists, nothing is renamed and nothing is logged.
        channel?:return
        channel.name = "新通知渠道名字"
        // Re-registering an existing id updates its name while keeping the settings the user
        // changed, which is how the rename reaches the system.
        manager.createNotificationChannel(channel)
        log("adjustChannel")
        NotificationsUtils.printPushChanelInfo()
        log("adjustChannel")
    }
}
