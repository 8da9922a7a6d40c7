/*
 * Forwards every call to Glide's static methods and holds no state of its own. The only work added
 * is the narrowing cast on the with overloads, which lets callers chain GlideOptions-typed calls.
 * Everything else lives in the single Glide instance that get builds and that init and tearDown
 * set up or drop.
 */
package com.elvevel.vsmartschool.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * The app's entry to Glide: the same calls as {@link Glide}, with requests typed as
 * {@link GlideRequests}. The casts hold because the app's generated module makes Glide build every
 * request manager as a GlideRequests.
 */
public final class GlideApp {
  private GlideApp() {
  }

  /**
   * The folder of the disk cache, or null when the cache folder can't be had.
   */
  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) {
    return Glide.getPhotoCacheDir(context);
  }

  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context, @NonNull String string) {
    // string names a subfolder of the cache directory; the result is null when that folder can't
    // be had.
    return Glide.getPhotoCacheDir(context, string);
  }

  /**
   * The one Glide of the application, built on first use.
   */
  @NonNull
  public static Glide get(@NonNull Context context) {
    return Glide.get(context);
  }

  @SuppressWarnings("deprecation")
  public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
    // Builds the singleton from the given builder rather than from the defaults get would use.
    Glide.init(context, builder);
  }

  @SuppressWarnings("deprecation")
  public static void tearDown() {
    // Drops the singleton; the next get builds a new one.
    Glide.tearDown();
  }

  // Requests started through the managers below follow the lifecycle of what they are given: the
  // application for a plain Context, the activity, the fragment, or the view's fragment or activity.
  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    return (GlideRequests) Glide.with(context);
  }

  @NonNull
  @SuppressWarnings("deprecation")
  public static GlideRequests with(@NonNull Activity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  @NonNull
  public static GlideRequests with(@NonNull FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  @NonNull
  public static GlideRequests with(@NonNull Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  @NonNull
  public static GlideRequests with(@NonNull View view) {
    // A view with no activity behind it falls back to the application's lifecycle.
    return (GlideRequests) Glide.with(view);
  }
}
