package com.beldarex.model

import com.google.gson.annotations.SerializedName

class ErrorResponse(
    /**
     * true: success<br>
     * false: failure
     */
    @SerializedName("success")
    val success: Boolean,

    /**
     * error information when failed
     */
    @SerializedName("error")
    val error: Error,

    /**
     * request id
     */
    @SerializedName("request_id")
    val requestId: String
) {
    /**
     * The UNKNOWN default covers only Kotlin construction; Gson can yield null, for example for an
     * unlisted code.
     */
    class Error(
        /**
         * error code describing the failure
         */
        @SerializedName("error_code")
        val errorCode: ErrorCode? = ErrorCode.UNKNOWN
    )
}
