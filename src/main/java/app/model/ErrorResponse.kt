package app.model

import com.google.gson.annotations.SerializedName

/** The JSON body of a failed call: {"code", "message", "status"}. */
data class ErrorResponse(
    @SerializedName("code") val code: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("status") val status: Int?,
)
