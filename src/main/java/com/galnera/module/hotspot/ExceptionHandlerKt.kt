package com.galnera.module.hotspot

// Default error handling does nothing.
fun onError(listener: InterpretationShareVC.ShareListener?, throwable: Throwable?) {

}
