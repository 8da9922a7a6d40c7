/*
 * Wraps Glide's RequestBuilder so that every chained option call keeps the GlideRequest type, and
 * callers can chain calls such as load, centerCrop and placeholder without casts. Each override
 * forwards to the parent method unchanged and casts its result. The cast holds because the parent
 * hands back this builder or a copy of it made through clone, and clone keeps the runtime class.
 * GlideRequests.as and getDownloadOnlyRequest create the instances.
 */
package com.elvevel.vsmartschool.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * Request builder subclass whose chained calls return {@link GlideRequest} instead of
 * {@link RequestBuilder}.
 */
@SuppressWarnings({
        "SuspiciousMethodCalls",
        "CheckResult",
        "unused",
        "deprecation",
})
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType>
    implements Cloneable {
  // Builds a request of transcodeClass that starts from the model and options already set on
  // other; getDownloadOnlyRequest uses it to turn this request into a File request.
  GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  // Creates a fresh request bound to a RequestManager and its context; GlideRequests.as passes
  // itself here so the request follows that manager's lifecycle.
  GlideRequest(@NonNull Glide glide,
          @NonNull RequestManager requestManager,
          @NonNull Class<TranscodeType> transcodeClass,
          @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  // Keeps download-only requests as GlideRequest by copying this request as a File request and
  // adding the parent's DOWNLOAD_ONLY_OPTIONS.
  @NonNull
  @Override
  protected GlideRequest<File> getDownloadOnlyRequest() {
    return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
  }

  // Scales the loaded size by value, which Glide accepts from 0 to 1; for example, 0.5 on a
  // 400×300 target decodes about 200×150.
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> sizeMultiplier(float value) {
    return (GlideRequest<TranscodeType>) super.sizeMultiplier(value);
  }


  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(
      boolean flag) {
    return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
  }


  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
    return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
  }


  // With true, the load fails instead of fetching when the resource is in no cache.
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
    return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
  }


  // Chooses which data the disk cache stores and reads for this request.
  @NonNull
  @CheckResult
  @SuppressWarnings({
          "rawtypes"
  })
  @Override
  public GlideRequest<TranscodeType> diskCacheStrategy(
      @NonNull DiskCacheStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
  }


  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }


  // The placeholder shows while loading; fallback below shows when the model is null, and error
  // shows when the load fails.
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> placeholder(
      @Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.placeholder(drawable);
  }


  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> placeholder(@DrawableRes int id) {
    return (GlideRequest<TranscodeType>) super.placeholder(id);
  }


  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.fallback(drawable);
  }


  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> fallback(@DrawableRes int id) {
    return (GlideRequest<TranscodeType>) super.fallback(id);
  }


  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.error(drawable);
  }


  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> error(@DrawableRes int id) {
    return (GlideRequest<TranscodeType>) super.error(id);
  }


  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> theme(
      @Nullable Resources.Theme theme) {
    return (GlideRequest<TranscodeType>) super.theme(theme);
  }


  // true bypasses the in-memory cache for this load only; disk caching still follows
  // diskCacheStrategy.
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
    return (GlideRequest<TranscodeType>) super.skipMemoryCache(skip);
  }


  // Fixes the decode size in pixels regardless of the target view; for example, override(100, 50)
  // asks for 100×50.
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> override(int width, int height) {
    return (GlideRequest<TranscodeType>) super.override(width, height);
  }


  // Square shorthand: override(64) equals override(64, 64).
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> override(int size) {
    return (GlideRequest<TranscodeType>) super.override(size);
  }


  // The key is mixed into the cache key, so changing it, say to a new version number, makes
  // earlier cached copies miss.
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> signature(@NonNull Key key) {
    return (GlideRequest<TranscodeType>) super.signature(key);
  }


  // Sets one typed decoder option; the generic Y makes the option and value agree at compile time.
  @NonNull
  @CheckResult
  @Override
  public <Y> GlideRequest<TranscodeType> set(
      @NonNull Option<Y> option,
      @NonNull Y value) {
    return (GlideRequest<TranscodeType>) super.set(option, value);
  }


  // Sets the resource class to decode into, which can differ from the transcode type.
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> decode(@NonNull Class<?> clazz) {
    return (GlideRequest<TranscodeType>) super.decode(clazz);
  }


  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> encodeFormat(
      @NonNull Bitmap.CompressFormat format) {
    return (GlideRequest<TranscodeType>) super.encodeFormat(format);
  }


  // Quality from 0 to 100 used when bitmaps are re-encoded into the cache.
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> encodeQuality(int value) {
    return (GlideRequest<TranscodeType>) super.encodeQuality(value);
  }


  // Picks the video frame to decode, given as a time in microseconds.
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> frame(long value) {
    return (GlideRequest<TranscodeType>) super.frame(value);
  }


  // Sets the preferred bitmap format, such as ARGB_8888 or RGB_565; the decoder may still choose
  // otherwise.
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
    return (GlideRequest<TranscodeType>) super.format(format);
  }


  // Keeps bitmaps out of hardware memory so their pixels can be read or drawn in software.
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> disallowHardwareConfig() {
    return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
  }


  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> downsample(
      @NonNull DownsampleStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.downsample(strategy);
  }


  // Sets a timeout in milliseconds, which network loads use.
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> timeout(int value) {
    return (GlideRequest<TranscodeType>) super.timeout(value);
  }


  // The optional variants apply their transformation only to resource types that have one
  // registered and skip the rest; plain centerCrop, fitCenter, centerInside and circleCrop fail on
  // types that cannot be transformed.
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
  }


  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> centerCrop() {
    return (GlideRequest<TranscodeType>) super.centerCrop();
  }


  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> optionalFitCenter() {
    return (GlideRequest<TranscodeType>) super.optionalFitCenter();
  }


  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> fitCenter() {
    return (GlideRequest<TranscodeType>) super.fitCenter();
  }


  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> optionalCenterInside() {
    return (GlideRequest<TranscodeType>) super.optionalCenterInside();
  }


  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> centerInside() {
    return (GlideRequest<TranscodeType>) super.centerInside();
  }


  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> optionalCircleCrop() {
    return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
  }


  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> circleCrop() {
    return (GlideRequest<TranscodeType>) super.circleCrop();
  }


  // Combines all given bitmap transformations into one, applied in the order given, so a crop
  // listed before a rounding transform runs first.
  @NonNull
  @CheckResult
  @SuppressWarnings({
          "varargs"
  })
  @Override
  public GlideRequest<TranscodeType> transform(
      @NonNull Transformation<Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) super.transform(transformations);
  }


  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> transform(
      @NonNull Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(transformation);
  }


  @NonNull
  @CheckResult
  @SuppressWarnings({
          "unchecked",
          "varargs"
  })
  @Override
  @Deprecated
  public GlideRequest<TranscodeType> transforms(
      @NonNull Transformation<Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) super.transforms(transformations);
  }


  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> optionalTransform(
      @NonNull Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
  }


  // Registers a transformation for resources of class clazz only and leaves other types untouched;
  // transform(Class, …) below instead fails on types it cannot handle.
  @NonNull
  @CheckResult
  @Override
  public <Y> GlideRequest<TranscodeType> optionalTransform(
      @NonNull Class<Y> clazz,
      @NonNull Transformation<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.optionalTransform(clazz, transformation);
  }


  @NonNull
  @CheckResult
  @Override
  public <Y> GlideRequest<TranscodeType> transform(
      @NonNull Class<Y> clazz,
      @NonNull Transformation<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(clazz, transformation);
  }


  // Drops every transformation set so far, including the defaults Glide would derive from an
  // ImageView's scale type.
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> dontTransform() {
    return (GlideRequest<TranscodeType>) super.dontTransform();
  }


  // Stops animated resources such as GIFs from playing; transitions are set separately through
  // transition.
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> dontAnimate() {
    return (GlideRequest<TranscodeType>) super.dontAnimate();
  }


  // Merges options into this builder, and values set in options replace the existing ones.
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> apply(
      @NonNull BaseRequestOptions<?> options) {
    return (GlideRequest<TranscodeType>) super.apply(options);
  }


  // Sets the animation used when the resource is shown; its type bound must accept this request's
  // transcode type.
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> transition(
      @NonNull TransitionOptions<?, ? super TranscodeType> options) {
    return (GlideRequest<TranscodeType>) super.transition(options);
  }


  // listener replaces every listener added so far with this one, or with none for null;
  // addListener below appends instead.
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> listener(
      @Nullable RequestListener<TranscodeType> listener) {
    return (GlideRequest<TranscodeType>) super.listener(listener);
  }


  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> addListener(
      @Nullable RequestListener<TranscodeType> listener) {
    return (GlideRequest<TranscodeType>) super.addListener(listener);
  }


  // Starts the given request when the main one fails, for example with a lower-resolution URL;
  // unlike error(Drawable), it loads instead of only showing an image.
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> error(
      @Nullable RequestBuilder<TranscodeType> builder) {
    return (GlideRequest<TranscodeType>) super.error(builder);
  }


  // Loads builder in parallel and shows its result until the main request completes; a null
  // builder clears the thumbnail.
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> thumbnail(
           @Nullable RequestBuilder<TranscodeType> builder) {
    return (GlideRequest<TranscodeType>) super.thumbnail(builder);
  }


  // The method is final because @SafeVarargs is only allowed on methods that cannot be overridden;
  // a null or empty array means no thumbnail.
  @NonNull
  @CheckResult
  @SafeVarargs
  @SuppressWarnings({
          "varargs"
  })
  @Override
  public final GlideRequest<TranscodeType> thumbnail(
                   @Nullable RequestBuilder<TranscodeType>... builders) {
    return (GlideRequest<TranscodeType>) super.thumbnail(builders);
  }


  // Loads the same model as a preview at a fraction of the final size; for example, 0.1 on a
  // 500-pixel target gives about 50 pixels.
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
    return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
  }


  // General entry point; the typed load overloads below narrow the model so Glide picks the
  // matching loader.
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Object model) {
    return (GlideRequest<TranscodeType>) super.load(model);
  }


  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
    return (GlideRequest<TranscodeType>) super.load(bitmap);
  }


  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.load(drawable);
  }


  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable String string) {
    return (GlideRequest<TranscodeType>) super.load(string);
  }


  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
    return (GlideRequest<TranscodeType>) super.load(uri);
  }


  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable File file) {
    return (GlideRequest<TranscodeType>) super.load(file);
  }


  // Takes an Android raw or drawable resource id; the annotations let lint flag ids of other
  // kinds.
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(
          @RawRes @DrawableRes @Nullable Integer id) {
    return (GlideRequest<TranscodeType>) super.load(id);
  }


  @NonNull
  @CheckResult
  @Override
  @Deprecated
  public GlideRequest<TranscodeType> load(@Nullable URL url) {
    return (GlideRequest<TranscodeType>) super.load(url);
  }


  // Loads from bytes already in memory instead of from a source Glide fetches.
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
    return (GlideRequest<TranscodeType>) super.load(model);
  }


  // Returns a copy with the same model and options, so one configured builder can seed several
  // requests without changes to one reaching the others.
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> clone() {
    return (GlideRequest<TranscodeType>) super.clone();
  }
}
