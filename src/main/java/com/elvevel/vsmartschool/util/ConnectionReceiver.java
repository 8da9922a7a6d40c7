/*
 * Turns each connectivity broadcast into one boolean callback, asking ConnectionUtility for the
 * current state when the broadcast arrives rather than reading it from the intent.
 */
package com.elvevel.vsmartschool.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.elvevel.vschoolcore.util.ConnectionUtility;

/**
 * Tells its listener whether the device is online whenever connectivity changes. Written in Java so
 * that Kotlin callers can set the listener both as a property and through its setter.
 */
public class ConnectionReceiver extends BroadcastReceiver {
  /**
   * Only one listener is held; setting another replaces it, and while none is set broadcasts are
   * dropped.
   */
  private ConnectivityReceiverListener connectivityReceiverListener;

  public ConnectivityReceiverListener getConnectivityReceiverListener() {
    return connectivityReceiverListener;
  }

  public void setConnectivityReceiverListener(ConnectivityReceiverListener listener) {
    connectivityReceiverListener = listener;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Other actions are ignored, so registering with a broader filter never fires the listener for
    // them.
    if (context == null || intent == null
        || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
      return;
    }
    if (connectivityReceiverListener != null) {
      connectivityReceiverListener.onNetworkConnectionChanged(
          new ConnectionUtility(context).isConnected());
    }
  }

  public interface ConnectivityReceiverListener {
    void onNetworkConnectionChanged(boolean isConnected);
  }
}
