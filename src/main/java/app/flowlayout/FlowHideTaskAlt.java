/*
 * Hides the view returned by FlowLayout.b like FlowHideTask does: a 200 ms upward slide by the
 * view's height, then GONE, but only when FlowLayout.a returns true for the layout held since
 * construction.
 */
package app.flowlayout;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.beltaief.flowlayout.FlowLayout;

/** A Runnable that slides the layout's view up and hides it. */
public class FlowHideTaskAlt implements Runnable {

  public final FlowLayout flowLayout;

  public FlowHideTaskAlt(FlowLayout flowLayout) {
    this.flowLayout = flowLayout;
  }

  @Override
  public void run() {
    if (FlowLayout.a(flowLayout)) {
      // The view moves from Y offset 0 to minus its current height in pixels, so a height of 0
      // gives no visible movement.
      final TranslateAnimation animation =
          new TranslateAnimation(
              0,
              0,
              0,
              -FlowLayout.b(flowLayout).getHeight());
      animation.setDuration(200);
      FlowLayout.b(flowLayout).startAnimation(animation);
      // The view is set GONE as soon as the animation starts, so it gives up its layout space at
      // once.
      FlowLayout.b(flowLayout).setVisibility(View.GONE);
    }
  }
}
