package domain.api

import kotlinx.coroutines.flow.Flow

/** Tells, and keeps telling, whether the place with an id is saved in a list. */
fun interface ConnectivityChecker {
    operator fun invoke(id: String): Flow<Boolean>
}
