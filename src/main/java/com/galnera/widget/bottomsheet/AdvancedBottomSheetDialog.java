package com.galnera.widget.bottomsheet;

import android.content.Context;

/**
 * Bottom sheet that opens at its peek height and can be dragged up to its maximum height.
 */
public class AdvancedBottomSheetDialog extends BottomSheetDialog {

    public AdvancedBottomSheetDialog(Context context, int peekHeight, int maxHeight) {
        super(context, peekHeight, maxHeight);
    }
}
