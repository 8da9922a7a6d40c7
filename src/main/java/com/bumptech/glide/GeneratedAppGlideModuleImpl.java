/*
 * Every call Glide makes on this module is answered by one MyGlideApp held for the module's
 * lifetime. The two exceptions are the excluded-module set, which is fixed and empty, and the
 * request-manager factory, which is made anew on each call.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elvevel.vsmartschool.util.MyGlideApp;

import java.util.Collections;
import java.util.Set;

/**
 * The app's Glide module, which Glide finds by this name. It hands Glide's set-up calls to
 * {@link MyGlideApp} and makes Glide build its request managers as GlideRequests.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  /**
   * Set in the constructor and never replaced, so options, components and the manifest-parsing
   * choice all come from one instance.
   */
  private final MyGlideApp appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new MyGlideApp();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    // When the delegate returns false, Glide skips modules declared in the manifest.
    return appGlideModule.isManifestParsingEnabled();
  }

  // The app lists no library modules to leave out.
  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }

  @Override
  @NonNull
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    // A new factory on each call; it holds no state, so instances are interchangeable.
    return new GeneratedRequestManagerFactory();
  }
}
