package app.flowlayout.network;

/** Interface definition for a callback to be invoked when the state of the network changes. */
public interface NetworkStateListener {

  /**
   * Called when the state of the network changes.
   *
   * @param isConnected : true if a network connection is available.
   */
  void onNetworkStateChanged(boolean isConnected);
}
