/*
 * Lets the user type a URL and open it through WebPageRouter. onViewCreated binds the views before
 * setupViews reads them; a text watcher enables the button only while the trimmed text passes
 * RegexUtils.isURL, and the debounced click reads the text again and passes it on. The bound data
 * is not used.
 */
package com.galnera.module.god.viewbinder;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.RegexUtils;
import com.galnera.R;
import com.galnera.component.viewbinder.base.BundleViewBinder;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.viewclicks.ViewClickUtils;

import app.router.WebPageRouter;

public class RouteViewBinder extends BundleViewBinder<Object> {

    @Bind(R.id.et_route_url)
    EditText mRouteUrlEt;

    @Bind(R.id.btn_route_load)
    Button mRouteBtn;

    private void onRouteClick(View v) {
        // The text is trimmed just as in the enabling check, so surrounding spaces that passed
        // that check are not sent to the router.
        String url = mRouteUrlEt.getText().toString().trim();
        WebPageRouter.openUrl(getContext(), url);
        }

    /**
     * Empty text, a false result from RegexUtils.isURL on the trimmed text, or any exception leaves the
     * button disabled.
     */
    private void updateRouteButton(String text) {
        try {
            if (TextUtils.isEmpty(text)) {
                mRouteBtn.setEnabled(false);
                return;
                }
            mRouteBtn.setEnabled(RegexUtils.isURL(text.trim()));
            } catch (Exception e) {
            e.printStackTrace();
            mRouteBtn.setEnabled(false);
            }
        }

    private void setupViews() {
        mRouteUrlEt.setTextColor(ColorUtils.getColor(getContext(), R.color.dn_test_god_title));
        // Each edit re-checks the whole current text, so the button state follows the latest
        // content.
        mRouteUrlEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateRouteButton(s.toString());
                }

            @Override
            public void afterTextChanged(Editable s) {
                }
            });
        // Run once by hand because the watcher only fires on later edits, so an empty field starts
        // with the button disabled.
        updateRouteButton(mRouteUrlEt.getText().toString());

        ViewClickUtils.setDefaultDebouncedClickListener(mRouteBtn, (view) -> {
            onRouteClick(view);
            });
        }

    @Override
    protected void onViewCreated(@NonNull View rootView) {
        ButterKnife.bind(this, rootView);
        setupViews();
        }

    @Override
    protected void onDataBinding(@NonNull View view, Object data) {
        }

}
