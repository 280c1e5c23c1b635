package com.galnera.module.circle.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galnera.base.BaseVBActivity
import com.galnera.databinding.ActivityCircleDetailBinding

/**
 * A circle's page, opened with the circle's id.
 */
class CircleDetailActivity : BaseVBActivity<ActivityCircleDetailBinding>() {

    val circleId: String? by lazy { intent.getStringExtra(EXTRA_CIRCLE_ID) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener { finish() }
    }

    companion object {
        private const val EXTRA_CIRCLE_ID = "com.galnera.arg_circle_id"

        @JvmStatic
        fun start(context: Context, circleId: String?) {
            val intent = Intent(context, CircleDetailActivity::class.java).putExtra(EXTRA_CIRCLE_ID, circleId)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
