/*
 * Callback for a share sheet: cancellation, or a tap on an item view.
 */
package com.galnera.widget.bottomsheet.share;

import android.view.View;

import androidx.annotation.NonNull;

public interface ShareItemClickListener {

    void onCancel();

    void onItemClick(@NonNull View itemView);
}
