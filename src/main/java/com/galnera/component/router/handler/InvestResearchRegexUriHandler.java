/*
 * Opens the invest-research fragment inside the shared secondary-page activity for any matched
 * URI. Only the navigation flags are taken from the navigation.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.galnera.base.CommonSecondaryPageActivity;
import com.galnera.pro.module.dynamic.InvestResearchSecondaryPageFragment;

public class InvestResearchRegexUriHandler extends DefaultRegexUriHandler {

    public InvestResearchRegexUriHandler() {
    }

    @Override
    public void handleUriInternal(@NonNull Context context, @NonNull Navigation navigation) {
        CommonSecondaryPageActivity.Companion.start(context, null, InvestResearchSecondaryPageFragment.class.getName(),  navigation.getFlags());
    }

}
