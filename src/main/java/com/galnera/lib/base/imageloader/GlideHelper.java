/*
 * Static shortcuts over Glide: access to the Glide singleton and its photo cache directories,
 * setup and teardown hooks for tests, and request managers for activities, fragments, contexts and
 * views. Each with* method casts Glide.with's result to GlideRequests.
 */
package com.galnera.lib.base.imageloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideHelper {

  private GlideHelper() {
    // utility class
  }

  @NonNull
  public static Glide getRetriever(@NonNull Context context) {
    return Glide.get(context);
  }

  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) {
    // Annotated nullable, so callers must handle a missing cache directory.
    return Glide.getPhotoCacheDir(context);
  }

  @Nullable
  public static File getPhotoCacheDirNamed(
      @NonNull Context context, @NonNull String cacheName) {
    return Glide.getPhotoCacheDir(context, cacheName);
  }

  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void initGlide(@NonNull Context context, @NonNull GlideBuilder builder) {
    // Meant for tests and should run before anything else calls Glide.get.
    Glide.init(context, builder);
  }

  @Deprecated
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void initGlideWith(Glide glideBuilder) {
    Glide.init(glideBuilder);
  }

  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void tearDownGlide() {
    Glide.tearDown();
  }

  @NonNull
  public static GlideRequests withActivity(@NonNull Activity activity) {
    // The cast succeeds only when Glide returns a GlideRequests instance. Otherwise it throws
    // ClassCastException, and the same holds for every with* method below.
    return (GlideRequests) Glide.with(activity);
  }

  @Deprecated
  @NonNull
  public static GlideRequests withFragment(@NonNull Fragment fragment) {
    // Takes the framework android.app.Fragment. withSupportFragment covers the androidx fragment.
    return (GlideRequests) Glide.with(fragment);
  }

  @NonNull
  public static GlideRequests withContext(@NonNull Context context) {
    return (GlideRequests) Glide.with(context);
  }

  @NonNull
  public static GlideRequests withView(@NonNull View view) {
    // Glide picks the request manager from the view's host fragment or activity.
    return (GlideRequests) Glide.with(view);
  }

  @NonNull
  public static GlideRequests withSupportFragment(
      @NonNull androidx.fragment.app.Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  @NonNull
  public static GlideRequests withFragmentActivity(
      @NonNull androidx.fragment.app.FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }
}
