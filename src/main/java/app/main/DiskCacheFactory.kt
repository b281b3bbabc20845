package app.main

import android.content.Context
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper

/** Creates the disk cache, or null when its directory cannot be created. */
internal class DiskCacheFactory(private val context: Context) :
  DiskCache.Factory {

  override fun build(): DiskCache? {
    d.i.a.d.b.b.g_2(context).run {
      val cacheDir = b.a() ?: return null
      // mkdirs also returns false when the directory already exists, so existence and type are
      // checked before treating it as a failure.
      if (!cacheDir.mkdirs() && (!cacheDir.exists() || !cacheDir.isDirectory)) {
        return null
      }

      return DiskLruCacheWrapper(cacheDir, a)
    }
  }
}
