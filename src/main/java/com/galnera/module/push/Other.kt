package com.galnera.module.push

/**
 * Any ROM without its own push channel rules, and any system below Oreo, uses the defaults of PushAction.
 */
class Other : PushAction
