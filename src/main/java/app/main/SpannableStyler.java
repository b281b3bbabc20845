/*
 * Holds pattern items, each pairing a regex with an optional color style and an optional click
 * callback, plus a ClickableSpan that serves one item by reporting the text it covers and drawing
 * the link color without an underline.
 */
package app.main;

import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class SpannableStyler {
    public interface SpannableClickedListener {
        void onMatched(String group);
    }

    public static abstract class SpannableStyleListener {
        public SpannableStyleListener(int color) {
            this.color = color;
        }

        public int color;
    }

    /**
     * SpannablePatternItem and StyledClickableSpan are inner classes, so constructing either needs
     * an enclosing SpannableStyler instance.
     */
    public class SpannablePatternItem {
        public SpannablePatternItem(Pattern pattern, SpannableStyleListener style, SpannableClickedListener listener) {
            this.pattern = pattern;
            this.style = style;
            this.listener = listener;
        }

        public Pattern pattern;
        public SpannableStyleListener style;
        public SpannableClickedListener listener;
    }

    public class StyledClickableSpan extends ClickableSpan {

        public SpannablePatternItem item;

        public StyledClickableSpan(SpannablePatternItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            if (this.item.listener != null) {
                // Assumes the clicked view is a TextView whose text is Spanned; the span's own
                // start and end give the matched substring, so the listener receives exactly the
                // characters this span covers.
                Spanned s = (Spanned) ((TextView) view).getText();

                CharSequence matchedString = s.subSequence(s.getSpanStart(this), s.getSpanEnd(this));
                this.item.listener.onMatched(matchedString.toString());
            }

            // Runs whether or not a listener is set, so the view redraws after every click.
            view.invalidate();
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            if (this.item.style != null) {
                // A style that is not a LinkColorStyle throws ClassCastException here; a null
                // style leaves the paint's link color as it was.
                LinkColorStyle linkColorStyle = (LinkColorStyle) this.item.style;
                tp.linkColor = linkColorStyle.color;
            }
            // super sets the text color from linkColor and turns underlining on, so the underline
            // has to be switched off after this call, not before.
            super.updateDrawState(tp);
            tp.setUnderlineText(false);
        }

    }

    /**
     * Public and mutable; nothing in this class fills or reads it.
     */
    public ArrayList<SpannablePatternItem> items = new ArrayList<>();
}
