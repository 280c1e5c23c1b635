package com.galnera.pro.module.main.mine

/** A page that shows the member recommendation after a purchase: it reloads it and hands out its share link. */
interface MemberRecommendItem {

    fun refreshMemberRecommend()

    fun getShareUrl(): String?
}
