/*
 * Holds constant int arrays of attribute resource ids, plus index constants into them. Each
 * ErrorView_* value is a position in the fourteen-entry ErrorView array, and
 * ErrorViewStyle_ev_style is position 0 of the one-entry ErrorViewStyle array.
 */
package app.errorview;

public abstract class styleable {
    public static final int[] ErrorView;
    public static final int ErrorView_ev_image;
    public static final int ErrorView_ev_imageSize = 1;
    public static final int ErrorView_ev_imageTint = 2;
    public static final int ErrorView_ev_imageVisible = 3;
    public static final int ErrorView_ev_retryBackground = 4;
    public static final int ErrorView_ev_retryColor = 5;
    public static final int ErrorView_ev_retryText = 6;
    public static final int ErrorView_ev_retryVisible = 7;
    public static final int ErrorView_ev_subtitle = 8;
    public static final int ErrorView_ev_subtitleColor = 9;
    public static final int ErrorView_ev_subtitleVisible = 10;
    public static final int ErrorView_ev_title = 11;
    public static final int ErrorView_ev_titleColor = 12;
    public static final int ErrorView_ev_titleVisible = 13;
    public static final int[] ErrorViewStyle;
    public static final int ErrorViewStyle_ev_style = 0;

    static {
        // The index constants run from 0 to 13 with no gaps, one for each ErrorView entry; for
        // example, ErrorView_ev_title = 11 selects the twelfth id. Inserting an id into the array
        // shifts every later position, so the indexes must move with it.
        ErrorView_ev_image = 0;
        ErrorView = new int[]{2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924, 2130968925, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932};
        ErrorViewStyle = new int[]{2130968926};
    }
}
