/*
 * Slides the view returned by FlowLayout.b up by its own height over 200 ms and then sets it GONE.
 * This happens only when FlowLayout.a returns true for the layout held since construction.
 */
package app.flowlayout;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.beltaief.flowlayout.FlowLayout;

/** A Runnable that slides the layout's view up and hides it. */
public class FlowHideTask implements Runnable {

  public final FlowLayout flowLayout;

  public FlowHideTask(FlowLayout flowLayout) {
    this.flowLayout = flowLayout;
  }

  @Override
  public void run() {
    if (FlowLayout.a(flowLayout)) {
      // TranslateAnimation takes absolute pixel deltas, so a view 48 px tall moves from Y offset 0
      // to -48, just clearing its top edge.
      final TranslateAnimation animation =
          new TranslateAnimation(
              0,
              0,
              0,
              -FlowLayout.b(flowLayout).getHeight());
      animation.setDuration(200);
      FlowLayout.b(flowLayout).startAnimation(animation);
      // Visibility changes right after the animation starts, not when it ends.
      FlowLayout.b(flowLayout).setVisibility(View.GONE);
    }
  }
}
