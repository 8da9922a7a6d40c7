// Stand-in for the Jitsi Meet SDK (org.jitsi.meet.sdk, a video-meeting SDK no registry serves).
// A plain view in place of the conference: join() shows the room, server and mute settings with a
// "Leave" button and reports will-join and joined to the listener; leave() reports terminated.
// No audio or video is sent; the callbacks arrive on the main thread, after the call returns.
package org.jitsi.meet.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class JitsiMeetView extends FrameLayout {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private JitsiMeetViewListener listener;
  private JitsiMeetConferenceOptions options;

  public JitsiMeetView(Context context) {
    super(context);
  }

  public JitsiMeetViewListener getListener() {
    return listener;
  }

  public void setListener(JitsiMeetViewListener listener) {
    this.listener = listener;
  }

  /** Joins the conference the options name, leaving any conference this view is in. */
  public void join(JitsiMeetConferenceOptions options) {
    if (this.options != null) {
      leave();
    }
    this.options = options;
    removeAllViews();

    LinearLayout content = new LinearLayout(getContext());
    content.setOrientation(LinearLayout.VERTICAL);
    content.setGravity(Gravity.CENTER);
    TextView room = new TextView(getContext());
    room.setGravity(Gravity.CENTER);
    room.setText("Room: " + options.getRoom() + "\n" + options.getServerURL()
        + (options.getUserInfo() == null ? "" : "\nAs " + options.getUserInfo().getDisplayName())
        + "\nMicrophone " + (options.getAudioMuted() ? "off" : "on")
        + ", camera " + (options.getVideoMuted() ? "off" : "on"));
    content.addView(room);
    Button leave = new Button(getContext());
    leave.setText("Leave");
    leave.setOnClickListener(v -> leave());
    content.addView(leave);
    addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

    Map<String, Object> data = eventData();
    post(Event.WILL_JOIN, data);
    post(Event.JOINED, data);
  }

  /** Leaves the current conference; the listener hears terminated. Does nothing when not in one. */
  public void leave() {
    if (options == null) {
      return;
    }
    Map<String, Object> data = eventData();
    options = null;
    removeAllViews();
    post(Event.TERMINATED, data);
  }

  /** Leaves without telling the listener and drops it; the view is not used again. */
  public void dispose() {
    options = null;
    listener = null;
    handler.removeCallbacksAndMessages(null);
    removeAllViews();
  }

  private Map<String, Object> eventData() {
    Map<String, Object> data = new HashMap<>();
    data.put("url", String.valueOf(options.getServerURL()) + options.getRoom());
    return data;
  }

  private enum Event { WILL_JOIN, JOINED, TERMINATED }

  private void post(Event event, Map<String, Object> data) {
    handler.post(() -> {
      // Read when the event runs, so a listener dropped by dispose() hears nothing.
      JitsiMeetViewListener current = listener;
      if (current == null) {
        return;
      }
      switch (event) {
        case WILL_JOIN:
          current.onConferenceWillJoin(data);
          break;
        case JOINED:
          current.onConferenceJoined(data);
          break;
        default:
          current.onConferenceTerminated(data);
      }
    });
  }
}
