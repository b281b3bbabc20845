// Stand-in for com.github.rubensousa:bottomsheetbuilder 1.6 (BottomSheetMenuDialog), not served
// here: the BottomSheetDialog that BottomSheetBuilder.createDialog() returns.
package com.github.rubensousa.bottomsheetbuilder;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheetMenuDialog extends BottomSheetDialog {

    public BottomSheetMenuDialog(Context context, int theme) {
        super(context, theme);
    }
}
