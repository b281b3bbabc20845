package com.beldarex

import android.content.Context
import app.main.DiskCacheFactory
import app.api.ApiService
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream

class BeldarexAppGlideModule : AppGlideModule() {
    override fun registerComponents(
            context: Context,
            glide: Glide,
            registry: Registry) {
        // registers on the Glide instance's own registry
        glide.registry.apply {
            // replace puts this loader in place of Glide's built-in ones, so GlideUrl models are
            // fetched as InputStream using the app's HTTP client.
            replace(GlideUrl::class.java,
                    InputStream::class.java,
                    OkHttpUrlLoader
                            .Factory(ApiService.createHttpClient()))
        }
    }

    override fun applyOptions(
            context: Context,
            builder: GlideBuilder) {
        // Replaces Glide's default disk cache.
        builder.setDiskCache(DiskCacheFactory(context))
    }
}
