package com.galnera.pro.module.main.deep.hotspot.list.data

import com.galnera.common.HotSpotInterpretation

/**
 * One page of the hot-spot interpretation list: the page title and its interpretations.
 */
class InterpretationListResponse {
    var title: String? = null
    var datalist: MutableList<HotSpotInterpretation> = mutableListOf()
}
