// Stand-in for com.github.rubensousa:bottomsheetbuilder 1.6 (BottomSheetBuilder), not served here.
// Like the library: collects menu items (from a menu resource and/or addItem), and createDialog()
// builds a bottom sheet listing them; tapping one dismisses the sheet and tells the
// BottomSheetItemClickListener. Items are listed one per row in both modes.
package com.github.rubensousa.bottomsheetbuilder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.MenuRes;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.menu.MenuBuilder;

import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener;

public class BottomSheetBuilder {

    public static final int MODE_LIST = 0;
    public static final int MODE_GRID = 1;

    private final Context context;
    private final int theme;
    private Menu menu;
    private int mode = MODE_LIST;
    @Nullable private Integer itemTextColor;
    @Nullable private BottomSheetItemClickListener itemClickListener;

    public BottomSheetBuilder(Context context, @StyleRes int theme) {
        this.context = context;
        this.theme = theme;
        this.menu = new MenuBuilder(context);
    }

    /** MODE_LIST or MODE_GRID. */
    public BottomSheetBuilder setMode(int mode) {
        this.mode = mode;
        return this;
    }

    /** The items of a menu resource, in place of those set before. */
    public BottomSheetBuilder setMenu(@MenuRes int menuRes) {
        menu = new MenuBuilder(context);
        new MenuInflater(context).inflate(menuRes, menu);
        return this;
    }

    public BottomSheetBuilder addItem(int id, String title, @Nullable Drawable icon) {
        menu.add(Menu.NONE, id, Menu.NONE, title).setIcon(icon);
        return this;
    }

    public BottomSheetBuilder setItemTextColor(@ColorInt int color) {
        itemTextColor = color;
        return this;
    }

    public BottomSheetBuilder setItemClickListener(BottomSheetItemClickListener listener) {
        itemClickListener = listener;
        return this;
    }

    /** A dialog listing the visible items; not shown yet. */
    public BottomSheetMenuDialog createDialog() {
        final BottomSheetMenuDialog dialog = new BottomSheetMenuDialog(context, theme);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            TextView row = new TextView(dialog.getContext());
            row.setText(item.getTitle());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            row.setCompoundDrawablePadding(pad);
            row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setEnabled(item.isEnabled());
            if (itemTextColor != null) row.setTextColor(itemTextColor);
            row.setOnClickListener(v -> {
                dialog.dismiss();
                if (itemClickListener != null) itemClickListener.onBottomSheetItemClick(item);
            });
            list.addView(row, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        dialog.setContentView(list);
        return dialog;
    }
}
