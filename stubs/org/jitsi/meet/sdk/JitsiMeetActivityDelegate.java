// Stand-in for the Jitsi Meet SDK (org.jitsi.meet.sdk, a video-meeting SDK no registry serves).
// The SDK's host activity hands its lifecycle to this class. With no React Native runtime behind
// the stand-in's views, it only keeps the activity in front and a pending permission request,
// whose result it passes to the listener that asked.
package org.jitsi.meet.sdk;

import android.app.Activity;
import android.content.Intent;

import androidx.core.app.ActivityCompat;

import com.facebook.react.modules.core.PermissionListener;

import java.lang.ref.WeakReference;

public class JitsiMeetActivityDelegate {
  private static WeakReference<Activity> hostActivity = new WeakReference<>(null);
  private static PermissionListener permissionListener;

  private JitsiMeetActivityDelegate() {
  }

  /** The resumed host activity, or null when none is in front. */
  public static Activity getHostActivity() {
    return hostActivity.get();
  }

  public static void onHostResume(Activity activity) {
    hostActivity = new WeakReference<>(activity);
  }

  public static void onHostPause(Activity activity) {
    if (hostActivity.get() == activity) {
      hostActivity = new WeakReference<>(null);
    }
  }

  public static void onHostDestroy(Activity activity) {
    onHostPause(activity);
  }

  /** Nothing in the stand-in reads a new intent or an activity result. */
  public static void onNewIntent(Intent intent) {
  }

  public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
  }

  /** The host has already handled back; the stand-in has no in-call screens to close. */
  public static void onBackPressed() {
  }

  /** Asks for the permissions, and keeps listener for the result. */
  public static void requestPermissions(Activity activity, String[] permissions, int requestCode,
      PermissionListener listener) {
    permissionListener = listener;
    ActivityCompat.requestPermissions(activity, permissions, requestCode);
  }

  /** Passes the result to the pending listener, which is dropped once it has handled it. */
  public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    PermissionListener listener = permissionListener;
    if (listener != null && listener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
      permissionListener = null;
    }
  }
}
