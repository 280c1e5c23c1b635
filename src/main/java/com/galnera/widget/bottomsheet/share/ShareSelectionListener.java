/*
 * Single-method callback reporting the chosen share type as an int.
 */
package com.galnera.widget.bottomsheet.share;

public interface ShareSelectionListener {

    void onSelected(int type);
}
