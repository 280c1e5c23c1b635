/*
 * Single-method contract for exposing the view that is to be shared.
 */
package com.galnera.component.sharecard;

import android.view.View;

public interface ShareViewProvider {
    View getShareView();
}
