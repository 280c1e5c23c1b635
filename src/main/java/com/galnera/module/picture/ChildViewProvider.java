/*
 * Declares one callback that returns the child View for a given position.
 */
package com.galnera.module.picture;

import android.view.View;

public interface ChildViewProvider {
    View getChildView(int position);
}
