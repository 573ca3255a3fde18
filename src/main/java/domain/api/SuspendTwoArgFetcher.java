/*
 * Suspend-style call taking two strings, whose completion delivers an Either of Unit through the
 * continuation.
 */
package domain.api;

import kotlin.coroutines.Continuation;

import com.bratanex.guiarepsol.domain.base.Either;

import kotlin.Unit;

public interface SuspendTwoArgFetcher {
    public Object fetch(String first, String second, Continuation<? super Either<Unit>> continuation);
}
