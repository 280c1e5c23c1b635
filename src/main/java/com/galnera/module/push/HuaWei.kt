package com.galnera.module.push

/**
 * Huawei keeps the default guide rules of PushAction: its push channel needs no switch screen.
 */
class HuaWei : PushAction
