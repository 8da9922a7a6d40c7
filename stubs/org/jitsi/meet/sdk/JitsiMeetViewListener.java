// Stand-in for the Jitsi Meet SDK (org.jitsi.meet.sdk, a video-meeting SDK no registry serves):
// the callbacks a JitsiMeetView sends about its conference. Each gets a map of event data; the
// stand-in sends the conference "url".
package org.jitsi.meet.sdk;

import java.util.Map;

public interface JitsiMeetViewListener {
  void onConferenceJoined(Map<String, Object> data);

  void onConferenceTerminated(Map<String, Object> data);

  void onConferenceWillJoin(Map<String, Object> data);
}
