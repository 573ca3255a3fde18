/*
 * Holds the merge-accounts form input and whether continuing is enabled.
 */
package app.merge

data class MergeAccountsState(
    val mail: String,
    val password: String?,
    val isContinueEnabled: Boolean,
)
