package com.beldarex.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields without running the constructor, so a missing key leaves null despite
 * the non-null types. A missing kyc_level reads as 0, and a missing boolean reads as false. The
 * 2fa key cannot be a Kotlin name, so the property is twoFA.
 */
class User constructor(
    // unique identifier of user
    @SerializedName("id") val id: String,
    // user's email address
    @SerializedName("email") val email: String,
    // user's profile picture
    @SerializedName("profile_picture") val profilePicture: String,
    // account type of user
    @SerializedName("account_type") val accountType: String,
    // corporation name
    @SerializedName("corporation") val corporation: String,
    // enabled 2 factor authentication service type
    @SerializedName("2fa") val twoFA: TwoFAType,
    // notification tag of user
    @SerializedName("notification_tag") val notificationTag: String,
    // first name
    @SerializedName("first_name") val firstName: String,
    // last name
    @SerializedName("last_name") val lastName: String,
    // passport cover picture
    @SerializedName("passport_cover_picture") val passportCoverPicture: String,
    // passport inner picture
    @SerializedName("passport_inner_picture") val passportInnerPicture: String,
    // selfie picture
    @SerializedName("selfie_picture") val selfiePicture: String,
    // kyc level
    @SerializedName("kyc_level") val kycLevel: Int,
    // timezone
    @SerializedName("timezone") val timezone: String,
    // locale
    @SerializedName("locale") val locale: String,
    // email notification
    @SerializedName("email_notification") val emailNotification: Boolean,
    @SerializedName("is_freezed") val isFreezed: Boolean,
    // tags
    @SerializedName("tags") val tags: List<UserTag>
)
