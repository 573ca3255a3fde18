package navigation

/** Actions waiting for the activity to resume. */
class PendingActions {
    val actions = mutableListOf<() -> Unit>()
}
