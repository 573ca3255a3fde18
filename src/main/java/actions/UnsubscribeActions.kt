package actions

/** What the unsubscribe screen reports: the reasons the user gives and the next button. */
interface UnsubscribeActions {
    fun onNextClicked()
    fun setTooManyEmailsChecked(checked: Boolean)
    fun setNotInterestInContentChecked(checked: Boolean)
    fun setOtherReason(reason: String)
}
