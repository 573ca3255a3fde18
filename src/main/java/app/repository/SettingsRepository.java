/*
 * Suspend fetch of the app configuration, completed with an Either.
 */
package app.repository;

import app.config.AppConfiguration;
import com.bratanex.guiarepsol.domain.base.Either;
import kotlin.coroutines.Continuation;

public interface SettingsRepository {

    Object fetchSettings(Continuation<? super Either<AppConfiguration>> $completion);
}
