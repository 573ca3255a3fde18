/*
 * Keeps one profile under the key Unit. setUserProfile and clear both bump the version that
 * getUserProfile observes; after clear, get gives Left(NotCached).
 */
package app.memory

import com.bratanex.guiarepsol.domain.base.Either
import kotlinx.coroutines.flow.Flow
import profile.ProfileInfo

/** The signed-in user's profile. */
class UserMemoryDataSource : MemorySource {
    private val profile = MemoryStore<Unit, ProfileInfo>()

    fun getUserProfile(): Flow<Either<ProfileInfo>> = profile.observe(Unit)
    fun setUserProfile(value: ProfileInfo) = profile.put(Unit, value)

    override fun clear() = profile.clear()
}
