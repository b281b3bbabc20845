/*
 * On each broadcast it receives, asks NetworkUtils.isConnected for the current connectivity and
 * passes that boolean to the listener given at construction.
 */
package app.flowlayout.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A broadcast receiver for network state changes. */
public class NetworkReceiver extends BroadcastReceiver {

  public static final String TAG = "NetworkReceiver";

  public NetworkStateListener listener;

  public NetworkReceiver(final NetworkStateListener listener) {
    this.listener = listener;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Connectivity is looked up again from the context, not read from the intent, so the listener
    // gets the state at delivery time.
    final boolean isConnected = NetworkUtils.isConnected(context);

    final String tag = TAG;

    listener.onNetworkStateChanged(isConnected);
  }
}
