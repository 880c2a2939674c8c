/*
 * Extends Glide's request builder so that every chained option call returns GlideRequest instead
 * of the base type, keeping one fluent chain in the app's type. Each override only forwards to the
 * base method and casts the result; the cast holds because the base builder returns this object or
 * a clone of it, and a clone keeps its runtime class. Instances come from GlideRequests through
 * the four-argument constructor, and a download-only variant is made by copying the current
 * builder into a File request. A base option added without an override here returns the base type
 * and breaks the chain.
 */
package js100.midetec.co.th.js100;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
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
import java.util.List;

/**
 * {@link RequestBuilder} whose chained calls return {@link GlideRequest} so the fluent API
 * keeps the app's type.
 *
 * @see GlideOptions
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  /**
   * Copies every setting of other into a new builder that produces transcodeClass, so the result
   * type can change without losing options.
   */
  GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  /**
   * Fresh builder bound to one Glide instance, its request manager and a context; GlideRequests.as
   * uses this for each new request.
   */
  GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * Copies this builder into a File request, then applies the download-only options on top so they
   * override the copied settings.
   */
  @NonNull
  @Override
  protected GlideRequest<File> getDownloadOnlyRequest() {
    return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
  }

  /**
   * Scales the loaded size by a factor from 0 to 1; for example 0.5 with a 200 by 100 target loads
   * at 100 by 50.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
    return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }

  /**
   * Lets the load use an unbounded source thread pool instead of the bounded one.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  /**
   * Runs the load on the thread pool reserved for animations.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
    return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
  }

  /**
   * When true, the request fails instead of fetching if the resource is not already cached.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
    return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
  }

  /**
   * Chooses whether source data, decoded data, both or neither are kept on disk.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
  }

  /**
   * Sets the order in which queued loads are started.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }

  /**
   * Drawable shown while the load is in progress.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.placeholder(drawable);
  }

  /**
   * Takes a drawable resource id instead of a Drawable.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> placeholder(@DrawableRes int id) {
    return (GlideRequest<TranscodeType>) super.placeholder(id);
  }

  /**
   * Shown in place of the error image when the model passed to load is null.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.fallback(drawable);
  }

  /**
   * Resource-id form of the null-model fallback.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> fallback(@DrawableRes int id) {
    return (GlideRequest<TranscodeType>) super.fallback(id);
  }

  /**
   * Shown when the load fails.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.error(drawable);
  }

  /**
   * Resource-id form of the failure image.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> error(@DrawableRes int id) {
    return (GlideRequest<TranscodeType>) super.error(id);
  }

  /**
   * Theme used to resolve the placeholder, error and fallback resources.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
    return (GlideRequest<TranscodeType>) super.theme(theme);
  }

  /**
   * When true, the result is neither read from nor written to the in-memory cache.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
    return (GlideRequest<TranscodeType>) super.skipMemoryCache(skip);
  }

  /**
   * Loads at exactly width by height pixels instead of the target's size.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> override(int width, int height) {
    return (GlideRequest<TranscodeType>) super.override(width, height);
  }

  /**
   * Square form: override(64) is the same as override(64, 64).
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> override(int size) {
    return (GlideRequest<TranscodeType>) super.override(size);
  }

  /**
   * Mixes key into the cache key, so a changed resource behind the same model is loaded again.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> signature(@NonNull Key key) {
    return (GlideRequest<TranscodeType>) super.signature(key);
  }

  /**
   * Sets one typed option value that decoders and encoders read.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y y) {
    return (GlideRequest<TranscodeType>) super.set(option, y);
  }

  /**
   * Restricts decoding to resources of clazz.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> decode(@NonNull Class<?> clazz) {
    return (GlideRequest<TranscodeType>) super.decode(clazz);
  }

  /**
   * Format used when transformed bitmaps are written to the disk cache.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
    return (GlideRequest<TranscodeType>) super.encodeFormat(format);
  }

  /**
   * Compression quality from 0 to 100 for bitmaps written in the encodeFormat format.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> encodeQuality(int quality) {
    return (GlideRequest<TranscodeType>) super.encodeQuality(quality);
  }

  /**
   * Video frame time in microseconds, zero or more; 2,000,000 picks the frame at two seconds.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> frame(@IntRange(from = 0L) long frameTimeMicros) {
    return (GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
  }

  /**
   * Preferred pixel format for decoded bitmaps.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
    return (GlideRequest<TranscodeType>) super.format(format);
  }

  /**
   * Stops Glide from decoding into hardware bitmaps, whose pixels cannot be read back directly.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> disallowHardwareConfig() {
    return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
  }

  /**
   * Sets how the source is scaled down during decode to fit the target.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.downsample(strategy);
  }

  /**
   * Network timeout in milliseconds, zero or more.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> timeout(@IntRange(from = 0L) int timeout) {
    return (GlideRequest<TranscodeType>) super.timeout(timeout);
  }

  /**
   * Center crop that is skipped, rather than failing the load, for resource types with no matching
   * transformation.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
  }

  /**
   * Center crop required for the load to succeed.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> centerCrop() {
    return (GlideRequest<TranscodeType>) super.centerCrop();
  }

  /**
   * Optional fit center: scales to fit inside the target while keeping the aspect ratio.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> optionalFitCenter() {
    return (GlideRequest<TranscodeType>) super.optionalFitCenter();
  }

  /**
   * Required form of fit center.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> fitCenter() {
    return (GlideRequest<TranscodeType>) super.fitCenter();
  }

  /**
   * Optional center inside: like fit center, but never scales an image up.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> optionalCenterInside() {
    return (GlideRequest<TranscodeType>) super.optionalCenterInside();
  }

  /**
   * Required form of center inside.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> centerInside() {
    return (GlideRequest<TranscodeType>) super.centerInside();
  }

  /**
   * Optional crop to a circle within the target bounds.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> optionalCircleCrop() {
    return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
  }

  /**
   * Required form of the circle crop.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> circleCrop() {
    return (GlideRequest<TranscodeType>) super.circleCrop();
  }

  /**
   * Applies one bitmap transformation in place of any set before.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(transformation);
  }

  /**
   * Applies several bitmap transformations in the order given, as one combined step.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @SuppressWarnings({"unchecked", "varargs"})
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap>... 
      transformations) {
    return (GlideRequest<TranscodeType>) super.transform(transformations);
  }

  /**
   * Deprecated varargs form; new code calls transform with the same arguments.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @Deprecated
  @SuppressWarnings({"unchecked", "varargs"})
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> transforms(@NonNull Transformation<Bitmap>... 
      transformations) {
    return (GlideRequest<TranscodeType>) super.transforms(transformations);
  }

  /**
   * Bitmap transformation that is skipped for resource types it cannot handle.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> optionalTransform(
      @NonNull Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
  }

  /**
   * Optional transformation for resources of clazz, skipped for other classes.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public <Y> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<Y> clazz,
      @NonNull Transformation<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.optionalTransform(clazz, transformation);
  }

  /**
   * Required transformation for resources of clazz.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public <Y> GlideRequest<TranscodeType> transform(@NonNull Class<Y> clazz,
      @NonNull Transformation<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(clazz, transformation);
  }

  /**
   * Removes all transformations, including default ones.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> dontTransform() {
    return (GlideRequest<TranscodeType>) super.dontTransform();
  }

  /**
   * Turns off the transition animation when the result is shown.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> dontAnimate() {
    return (GlideRequest<TranscodeType>) super.dontAnimate();
  }

  /**
   * Freezes the options; a later change throws unless autoClone was set.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> lock() {
    return (GlideRequest<TranscodeType>) super.lock();
  }

  /**
   * After this, each option change works on a copy and leaves the original untouched.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> autoClone() {
    return (GlideRequest<TranscodeType>) super.autoClone();
  }

  /**
   * Merges options into this builder, with values from options taking precedence.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
    return (GlideRequest<TranscodeType>) super.apply(options);
  }

  /**
   * Sets the animation used when the result replaces the placeholder.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> transition(
      @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
  }

  /**
   * Replaces any listeners with this one; null clears them.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
    return (GlideRequest<TranscodeType>) super.listener(listener);
  }

  /**
   * Adds a listener alongside those already set.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> addListener(
      @Nullable RequestListener<TranscodeType> listener) {
    return (GlideRequest<TranscodeType>) super.addListener(listener);
  }

  /**
   * Starts builder as a separate request when the main load fails.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> builder) {
    return (GlideRequest<TranscodeType>) super.error(builder);
  }

  /**
   * Loads object with the same options when the main load fails.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> error(@Nullable Object object) {
    return (GlideRequest<TranscodeType>) super.error(object);
  }

  /**
   * Runs builder alongside the main load and shows its result until the full one finishes.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> builder) {
    return (GlideRequest<TranscodeType>) super.thumbnail(builder);
  }

  /**
   * Final because SafeVarargs is only allowed on methods that cannot be overridden; the requests
   * are tried in order.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @SafeVarargs
  @Override
  @SuppressWarnings({"unchecked", "varargs"})
  public final GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... 
      builders) {
    return (GlideRequest<TranscodeType>) super.thumbnail(builders);
  }

  /**
   * List form of the several-thumbnails call.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> thumbnail(
      @Nullable List<RequestBuilder<TranscodeType>> builders) {
    return (GlideRequest<TranscodeType>) super.thumbnail(builders);
  }

  /**
   * Deprecated thumbnail at a fraction, from 0 to 1, of the full size.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @Override
  @Deprecated
  @CheckResult
  public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
    return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
  }

  /**
   * Sets the model to load; the typed overloads below forward the same way.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Object model) {
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
    return (GlideRequest<TranscodeType>) super.load(bitmap);
  }

  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.load(drawable);
  }

  /**
   * String model, such as the url passed by requestExternalImageStream.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable String string) {
    return (GlideRequest<TranscodeType>) super.load(string);
  }

  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
    return (GlideRequest<TranscodeType>) super.load(uri);
  }

  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable File file) {
    return (GlideRequest<TranscodeType>) super.load(file);
  }

  /**
   * Raw or drawable resource id as the model.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer id) {
    return (GlideRequest<TranscodeType>) super.load(id);
  }

  /**
   * Deprecated URL model.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  @Deprecated
  public GlideRequest<TranscodeType> load(@Nullable URL url) {
    return (GlideRequest<TranscodeType>) super.load(url);
  }

  /**
   * Encoded image bytes as the model.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  /**
   * Returns an independent copy; changing it does not affect this builder.
   */
  @SuppressLint("NonNullMethodDescriptionOverride")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> clone() {
    return (GlideRequest<TranscodeType>) super.clone();
  }
}
