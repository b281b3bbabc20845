/*
 * Gives RequestManagerProvider a factory whose request managers are ImageRequestManager instances.
 * Each one receives the loader, lifecycle, position view model and context exactly as passed in.
 */
package app.glide;

import android.content.Context;

import app.glide.manager.PositionViewModel;
import app.glide.manager.RequestLifecycle;
import app.glide.manager.RequestManagerProvider;
import app.main.ImageRequestManager;

public final class RequestManagerFactoryImpl implements RequestManagerProvider.RequestManagerFactory {
  @Override
  public RequestManager createRequestManager(ImageLoader glide, RequestLifecycle lifecycle, PositionViewModel positionViewModel, Context context) {
    return new ImageRequestManager(glide, lifecycle, positionViewModel, context);
  }
}
