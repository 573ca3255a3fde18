package app.route.creation

import kotlin.time.Duration.Companion.seconds

/**
 * The loading step stays on screen at least this long, even when the route comes back sooner.
 */
object TimeoutConstants {
    val timeout = 2.seconds
}
