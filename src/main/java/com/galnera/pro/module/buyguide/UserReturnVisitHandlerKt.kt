/*
 * Constants for the return-visit check: the missing-SKU key and a one-day interval in
 * milliseconds.
 */
@file:JvmName("UserReturnVisitHandlerKt")

package com.galnera.pro.module.buyguide

const val NULL_SKU_ID = "null_sku_id"

const val INTERVAL = 24 * 60 * 60 * 1000
