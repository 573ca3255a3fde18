/*
 * Account operations, mostly Kotlin suspend functions seen from Java. Each takes a Continuation,
 * returns Object (either the result or the coroutine suspension marker) and completes with an
 * Either.
 */
package app.repository;

import app.registration.CreateAccount;
import app.registration.CreateAccountResult;
import app.registration.RegisterInfo;
import app.registration.SocialAuthAction;
import com.bratanex.guiarepsol.domain.base.Either;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface AccountRepository {

    /**
     * getSession and logout do not suspend; they return their Either straight to the caller.
     */
    Either<Unit> getSession();

    Object resendEmail(String regToken, Continuation<? super Either<Unit>> $completion);

    Either<Unit> logout();

    Object createAccount(CreateAccount createAccount, Continuation<? super Either<CreateAccountResult>> $completion);

    Object changePassword(String newPassword, String token, Continuation<? super Either<Unit>> $completion);

    Object recoverPassword(String email, Continuation<? super Either<Unit>> $completion);

    /**
     * login and authenticate return a flow builder right away rather than suspending.
     */
    Flow<Either<String>> login(String email, String password);

    Object getRegisterInfo( Continuation<? super Either<RegisterInfo>> $completion);

    Flow<Either<String>> authenticate(SocialAuthAction action);
}
