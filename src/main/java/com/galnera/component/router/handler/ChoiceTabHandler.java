/*
 * Routes to the choice tab: it posts a tab-switch EventMessage on the default EventBus, then
 * starts ProMainActivity at tab index 2.
 */
package com.galnera.component.router.handler;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import cn.refactor.columbus.RouteBuilder;

import com.galnera.R;
import com.galnera.pro.module.main.ProMainActivity;

import app.route.EventMessage;

import org.greenrobot.eventbus.EventBus;

import routing.RouteHandler;

public class ChoiceTabHandler extends RouteHandler {
    @Override
    public void handle(@NonNull Context context, @NonNull RouteBuilder builder) {
        EventBus.getDefault().post(new EventMessage("com.galnera.action.switchtotab_choice"));
        ProMainActivity.startAtTab(context, 2);
        // overridePendingTransition exists only on Activity, so any other context keeps the
        // default transition.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, R.anim.alpha_exit);
        }
    }
}
