/*
 * Models route details as a sealed interface with two forms: a compact one holding only name and
 * info, and a complete one holding endpoints plus optional distance, stops and time.
 */
package app.analytics.events

sealed interface RouteInfo {
    val time: String?
    val kms: String?
    val stops: String?
    val routeName: String
    val info: String?
    val origin: String?
    val destination: String?

    data class RouteInfoCompact(
        override val routeName: String,
        override val info: String,
    ) : RouteInfo {
        // A compact route has no time, distance, stops or endpoints, so each of these getters
        // returns null.
        override val time: String? get() = null
        override val kms: String? get() = null
        override val stops: String? get() = null
        override val origin: String? get() = null
        override val destination: String? get() = null
    }

    data class RouteInfoComplete(
        override val origin: String,
        override val destination: String,
        override val routeName: String,
        override val kms: String?,
        override val stops: String?,
        override val time: String?
    ) : RouteInfo {
        /**
         * A complete route has no info, so this getter returns null.
         */
        override val info: String? get() = null
    }
}
