// Stand-in for fr.ganfra:material-spinner 2.0 (fr.ganfra.materialspinner.MaterialSpinner), not
// served here. Like the library: an AppCompatSpinner whose adapter is wrapped so that, when a hint
// is set, position 0 is the hint and the caller's items follow (so item i is at position i + 1);
// getAdapter() returns the caller's adapter. The library's ms_* XML attributes are not read; the
// hint may come from the standard android:hint attribute or setHint().
package fr.ganfra.materialspinner;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

public class MaterialSpinner extends AppCompatSpinner {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    @Nullable private CharSequence hint;
    @Nullable private HintAdapter hintAdapter;
    private int disabledColor = 0xFFE2E2E2;

    public MaterialSpinner(Context context) {
        super(context);
    }

    public MaterialSpinner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            int res = attrs.getAttributeResourceValue(ANDROID_NS, "hint", 0);
            hint = res != 0 ? context.getText(res) : attrs.getAttributeValue(ANDROID_NS, "hint");
        }
    }

    public void setHint(@Nullable CharSequence hint) {
        this.hint = hint;
        if (hintAdapter != null) hintAdapter.notifyDataSetChanged();
    }

    @Nullable
    public CharSequence getHint() {
        return hint;
    }

    /** Text colour of the selected item while the spinner is disabled. */
    public void setDisabledColor(int color) {
        disabledColor = color;
        refreshSelectedColor();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        refreshSelectedColor();
    }

    private void refreshSelectedColor() {
        View selected = getSelectedView();
        if (!isEnabled() && selected instanceof TextView) ((TextView) selected).setTextColor(disabledColor);
    }

    @Override
    public void setAdapter(@Nullable SpinnerAdapter adapter) {
        hintAdapter = adapter == null ? null : new HintAdapter(adapter);
        super.setAdapter(hintAdapter);
    }

    /** The caller's adapter (without the hint row). */
    @Nullable
    @Override
    public SpinnerAdapter getAdapter() {
        return hintAdapter == null ? null : hintAdapter.wrapped;
    }

    /** Item [position] of the caller's adapter (as in the library, the hint row is skipped). */
    @Override
    public Object getItemAtPosition(int position) {
        if (hint != null) position++;
        return (hintAdapter == null || position < 0) ? null : hintAdapter.getItem(position);
    }

    @Override
    public long getItemIdAtPosition(int position) {
        if (hint != null) position++;
        return (hintAdapter == null || position < 0) ? INVALID_ROW_ID : hintAdapter.getItemId(position);
    }

    /** The selected row (the hint itself while position 0 is selected under a hint). */
    @Override
    public Object getSelectedItem() {
        int position = getSelectedItemPosition();
        return (hintAdapter == null || position < 0) ? null : hintAdapter.getItem(position);
    }

    /** As in the library, the listener hears positions in the caller's adapter (hint row = -1). */
    @Override
    public void setOnItemSelectedListener(@Nullable final OnItemSelectedListener listener) {
        super.setOnItemSelectedListener(listener == null ? null : new OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                listener.onItemSelected(parent, view, hint != null ? position - 1 : position, id);
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {
                listener.onNothingSelected(parent);
            }
        });
    }

    /** Puts the hint (when there is one) in front of the caller's items. */
    private class HintAdapter extends BaseAdapter {
        final SpinnerAdapter wrapped;

        HintAdapter(SpinnerAdapter wrapped) {
            this.wrapped = wrapped;
            wrapped.registerDataSetObserver(new DataSetObserver() {
                @Override public void onChanged() { notifyDataSetChanged(); }
                @Override public void onInvalidated() { notifyDataSetInvalidated(); }
            });
        }

        private int offset() {
            return hint != null ? 1 : 0;
        }

        @Override public int getCount() { return wrapped.getCount() + offset(); }

        @Override public Object getItem(int position) {
            if (position < offset()) return hint;
            return wrapped.getItem(position - offset());
        }

        @Override public long getItemId(int position) {
            return position < offset() ? 0 : wrapped.getItemId(position - offset());
        }

        @Override public int getItemViewType(int position) {
            return position < offset() ? IGNORE_ITEM_VIEW_TYPE : wrapped.getItemViewType(position - offset());
        }

        @Override public int getViewTypeCount() { return wrapped.getViewTypeCount(); }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            if (position < offset()) return hintView(parent);
            View v = wrapped.getView(position - offset(), convertView, parent);
            if (!MaterialSpinner.this.isEnabled() && v instanceof TextView) ((TextView) v).setTextColor(disabledColor);
            return v;
        }

        @Override public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (position < offset()) return hintView(parent);
            return wrapped.getDropDownView(position - offset(), convertView, parent);
        }

        private View hintView(ViewGroup parent) {
            TextView t = new TextView(parent.getContext());
            t.setText(hint);
            t.setAlpha(0.6f);
            int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
            t.setPadding(pad, pad, pad, pad);
            return t;
        }
    }
}
