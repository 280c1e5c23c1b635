/*
 * Extends IViewHolderExposure so an indirectly nested child view can reach the outer ViewHolder's
 * exposure listener, or null when there is none.
 */
package com.galnera.pro.util

import com.galnera.pro.module.main.deep.ProDeepChildOnExposureListener

/**
 * 曝光接口2, 间接子布局可获取到外层ViewHolder曝光统计的监听
 */
interface IViewHolderExposure2 : IViewHolderExposure {

    fun getOnExposureListener(): ProDeepChildOnExposureListener?
}
