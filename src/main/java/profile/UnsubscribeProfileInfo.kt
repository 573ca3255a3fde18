/*
 * Reasons a user gives for unsubscribing: two checkboxes and free text.
 */
package profile

data class UnsubscribeProfileInfo(
    val tooManyEmailsChecked: Boolean,
    val notInterestInContentChecked: Boolean,
    val otherReasonUnsubscribe: String,
)
