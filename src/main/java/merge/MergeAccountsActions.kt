package merge

/** The taps and edits of the merge-accounts sheet. */
interface MergeAccountsActions {
    fun onMergeAccountPasswordChanged(password: String)
    fun onForgotPassword()
    fun onContinue()
}
