// Stand-in for React Native's com.facebook.react.modules.core.PermissionListener (served only
// inside the 100 MB react-android AAR): the callback that the Jitsi Meet stand-in's
// JitsiMeetActivityInterface.requestPermissions takes.
package com.facebook.react.modules.core;

public interface PermissionListener {
  /** Returns true once the listener has handled the result and may be dropped. */
  boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
