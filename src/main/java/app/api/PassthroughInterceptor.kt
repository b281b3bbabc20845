/*
 * Forwards each request down the OkHttp chain without changing it.
 */
package app.api

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * An OkHttp interceptor which does nothing.
 */
internal object PassthroughInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // newBuilder().build() gives an equivalent copy, so no header, URL or body is changed
        // before proceeding.
        val builder = chain.request().newBuilder()
        return chain.proceed(builder.build())
    }
}
