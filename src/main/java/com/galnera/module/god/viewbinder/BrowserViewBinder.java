/*
 * Runs a panel where the user types a URL, picks one of three ways to open it in a spinner, and
 * taps a button to open it. onViewCreated binds the views first and then calls setupViews, which
 * reads those fields and would fail on them if the order were swapped. A text watcher keeps the
 * button enabled only while the text looks like a URL, and the debounced click reads the spinner
 * position in onLoadClick to choose among the three open methods. The bound data is not used.
 */
package com.galnera.module.god.viewbinder;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Bind;
import butterknife.ButterKnife;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.RegexUtils;
import com.galnera.R;
import com.galnera.component.browser.BrowserNavigator;
import com.galnera.component.browser.BrowserPageParameter;
import com.galnera.component.viewbinder.base.BundleViewBinder;
import com.galnera.ui.activity.HXBrowserActivity;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.viewclicks.ViewClickUtils;

public class BrowserViewBinder extends BundleViewBinder<Object> {

    @Bind(R.id.btn_browser_load)
    Button mBrowserLoadBtn;

    @Bind(R.id.et_browser_url)
    EditText mBrowserUrlEt;

    @Bind(R.id.spinner_browser)
    AppCompatSpinner mSpinner;

    /**
     * Fills the spinner from the browser_arrays resource; the order of those entries must match
     * the positions that onLoadClick switches on.
     */
    private void initSpinner(@NonNull AppCompatSpinner spinner) {
        String[] mStringArray = getContext().getResources().getStringArray(R.array.browser_arrays);
        ArrayAdapter mAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, mStringArray);

        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(mAdapter);

        // The listener does nothing because the choice is read from the spinner only when the
        // button is clicked.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

        // Position 0 makes opening through BrowserNavigator the default choice.
        spinner.setSelection(0);
        }

    private void onLoadClick(View v) {
        String url = mBrowserUrlEt.getText().toString().trim();

        // Position 0 opens through BrowserNavigator, 1 opens HXBrowserActivity, and 2, any later
        // entry, or -1 when nothing is selected falls to an external ACTION_VIEW intent.
        int position = mSpinner.getSelectedItemPosition();
        switch (position) {
            case 0:
                openInBrowser(url);
                break;
            case 1:
                openInHxBrowser(url);
                break;
            case 2:
                openExternal(url);
                break;
            default:
                openExternal(url);
                break;
            }
        }

    private void openInBrowser(@NonNull String url) {
        BrowserPageParameter parameter = new BrowserPageParameter();
        // The navigator receives the URL after appendBrowserType has applied the BROWSER type, not
        // the raw typed text.
        parameter.setUrl(BrowserNavigator.appendBrowserType(url, BrowserNavigator.BrowserType.BROWSER));
        BrowserNavigator.openPage(getContext(), parameter);
        }

    private void openInHxBrowser(@NonNull String url) {
        HXBrowserActivity.start(getContext(), url);
        }

    private void openExternal(@NonNull String url) {
        // An implicit VIEW intent lets the system choose which installed app handles the URL.
        Intent it = new Intent();
        it.setAction(Intent.ACTION_VIEW);
        it.setData(Uri.parse(url));
        getContext().startActivity(it);
        }

    /**
     * Empty text disables the button before RegexUtils.isURL is consulted, and any exception from the check
     * also disables it. The button is enabled only when RegexUtils.isURL returns true for the trimmed text.
     */
    private void updateLoadButton(String text) {
        try {
            if (TextUtils.isEmpty(text)) {
                mBrowserLoadBtn.setEnabled(false);
                return;
                }
            mBrowserLoadBtn.setEnabled(RegexUtils.isURL(text.trim()));
            } catch (Exception e) {
            e.printStackTrace();
            mBrowserLoadBtn.setEnabled(false);
            }
        }

    private void setupViews() {
        initSpinner(mSpinner);
        mBrowserUrlEt.setTextColor(ColorUtils.getColor(getContext(), R.color.dn_test_god_title));
        mBrowserUrlEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateLoadButton(s.toString());
                }

            @Override
            public void afterTextChanged(Editable s) {
                }
            });
        // Run once by hand because the watcher only fires on later edits; with empty starting text
        // the button starts disabled.
        updateLoadButton(mBrowserUrlEt.getText().toString());

        ViewClickUtils.setDefaultDebouncedClickListener(mBrowserLoadBtn, (view) -> {
            onLoadClick(view);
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
