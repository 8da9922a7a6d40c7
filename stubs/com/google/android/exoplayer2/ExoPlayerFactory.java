// Stand-in for ExoPlayerFactory of ExoPlayer 2.10/2.11, which isn't served; the served ExoPlayer 2.14.2 no longer has
// the class. newSimpleInstance(Context), the one member the app calls (VideoManager, LessonPlayerFragment,
// VideoDialogFragment), hands on to SimpleExoPlayer.Builder, which builds the player with the default renderers,
// track selector, load control and bandwidth meter on the calling thread's looper (the main one if it has none).
package com.google.android.exoplayer2;

import android.content.Context;

public final class ExoPlayerFactory {

  private ExoPlayerFactory() {}

  public static SimpleExoPlayer newSimpleInstance(Context context) {
    return new SimpleExoPlayer.Builder(context).build();
  }
}
