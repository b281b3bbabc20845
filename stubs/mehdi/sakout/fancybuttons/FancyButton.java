// Stand-in for FancyButtons (mehdi.sakout.fancybuttons.FancyButton, com.github.medyo:fancybuttons 1.9.x):
// a LinearLayout button holding an optional icon and a text, with its own background for the
// default, focused/pressed and disabled states. Only the members the app calls.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FancyButton extends LinearLayout {

    /** Icon positions, as the library numbers them. */
    public static final int POSITION_LEFT = 1;
    public static final int POSITION_RIGHT = 2;
    public static final int POSITION_TOP = 3;
    public static final int POSITION_BOTTOM = 4;

    /** Layouts give the library's attributes in the app's namespace (fb_text, fb_defaultColor, ...). */
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private int mDefaultBackgroundColor = Color.BLACK;
    private int mFocusBackgroundColor = 0;
    private int mDisabledBackgroundColor = Color.parseColor("#f6f7f9");
    private int mDisabledTextColor = Color.parseColor("#bec2c9");
    private int mDisabledBorderColor = Color.parseColor("#dddfe2");
    private int mDefaultTextColor = Color.WHITE;
    private int mTextSize;
    private int mTextGravity = Gravity.CENTER;
    private String mText = null;
    private boolean mTextAllCaps = false;

    private Drawable mIconResource = null;
    private int mIconPosition = POSITION_LEFT;
    private int mIconPaddingLeft = 10;
    private int mIconPaddingRight = 10;
    private int mIconPaddingTop = 0;
    private int mIconPaddingBottom = 0;

    private int mBorderColor = Color.TRANSPARENT;
    private int mBorderWidth = 0;
    private int mRadius = 0;
    private boolean mGhost = false;
    private boolean mEnabled = true;

    private ImageView mIconView;
    private TextView mTextView;

    public FancyButton(Context context) {
        super(context);
        mTextSize = spToPx(15);
        initializeFancyButton();
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSize = spToPx(15);
        if (attrs != null) {
            readAttributes(attrs);
        }
        initializeFancyButton();
    }

    /** Rebuilds the children (icon and text in icon-position order) and the background. */
    private void initializeFancyButton() {
        setOrientation(mIconPosition == POSITION_TOP || mIconPosition == POSITION_BOTTOM ? VERTICAL : HORIZONTAL);
        setGravity(Gravity.CENTER);
        if (mIconResource == null && getPaddingLeft() == 0 && getPaddingRight() == 0
                && getPaddingTop() == 0 && getPaddingBottom() == 0) {
            setPadding(20, 0, 20, 0);
        }

        mTextView = setupTextView();
        mIconView = setupIconView();

        removeAllViews();
        setupBackground();
        if (mIconPosition == POSITION_LEFT || mIconPosition == POSITION_TOP) {
            if (mIconView != null) addView(mIconView);
            addView(mTextView);
        } else {
            addView(mTextView);
            if (mIconView != null) addView(mIconView);
        }
    }

    private TextView setupTextView() {
        TextView textView = new TextView(getContext());
        textView.setText(mText);
        textView.setGravity(mTextGravity);
        textView.setTextColor(mEnabled ? mDefaultTextColor : mDisabledTextColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return textView;
    }

    private ImageView setupIconView() {
        if (mIconResource == null) {
            return null;
        }
        ImageView iconView = new ImageView(getContext());
        iconView.setImageDrawable(mIconResource);
        iconView.setPadding(mIconPaddingLeft, mIconPaddingTop, mIconPaddingRight, mIconPaddingBottom);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = mIconPosition == POSITION_TOP || mIconPosition == POSITION_BOTTOM
                ? Gravity.CENTER : Gravity.CENTER_VERTICAL;
        iconView.setLayoutParams(params);
        return iconView;
    }

    private GradientDrawable shape(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(mRadius);
        drawable.setColor(color);
        return drawable;
    }

    /** Default, pressed/focused and disabled backgrounds, each with its own fill and border. */
    private void setupBackground() {
        GradientDrawable defaultDrawable = shape(mGhost ? Color.TRANSPARENT : mDefaultBackgroundColor);
        if (mBorderColor != 0) {
            defaultDrawable.setStroke(mBorderWidth, mBorderColor);
        }
        GradientDrawable focusDrawable = shape(mGhost ? Color.TRANSPARENT : mFocusBackgroundColor);
        if (mBorderColor != 0) {
            focusDrawable.setStroke(mBorderWidth, mGhost ? mFocusBackgroundColor : mBorderColor);
        }
        GradientDrawable disabledDrawable = shape(mGhost ? Color.TRANSPARENT : mDisabledBackgroundColor);
        disabledDrawable.setStroke(mBorderWidth, mDisabledBorderColor);

        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{-android.R.attr.state_enabled}, disabledDrawable);
        if (mFocusBackgroundColor != 0) {
            states.addState(new int[]{android.R.attr.state_pressed}, focusDrawable);
            states.addState(new int[]{android.R.attr.state_focused}, focusDrawable);
        }
        states.addState(new int[]{}, defaultDrawable);
        setBackground(states);
    }

    private boolean hasChildren() {
        return mIconView != null || mTextView != null;
    }

    public void setText(String text) {
        text = mTextAllCaps && text != null ? text.toUpperCase() : text;
        mText = text;
        if (mTextView == null) {
            initializeFancyButton();
        } else {
            mTextView.setText(text);
        }
    }

    public CharSequence getText() {
        return mTextView != null ? mTextView.getText() : "";
    }

    public void setTextAllCaps(boolean textAllCaps) {
        mTextAllCaps = textAllCaps;
        setText(mText);
    }

    public void setTextColor(int color) {
        mDefaultTextColor = color;
        if (mTextView == null) {
            initializeFancyButton();
        } else {
            mTextView.setTextColor(color);
        }
    }

    /** Text size in sp. */
    public void setTextSize(int textSize) {
        mTextSize = spToPx(textSize);
        if (mTextView != null) {
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        mDefaultBackgroundColor = color;
        if (hasChildren()) setupBackground();
    }

    public void setFocusBackgroundColor(int color) {
        mFocusBackgroundColor = color;
        if (hasChildren()) setupBackground();
    }

    public void setDisableBackgroundColor(int color) {
        mDisabledBackgroundColor = color;
        if (hasChildren()) setupBackground();
    }

    public void setDisableTextColor(int color) {
        mDisabledTextColor = color;
        if (mTextView == null) {
            initializeFancyButton();
        } else if (!mEnabled) {
            mTextView.setTextColor(color);
        }
    }

    public void setDisableBorderColor(int color) {
        mDisabledBorderColor = color;
        if (hasChildren()) setupBackground();
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
        if (hasChildren()) setupBackground();
    }

    public void setBorderWidth(int width) {
        mBorderWidth = width;
        if (hasChildren()) setupBackground();
    }

    public void setRadius(int radius) {
        mRadius = radius;
        if (hasChildren()) setupBackground();
    }

    public void setIconResource(int drawable) {
        mIconResource = getContext().getResources().getDrawable(drawable, getContext().getTheme());
        if (mIconView == null) {
            initializeFancyButton();
        } else {
            mIconView.setImageDrawable(mIconResource);
        }
    }

    public void setIconPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        mIconPaddingLeft = paddingLeft;
        mIconPaddingTop = paddingTop;
        mIconPaddingRight = paddingRight;
        mIconPaddingBottom = paddingBottom;
        if (mIconView != null) {
            mIconView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    /** One of POSITION_LEFT, _RIGHT, _TOP, _BOTTOM; anything else means left. */
    public void setIconPosition(int position) {
        mIconPosition = position > 0 && position < 5 ? position : POSITION_LEFT;
        initializeFancyButton();
    }

    /** Redraws the button in its enabled or disabled colours. */
    @Override
    public void setEnabled(boolean value) {
        super.setEnabled(value);
        mEnabled = value;
        initializeFancyButton();
    }

    public TextView getTextViewObject() {
        return mTextView;
    }

    public ImageView getIconImageObject() {
        return mIconView;
    }

    private int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getContext().getResources().getDisplayMetrics());
    }

    /**
     * The library's layout attributes, read by name: fb_text (or android:text), fb_textColor,
     * fb_textSize (or android:textSize), fb_textAllCaps (or android:textAllCaps), fb_defaultColor,
     * fb_focusColor, fb_disabledColor, fb_disabledTextColor, fb_disabledBorderColor,
     * fb_borderColor, fb_borderWidth, fb_radius, fb_iconResource, fb_iconPosition,
     * fb_iconPaddingLeft/Top/Right/Bottom, fb_ghost, fb_textGravity, android:enabled.
     */
    private void readAttributes(AttributeSet attrs) {
        mDefaultBackgroundColor = color(attrs, "fb_defaultColor", mDefaultBackgroundColor);
        mFocusBackgroundColor = color(attrs, "fb_focusColor", mFocusBackgroundColor);
        mDisabledBackgroundColor = color(attrs, "fb_disabledColor", mDisabledBackgroundColor);
        mDisabledTextColor = color(attrs, "fb_disabledTextColor", mDisabledTextColor);
        mDisabledBorderColor = color(attrs, "fb_disabledBorderColor", mDisabledBorderColor);
        mDefaultTextColor = color(attrs, "fb_textColor", mDefaultTextColor);
        mBorderColor = color(attrs, "fb_borderColor", mBorderColor);
        mBorderWidth = dimension(attrs, APP_NS, "fb_borderWidth", mBorderWidth);
        mRadius = dimension(attrs, APP_NS, "fb_radius", mRadius);
        mTextSize = dimension(attrs, APP_NS, "fb_textSize", mTextSize);
        mTextSize = dimension(attrs, ANDROID_NS, "textSize", mTextSize);
        mIconPaddingLeft = dimension(attrs, APP_NS, "fb_iconPaddingLeft", mIconPaddingLeft);
        mIconPaddingTop = dimension(attrs, APP_NS, "fb_iconPaddingTop", mIconPaddingTop);
        mIconPaddingRight = dimension(attrs, APP_NS, "fb_iconPaddingRight", mIconPaddingRight);
        mIconPaddingBottom = dimension(attrs, APP_NS, "fb_iconPaddingBottom", mIconPaddingBottom);
        mIconPosition = attrs.getAttributeIntValue(APP_NS, "fb_iconPosition", mIconPosition);
        mTextGravity = attrs.getAttributeIntValue(APP_NS, "fb_textGravity", mTextGravity);
        mGhost = attrs.getAttributeBooleanValue(APP_NS, "fb_ghost", mGhost);
        mTextAllCaps = attrs.getAttributeBooleanValue(APP_NS, "fb_textAllCaps",
                attrs.getAttributeBooleanValue(ANDROID_NS, "textAllCaps", false));
        mEnabled = attrs.getAttributeBooleanValue(ANDROID_NS, "enabled", isEnabled());
        super.setEnabled(mEnabled);

        int iconId = attrs.getAttributeResourceValue(APP_NS, "fb_iconResource", 0);
        if (iconId != 0) {
            mIconResource = getContext().getResources().getDrawable(iconId, getContext().getTheme());
        }
        String text = string(attrs, APP_NS, "fb_text");
        if (text == null) {
            text = string(attrs, ANDROID_NS, "text");
        }
        if (text != null) {
            mText = mTextAllCaps ? text.toUpperCase() : text;
        }
    }

    private String string(AttributeSet attrs, String ns, String name) {
        int id = attrs.getAttributeResourceValue(ns, name, 0);
        if (id != 0) {
            return getContext().getString(id);
        }
        return attrs.getAttributeValue(ns, name);
    }

    private int color(AttributeSet attrs, String name, int fallback) {
        int id = attrs.getAttributeResourceValue(APP_NS, name, 0);
        if (id != 0) {
            return getContext().getResources().getColor(id, getContext().getTheme());
        }
        String value = attrs.getAttributeValue(APP_NS, name);
        if (value == null) {
            return fallback;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return attrs.getAttributeIntValue(APP_NS, name, fallback);
        }
    }

    private int dimension(AttributeSet attrs, String ns, String name, int fallback) {
        Resources res = getContext().getResources();
        int id = attrs.getAttributeResourceValue(ns, name, 0);
        if (id != 0) {
            return (int) res.getDimension(id);
        }
        String value = attrs.getAttributeValue(ns, name);
        if (value == null) {
            return fallback;
        }
        // Only dip, dp, sp and px suffixes are understood here, so a size written in pt, in or mm,
        // or with no unit, falls back to the default. FancyButtons reads these attributes through
        // a TypedArray, which converts every dimension unit.
        String[][] units = {{"dip", "1"}, {"dp", "1"}, {"sp", "2"}, {"px", "0"}};
        for (String[] unit : units) {
            if (value.endsWith(unit[0])) {
                float number = Float.parseFloat(value.substring(0, value.length() - unit[0].length()));
                return (int) TypedValue.applyDimension(Integer.parseInt(unit[1]), number, res.getDisplayMetrics());
            }
        }
        return fallback;
    }
}
