package com.ralletia;

import org.android.agoo.mezu.MeizuPushReceiver;

/**
 * MeiZu Push 接收接口
 */

public class MeiZuPushReceiver extends MeizuPushReceiver {
}
