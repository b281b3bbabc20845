// Stand-in for tr.xip.errorview:library 4.x (tr.xip.errorview.ErrorView), not served here.
// Like the library: a vertical layout with an image, a title, a subtitle and a retry button that
// calls the RetryListener. Of the library's ev_* XML attributes only ev_retryText is read: the
// texts are the app's (setTitle/setSubtitle and the layout's retry word), none of the stand-in's own.
package tr.xip.errorview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class ErrorView extends LinearLayout {

    /** Told when the user presses the retry button. */
    public interface RetryListener {
        void onRetry();
    }

    private final ImageView image;
    private final TextView title;
    private final TextView subtitle;
    private final Button retry;
    @Nullable private RetryListener listener;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        image = new ImageView(context);
        image.setVisibility(GONE);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        subtitle = new TextView(context);
        subtitle.setGravity(Gravity.CENTER);
        retry = new Button(context);
        if (attrs != null) {
            int id = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "ev_retryText", 0);
            retry.setText(id != 0 ? context.getString(id) : attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "ev_retryText"));
        }
        retry.setOnClickListener(v -> {
            if (listener != null) listener.onRetry();
        });
        addView(image);
        addView(title);
        addView(subtitle);
        addView(retry);
    }

    public void setRetryListener(@Nullable RetryListener listener) {
        this.listener = listener;
    }

    public void setTitle(@Nullable String text) {
        title.setText(text);
    }

    /** The message under the title. */
    public void setSubtitle(@Nullable String text) {
        subtitle.setText(text);
    }
}
