// The module that Glide's annotation processor generates for the app (Glide.get() loads it by this name).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.caverock.androidsvg.SVG;
import com.beldarex.BeldarexAppGlideModule;

import java.io.InputStream;
import java.util.Collections;
import java.util.Set;

import app.svg.SvgBitmapTranscoder;
import app.svg.SvgDrawableTranscoder;
import app.svg.SvgGlideModule;
import app.svg.SvgStreamDecoder;

final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

  /**
   * Options, the manifest-parsing flag and the last step of component registration are delegated
   * to this module.
   */
  public final BeldarexAppGlideModule appModule = new BeldarexAppGlideModule();

  GeneratedAppGlideModuleImpl(Context context) {

    Log.isLoggable("Glide", 3);
  }

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    new SvgGlideModule();

    // SVG support: transcode decoded SVGs to drawables and bitmaps, decode SVGs from streams.
    registry.register(SVG.class, Drawable.class, new SvgDrawableTranscoder(context));
    registry.register(SVG.class, Bitmap.class, new SvgBitmapTranscoder());

    // Append places the stream decoder after any InputStream-to-SVG decoder already in the
    // "legacy_append" bucket, so those are tried first.
    registry.append("legacy_append", InputStream.class, SVG.class, new SvgStreamDecoder());

    // Called after the SVG registrations, so the app module's own registrations see them already
    // in place.
    appModule.registerComponents(context, glide, registry);
  }

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    appModule.applyOptions(context, builder);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    // When the wrapped module returns false, Glide does not load modules declared in the manifest.
    return appModule.isManifestParsingEnabled();
  }

  @Override
  public Set<Class<?>> getExcludedModuleClasses() {
    // No module classes are excluded, whatever the wrapped module would report.
    return Collections.emptySet();
  }
}
