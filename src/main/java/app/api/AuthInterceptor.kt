package app.api

import app.main.SessionManager
import okhttp3.Interceptor
import okhttp3.Response

object AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // Every request gets this Origin header, whether signed in or not.
        builder.addHeader("Origin", "https://exchange.example")

        val jwt = SessionManager.getInstance().jwt
        // Authorization is set only with a session token, added as is with no prefix.
        if (jwt != null) {
            builder.addHeader("Authorization", jwt.jwt)
        }

        val request = builder.build()
        val response = chain.proceed(request)

        return response
    }
}
