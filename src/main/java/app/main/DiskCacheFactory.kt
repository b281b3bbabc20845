package app.main

import android.content.Context
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper
import java.io.File

/** Creates the disk cache, or null when its directory cannot be created. */
internal class DiskCacheFactory(private val context: Context) :
  DiskCache.Factory {

  override fun build(): DiskCache? {
    // Glide's internal cache directory and default size
    run {
      val cacheDir = File(context.cacheDir, DiskCache.Factory.DEFAULT_DISK_CACHE_DIR)
      // mkdirs also returns false when the directory already exists, so existence and type are
      // checked before treating it as a failure.
      if (!cacheDir.mkdirs() && (!cacheDir.exists() || !cacheDir.isDirectory)) {
        return null
      }

      return DiskLruCacheWrapper.create(cacheDir, DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE.toLong())
    }
  }
}
