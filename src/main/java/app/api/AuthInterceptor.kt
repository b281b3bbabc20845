package app.api

import android.os.Build
import app.main.SessionManager
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import okio.BufferedSource
import java.io.IOException
import java.nio.charset.Charset

internal class AuthInterceptor(private val factory: ApiService.Factory) : Interceptor {

    companion object {
        // The one instance that the API client (ApiService.createHttpClient) and the socket client
        // (SocketFeeds) add.
        val instance = AuthInterceptor(ApiService.Factory)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response? {
        val originalRequest = chain.request()

        // For all API requests, attach default headers
        val builder = originalRequest.newBuilder()
        // Every request gets this Origin header, whether signed in or not.
        builder.header("Origin", "https://exchange.example")
        // The nonce is the current epoch time in milliseconds, recomputed on each call.
        builder.header("nonce", System.currentTimeMillis().toString())

        val host = originalRequest.url().host()
        // The hosts come from the server setting: api.exchange.example and exchange.example unless
        // exchange.server is set.
        val apiHost = HttpUrl.parse(ApiService.apiUrl)!!.host()
        val webHost = HttpUrl.parse(ApiService.webUrl)!!.host()
        // The second check matches every host the first one does, so any host containing
        // the web host gets these headers.
        if (host.contains(apiHost) || host.contains(webHost)) {
            builder.header("app-version",
                          "3.39.2".split(".").getOrNull(1) ?: "3.39.2")
            builder.header("platform-version", Build.VERSION.RELEASE)
            builder.header("platform", "Android")
            // Authorization is added only while the session holds a JWT, as is with no prefix.
            SessionManager.getInstance().jwt?.let { builder.header("Authorization", it.jwt) }
        }
        val request = builder.build()

        val response = chain.proceed(request)

        // For API hosts, unsuccessful responses are handed with their body to the factory
        if (!(host.contains(apiHost) || host.contains(webHost)) || response.isSuccessful)
            return response
        val responseBuffer: BufferedSource? = response.body()?.source()
        // Buffers the whole body, and the clone is read so the original buffer stays unconsumed
        // for later readers of the response.
        responseBuffer?.request(java.lang.Long.MAX_VALUE)
        val responseBody = responseBuffer?.buffer()?.clone()?.readString(Charset.forName("UTF-8"))
        // Unsuccessful API responses are replaced by whatever the factory returns (null for a
        // rejected 401).
        return factory.handleResponse(responseBody, response, request)
    }
}
