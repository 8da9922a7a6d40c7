// Stand-in for the Jitsi Meet SDK (org.jitsi.meet.sdk, a video-meeting SDK no registry serves).
// The SDK's own conference activity: it joins the conference whose options come as the
// "JitsiMeetConferenceOptions" extra and closes when the conference ends.
package org.jitsi.meet.sdk;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.facebook.react.modules.core.PermissionListener;

import java.util.Map;

public class JitsiMeetActivity extends FragmentActivity
    implements JitsiMeetActivityInterface, JitsiMeetViewListener {
  public static final String EXTRA_CONFERENCE_OPTIONS = "JitsiMeetConferenceOptions";

  private JitsiMeetView view;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    JitsiMeetConferenceOptions options = getIntent().getParcelableExtra(EXTRA_CONFERENCE_OPTIONS);
    if (options == null) {
      finish();
      return;
    }
    view = new JitsiMeetView(this);
    view.setListener(this);
    setContentView(view);
    view.join(options);
  }

  @Override
  protected void onResume() {
    super.onResume();
    JitsiMeetActivityDelegate.onHostResume(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    JitsiMeetActivityDelegate.onHostPause(this);
  }

  @Override
  protected void onDestroy() {
    if (view != null) {
      view.leave();
      view.dispose();
      view = null;
    }
    JitsiMeetActivityDelegate.onHostDestroy(this);
    super.onDestroy();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    JitsiMeetActivityDelegate.onNewIntent(intent);
  }

  @Override
  public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
    JitsiMeetActivityDelegate.requestPermissions(this, permissions, requestCode, listener);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    JitsiMeetActivityDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void onConferenceJoined(Map<String, Object> data) {
  }

  @Override
  public void onConferenceWillJoin(Map<String, Object> data) {
  }

  /** The conference is over, so the activity closes. */
  @Override
  public void onConferenceTerminated(Map<String, Object> data) {
    finish();
  }
}
