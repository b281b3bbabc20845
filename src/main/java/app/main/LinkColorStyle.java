/*
 * Carries only a link color for StyledClickableSpan, which casts an item's style to this class to
 * read it.
 */
package app.main;

public class LinkColorStyle extends SpannableStyler.SpannableStyleListener {
    public LinkColorStyle(SpannableStyler styler, int color) {
        super(color);
    }
}
