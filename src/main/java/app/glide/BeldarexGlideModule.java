package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.Registry;
import com.caverock.androidsvg.SVG;
import com.beldarex.BeldarexAppGlideModule;

import java.io.InputStream;
import java.util.Collections;
import java.util.Set;

import app.glide.data.model.SvgModel;
import app.glide.integration.loader.SvgLoaderInit;
import app.glide.integration.loader.SvgModelLoader;
import app.svg.SvgBitmapTranscoder;
import app.svg.SvgDrawableTranscoder;
import app.svg.SvgGlideModule;
import app.svg.SvgStreamDecoder;

public final class BeldarexGlideModule extends AppModuleBase {

  /**
   * Options and manifest parsing are delegated to this instance.
   */
  public final BeldarexAppGlideModule appModule = new BeldarexAppGlideModule();

  public BeldarexGlideModule() {

    Log.isLoggable("Glide", 3);
  }

  @Override
  public void registerComponents(Context context, ImageLoader glide, Registry registry) {
    new SvgGlideModule();

    // SVG support: transcode decoded SVGs to drawables and bitmaps, decode SVGs from streams.
    registry.transcoderRegistry.register(SVG.class, Drawable.class, new SvgDrawableTranscoder(context));
    registry.transcoderRegistry.register(SVG.class, Bitmap.class, new SvgBitmapTranscoder());

    // Appending places this decoder after those already registered under the same bucket, so
    // earlier decoders are tried first.
    registry.decoderRegistry.append("legacy_append", new SvgStreamDecoder(), InputStream.class, SVG.class);

    new SvgLoaderInit();
    SvgModelLoader.Factory factory = new SvgModelLoader.Factory();
    // Replace drops any existing loaders for SvgModel to InputStream, leaving this factory as the
    // only one.
    registry.modelLoaderRegistry.replace(SvgModel.class, InputStream.class, factory);

    // Runs after the SVG registrations, so the delegate's own changes apply to a registry that
    // already holds them.
    appModule.registerComponents(context, glide, registry);
  }

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    appModule.applyOptions(context, builder);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appModule.isManifestParsingEnabled();
  }

  @Override
  public Set<Class<?>> getExcludedModules() {
    // No modules are excluded.
    return Collections.emptySet();
  }
}
