/*
 * Push notification and favorite-profile operations. Suspend calls add or remove a favorite, send
 * an unsubscribe report, toggle notifications and register the push id. A flow of favorites
 * depends on the signed-in state.
 */
package app.repository;

import com.bratanex.guiarepsol.domain.base.Either;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import profile.ProfileInfo;
import profile.UnsubscribeProfileInfo;

public interface NotificationRepository {
    Object addFavorite(ProfileInfo formValue, Continuation<? super Either<ProfileInfo>> $completion);

    Object sendReport(UnsubscribeProfileInfo formValue, Continuation<? super Either<Unit>> $completion);

    Object setNotificationsEnabled(boolean enabled, Continuation<? super Unit> $completion);

    Object removeFavorite(ProfileInfo profile, Continuation<? super Either<ProfileInfo>> $completion);

    /**
     * Registers the signed-in user's email as the push profile id.
     */
    Object registerPushId( Continuation<? super Either<Unit>> $completion);

    Flow<Either<ProfileInfo>> observeFavorites(boolean isSignedIn);
}
