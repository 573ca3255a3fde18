package actions

/** The inbox detail screen's buttons. */
interface InboxDetailActions {
    fun onClickLink()

    fun onClickAction()
}
