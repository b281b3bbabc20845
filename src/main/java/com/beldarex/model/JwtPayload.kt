/*
 * Claims read by Gson from a JWT, where every claim is nullable because a token may carry any
 * subset of them. jwt has no SerializedName, so Gson maps it from a key literally named jwt, and
 * it is mutable so the raw token can be attached.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

import java.util.Date

class JwtPayload(
    @SerializedName("registration_id") val registrationId: String?,
    @SerializedName("exp") val exp: Date?,
    @SerializedName("user_id") val userId: String?,
    @SerializedName("access_token_id") val accessTokenId: String?,
    @SerializedName("login_count") val loginCount: Int?,
    @SerializedName("scope") val scope: List<String>?,
    @SerializedName("login_id") val loginId: String?,
    @SerializedName("device_authorization_id") val deviceAuthorizationId: String?,
    @SerializedName("reset_password_id") val resetPasswordId: String?,
    @SerializedName("auth_id") val authId: String?,
    @SerializedName("totp_url") val totpUrl: String?,
    var jwt: String
)
