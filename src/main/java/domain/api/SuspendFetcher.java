/*
 * Suspend-style fetch: the result is an Either of Coordinates, returned or delivered through the
 * continuation.
 */
package domain.api;

import kotlin.coroutines.Continuation;

import app.map.model.Coordinates;

import com.bratanex.guiarepsol.domain.base.Either;

public interface SuspendFetcher {
    public Object fetch(Continuation<? super Either<Coordinates>> continuation);
}
