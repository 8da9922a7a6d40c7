// Stand-in for the Jitsi Meet SDK (org.jitsi.meet.sdk, a video-meeting SDK no registry serves):
// the options of one conference, built with Builder. Parcelable, so they travel as an intent
// extra; the user, set only where the options go straight to the view, stays out of the parcel.
package org.jitsi.meet.sdk;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.net.MalformedURLException;
import java.net.URL;

public class JitsiMeetConferenceOptions implements Parcelable {
  private URL serverURL;
  private String room;
  private JitsiMeetUserInfo userInfo;
  private boolean audioMuted;
  private boolean videoMuted;
  private Bundle featureFlags = new Bundle();
  private Bundle config = new Bundle();

  private JitsiMeetConferenceOptions() {
  }

  private JitsiMeetConferenceOptions(Parcel in) {
    String url = in.readString();
    try {
      serverURL = url == null ? null : new URL(url);
    } catch (MalformedURLException e) {
      throw new IllegalArgumentException(e);
    }
    room = in.readString();
    audioMuted = in.readByte() != 0;
    videoMuted = in.readByte() != 0;
    featureFlags = in.readBundle(getClass().getClassLoader());
    config = in.readBundle(getClass().getClassLoader());
  }

  public URL getServerURL() {
    return serverURL;
  }

  public String getRoom() {
    return room;
  }

  public JitsiMeetUserInfo getUserInfo() {
    return userInfo;
  }

  public boolean getAudioMuted() {
    return audioMuted;
  }

  public boolean getVideoMuted() {
    return videoMuted;
  }

  public Bundle getFeatureFlags() {
    return featureFlags;
  }

  public Bundle getConfig() {
    return config;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(serverURL == null ? null : serverURL.toString());
    dest.writeString(room);
    dest.writeByte((byte) (audioMuted ? 1 : 0));
    dest.writeByte((byte) (videoMuted ? 1 : 0));
    dest.writeBundle(featureFlags);
    dest.writeBundle(config);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<JitsiMeetConferenceOptions> CREATOR =
      new Creator<JitsiMeetConferenceOptions>() {
        @Override
        public JitsiMeetConferenceOptions createFromParcel(Parcel in) {
          return new JitsiMeetConferenceOptions(in);
        }

        @Override
        public JitsiMeetConferenceOptions[] newArray(int size) {
          return new JitsiMeetConferenceOptions[size];
        }
      };

  public static class Builder {
    private final JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions();

    public Builder setServerURL(URL serverURL) {
      options.serverURL = serverURL;
      return this;
    }

    public Builder setRoom(String room) {
      options.room = room;
      return this;
    }

    public Builder setUserInfo(JitsiMeetUserInfo userInfo) {
      options.userInfo = userInfo;
      return this;
    }

    public Builder setAudioMuted(boolean audioMuted) {
      options.audioMuted = audioMuted;
      return this;
    }

    public Builder setVideoMuted(boolean videoMuted) {
      options.videoMuted = videoMuted;
      return this;
    }

    public Builder setFeatureFlag(String flag, boolean value) {
      options.featureFlags.putBoolean(flag, value);
      return this;
    }

    public Builder setConfigOverride(String config, boolean value) {
      options.config.putBoolean(config, value);
      return this;
    }

    /**
     * Hands back the builder's own object, so setter calls made after build change options already
     * built; the SDK's builder copies its values into a new object at each build.
     */
    public JitsiMeetConferenceOptions build() {
      return options;
    }
  }
}
