package app.map.model

/** A contact action of a restaurant: a deep link opened inside the app or outside it. */
sealed class Action {
    abstract val id: String
    abstract val name: String
    abstract val icon: String?
    abstract val deepLink: String

    data class Internal(override val id: String, override val name: String, override val icon: String?, override val deepLink: String) : Action()
    data class External(override val id: String, override val name: String, override val icon: String?, override val deepLink: String) : Action()
}
