package app.repository;

import app.registration.CreateAccount;
import app.registration.CreateAccountResult;
import app.registration.RegisterInfo;
import app.registration.SocialAuthAction;
import com.bratanex.guiarepsol.domain.base.Either;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Account operations. Methods taking $completion suspend and deliver their result as an Either
 * through it.
 */
public interface AccountRepository {

    /**
     * getSession and logout return directly without suspending.
     */
    Either<Unit> getSession();

    Object register(String email, Continuation<? super Either<Unit>> $completion);

    Either<Unit> logout();

    Object updateProfile(CreateAccount createAccount, Continuation<? super Either<CreateAccountResult>> $completion);

    Object login(String username, String password, Continuation<? super Either<Unit>> $completion);

    Object requestPasswordReset(String email, Continuation<? super Either<Unit>> $completion);

    /**
     * observeLogin and observeUpdates return a flow builder right away rather than suspending.
     */
    Flow<Either<String>> observeLogin(String email, String password);

    Object getRegisterInfo( Continuation<? super Either<RegisterInfo>> $completion);

    Flow<Either<String>> observeUpdates(SocialAuthAction action);
}
