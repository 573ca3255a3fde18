/*
 * Gson body of unsubscribe reasons; the annotations, not the property names, set the JSON keys.
 */
package app.profile

import com.google.gson.annotations.SerializedName as b

data class UnsubscribeProfileBody (
    @field:b("tooManyEmails")
    val tooManyEmailsChecked: Boolean?,
    @field:b("notInterestedInContent")
    val notInterestInContentChecked: Boolean?,
    @field:b("other")
    val otherReasonUnsubscribe: String?,
)
