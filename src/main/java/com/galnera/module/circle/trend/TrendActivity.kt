/*
 * Hosts a TrendFragment built from the id that start puts into the intent, and exposes it through
 * getFragment. It also reports analytics events for the page. Each reset of the stay timer logs a
 * pageView with action type 20. Each stay report logs a pageStay with action type 21, carrying its
 * start time and duration bounds. Both events read the same intent extra, under the key circle_id
 * for views and dynamic_id for stays.
 */
package com.galnera.module.circle.trend

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galnera.base.BaseVBActivity
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.ha.v2.StayTimeCallbackAdapter
import com.galnera.databinding.ActivityContainerBinding

class TrendActivity: BaseVBActivity<ActivityContainerBinding>() {

    private var fragment: TrendFragment? = null
    fun getFragment(): TrendFragment? {
        return fragment
    }

    companion object {
        fun start(context: Context, id: String?, flags: Int = 0) {
            val intent = Intent(context, TrendActivity::class.java)
            intent.putExtra("com.galnera.arg_id", id)
            // A flags value of 0 or less leaves the intent's default flags untouched.
            if (flags > 0) {
                intent.flags = flags
            }
            context.startActivity(intent)
        }
    }

    override fun isPageTrackEnabled(): Boolean {
        return true
    }

    override fun getPageName(): String {
        return "dynamic_detail"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = intent.getStringExtra("com.galnera.arg_id")
        // After recreation the fragment manager has already restored the fragment into the content
        // container. Looking it up first keeps a second copy from being stacked on top, and keeps
        // the field pointing at the visible instance.
        fragment = supportFragmentManager.findFragmentById(android.R.id.content) as? TrendFragment
        if (fragment == null) {
            fragment = TrendFragment.newInstance(id)
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, fragment!!)
                .commit()
        }

        initTracking()
    }

    private fun initTracking() {
        setStayTimeListener(object : StayTimeCallbackAdapter() {
            override fun onReport(startTime: Long, durationStart: Long, durationEnd: Long, end: Boolean) {
                super.onReport(startTime, durationStart, durationEnd, end)

                // stay_etime receives durationEnd only on the final report (end true).
                // Intermediate reports send an empty string.
                val log = LogBuilderFactory.create()
                    .from(this@TrendActivity)
                    .setActionType(21)
                    .setEventName("pageStay")
                    .addCustomParam("durations_start", "${durationStart}")
                    .addCustomParam("durations_end", "${durationEnd}")
                    .addCustomParam("stay_stime", "${startTime}")
                    .addCustomParam("stay_etime", if (end) "${durationEnd}" else "")
                    .addCustomParam("dynamic_id", intent?.getStringExtra("com.galnera.arg_id"))
                    .addCustomParam("tracking_id", "523052c885565d2202aa8f3f21ee5fd6")
                    .build()

                HaUploader.addLog(log)
            }

            // The base onReset is not invoked. This override sends the page-view log for the same
            // id, labelled circle_id here rather than dynamic_id.
            override fun onReset() {
                val log = LogBuilderFactory.create()
                    .from(this@TrendActivity)
                    .setActionType(20)
                    .setEventName("pageView")
                    .addCustomParam("circle_id", intent.getStringExtra("com.galnera.arg_id"))
                    .addCustomParam("tracking_id", "b1d2805c3bf39cc65a634ae7a9ea3035")
                    .build()

                HaUploader.addLog(log)
            }
        })
    }
}
