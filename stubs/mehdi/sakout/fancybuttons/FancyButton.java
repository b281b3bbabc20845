// Stand-in for com.github.medyo:fancybuttons (mehdi.sakout.fancybuttons.FancyButton), not served
// here. Like the library: a clickable LinearLayout holding an optional icon and a text, with a
// rounded, bordered background whose colours follow the enabled/pressed state. The library's fb_*
// XML attributes are not read; a layout may give the text with the standard android:text.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public class FancyButton extends LinearLayout {

    public static final int POSITION_LEFT = 1;
    public static final int POSITION_RIGHT = 2;
    public static final int POSITION_TOP = 3;
    public static final int POSITION_BOTTOM = 4;

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final TextView textView;
    private final ImageView iconView;

    private int backgroundColor = Color.BLACK;
    private int focusBackgroundColor = Color.DKGRAY;
    private int disabledBackgroundColor = Color.parseColor("#f6f7f9");
    private int textColor = Color.WHITE;
    private int disabledTextColor = Color.parseColor("#bec2c9");
    private int borderColor = Color.TRANSPARENT;
    private int disabledBorderColor = Color.parseColor("#dddfe2");
    private int borderWidth = 0;
    private int radius = 0;
    private int iconPosition = POSITION_LEFT;

    public FancyButton(Context context) {
        this(context, null);
    }

    public FancyButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setFocusable(true);
        iconView = new ImageView(context);
        iconView.setVisibility(GONE);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setDuplicateParentStateEnabled(true);
        if (attrs != null) {
            int res = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
            if (res != 0) textView.setText(res);
            else if (attrs.getAttributeValue(ANDROID_NS, "text") != null) textView.setText(attrs.getAttributeValue(ANDROID_NS, "text"));
        }
        arrange();
        refreshLook();
    }

    /** The button's label. */
    public void setText(@Nullable String text) {
        textView.setText(text);
    }

    /** Also the setter of Kotlin's `button.text = ...` (the library has only setText(String)). */
    public void setText(@Nullable CharSequence text) {
        textView.setText(text);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    /** Text size in sp. */
    public void setTextSize(int size) {
        textView.setTextSize(size);
    }

    public void setTextAllCaps(boolean textAllCaps) {
        textView.setAllCaps(textAllCaps);
    }

    /** The TextView showing the label. */
    public TextView getTextViewObject() {
        return textView;
    }

    /** The ImageView showing the icon. */
    public ImageView getIconImageObject() {
        return iconView;
    }

    public void setTextColor(int color) {
        textColor = color;
        refreshLook();
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        refreshLook();
    }

    public void setFocusBackgroundColor(int color) {
        focusBackgroundColor = color;
        refreshLook();
    }

    public void setDisableBackgroundColor(int color) {
        disabledBackgroundColor = color;
        refreshLook();
    }

    public void setDisableTextColor(int color) {
        disabledTextColor = color;
        refreshLook();
    }

    public void setDisableBorderColor(int color) {
        disabledBorderColor = color;
        refreshLook();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        refreshLook();
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        refreshLook();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        refreshLook();
    }

    /** Shows [resource] as the button's icon. */
    public void setIconResource(int resource) {
        setIconResource(ContextCompat.getDrawable(getContext(), resource));
    }

    public void setIconResource(@Nullable Drawable drawable) {
        iconView.setImageDrawable(drawable);
        iconView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setIconPadding(int left, int top, int right, int bottom) {
        iconView.setPadding(left, top, right, bottom);
    }

    /** Where the icon sits next to the text: POSITION_LEFT, _RIGHT, _TOP or _BOTTOM. */
    public void setIconPosition(int position) {
        iconPosition = position;
        arrange();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        refreshLook();
    }

    private void arrange() {
        removeAllViews();
        setOrientation(iconPosition == POSITION_TOP || iconPosition == POSITION_BOTTOM ? VERTICAL : HORIZONTAL);
        boolean iconFirst = iconPosition == POSITION_LEFT || iconPosition == POSITION_TOP;
        addView(iconFirst ? iconView : textView);
        addView(iconFirst ? textView : iconView);
    }

    private GradientDrawable shape(int fill, int stroke) {
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadius(radius);
        d.setColor(fill);
        if (borderWidth > 0) d.setStroke(borderWidth, stroke);
        return d;
    }

    private void refreshLook() {
        if (textView == null) return; // LinearLayout's constructor may call setters before ours ran
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{-android.R.attr.state_enabled}, shape(disabledBackgroundColor, disabledBorderColor));
        states.addState(new int[]{android.R.attr.state_pressed}, shape(focusBackgroundColor, borderColor));
        states.addState(new int[]{android.R.attr.state_focused}, shape(focusBackgroundColor, borderColor));
        states.addState(new int[]{}, shape(backgroundColor, borderColor));
        setBackground(states);
        textView.setTextColor(new ColorStateList(
                new int[][]{new int[]{-android.R.attr.state_enabled}, new int[]{}},
                new int[]{disabledTextColor, textColor}));
    }
}
