package app.route.usecase

import com.bratanex.guiarepsol.domain.base.Either
import kotlinx.coroutines.flow.Flow
import profile.ProfileInfo

/** The user's profile, from memory or, with [isRefresh], from the API. */
interface GetProfileInfoUseCase {
    operator fun invoke(isRefresh: Boolean): Flow<Either<ProfileInfo>> =
        (this as RouteRepositoryHolder).repository.observeFavorites(isRefresh)
}
