// Stand-in for the Jitsi Meet SDK (org.jitsi.meet.sdk, a video-meeting SDK no registry serves):
// what an activity hosting a JitsiMeetView offers the SDK, a way to ask for permissions on its
// behalf.
package org.jitsi.meet.sdk;

import com.facebook.react.modules.core.PermissionListener;

public interface JitsiMeetActivityInterface {
  void requestPermissions(String[] permissions, int requestCode, PermissionListener listener);
}
