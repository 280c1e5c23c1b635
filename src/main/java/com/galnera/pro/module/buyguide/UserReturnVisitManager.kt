package com.galnera.pro.module.buyguide

import android.content.Context

/**
 * Return-visit survey records, one per sku/url pair: how often the survey was shown, when last,
 * and whether the user went to write it. Kept in the app's preferences.
 */
class UserReturnVisitManager(context: Context) {

    class Record(val times: Int, val last_popup_time: Long, val write: Boolean)

    private val prefs = context.applicationContext.getSharedPreferences("user_return_visit", Context.MODE_PRIVATE)

    fun query(skuId: String?, url: String): Record? {
        val value = prefs.getString(key(skuId, url), null) ?: return null
        val parts = value.split(",")
        return Record(parts[0].toInt(), parts[1].toLong(), parts[2].toBoolean())
    }

    /** The first showing: once, now, not written. */
    fun insert(skuId: String?, url: String) = save(skuId, url, Record(1, System.currentTimeMillis(), false))

    /** One more showing, now. */
    fun updateTimes(skuId: String?, url: String) {
        val record = query(skuId, url) ?: return insert(skuId, url)
        save(skuId, url, Record(record.times + 1, System.currentTimeMillis(), record.write))
    }

    fun updateWrite(skuId: String?, url: String) {
        val record = query(skuId, url) ?: Record(1, System.currentTimeMillis(), false)
        save(skuId, url, Record(record.times, record.last_popup_time, true))
    }

    private fun save(skuId: String?, url: String, record: Record) {
        prefs.edit().putString(key(skuId, url), "${record.times},${record.last_popup_time},${record.write}").apply()
    }

    private fun key(skuId: String?, url: String) = "$skuId|$url"
}
