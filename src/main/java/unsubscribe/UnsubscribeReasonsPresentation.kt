/*
 * Holds which unsubscribe reasons are checked and any free-text reason; nothing is set by default.
 */
package unsubscribe

data class UnsubscribeReasonsPresentation(
    val tooManyEmailsChecked: Boolean = false,
    val notInterestInContentChecked: Boolean = false,
    val otherReasonUnsubscribe: String? = null
)
