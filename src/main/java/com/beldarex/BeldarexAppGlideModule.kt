package com.beldarex

import android.content.Context
import app.main.DiskCacheFactory
import app.main.api.ApiClient
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.module.AppGlideModule
import d.i.a.c.a.c_2
import d.i.a.d.c.l_2
import java.io.InputStream

class BeldarexAppGlideModule : AppGlideModule() {
    override fun registerComponents(
            context: Context,
            glide: Glide,
            registry: Registry) {
        // registers on the Glide instance's own registry
        glide.registry.apply {
            // append puts this loader after Glide's built-in ones, so l_2 models are fetched as
            // InputStream using ApiClient.factory.
            append(l_2::class.java,
                    InputStream::class.java,
                    c_2
                            .Factory(ApiClient.factory))
        }
    }

    override fun applyOptions(
            context: Context,
            builder: GlideBuilder) {
        // Replaces Glide's default disk cache.
        builder.setDiskCacheFactory(DiskCacheFactory(context))
    }
}
