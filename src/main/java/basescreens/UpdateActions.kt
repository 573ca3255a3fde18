package basescreens

/** What the update screen's button does. */
interface UpdateActions {
    fun onUpdate()
}
