package com.galnera.component.sharecard;

import android.view.View;

/**
 * Gives the view that is captured as a share image.
 */
public interface IViewToBitmap {
    View view();
}
