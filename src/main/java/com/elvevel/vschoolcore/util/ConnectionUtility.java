/*
 * Each call asks the system ConnectivityManager again, so nothing is cached and the answer holds
 * for the moment of the call.
 */
package com.elvevel.vschoolcore.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device is online. Written in Java so that Kotlin callers can ask both
 * isConnected() and isConnected.
 */
public class ConnectionUtility {
  private final Context context;

  public ConnectionUtility(Context context) {
    this.context = context;
  }

  /**
   * True when the active network is connected; false when there is none, as in airplane mode.
   */
  public boolean isConnected() {
    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connectivityManager == null) {
      // Without the service, the device counts as offline.
      return false;
    }
    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
    // A network that is still connecting counts as offline.
    return activeNetwork != null && activeNetwork.isConnected();
  }
}
