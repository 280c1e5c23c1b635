package com.galnera.module.circle.list

import android.os.Bundle
import com.galnera.base.BaseVBActivity
import com.galnera.databinding.ActivityCircleListBinding

/**
 * The circles, page by page in its view pager.
 */
class CircleListActivity : BaseVBActivity<ActivityCircleListBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener { finish() }
    }
}
