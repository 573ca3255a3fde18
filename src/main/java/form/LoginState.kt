package form

import app.merge.MergeAccountsState
import app.presentation.UiState
import com.bratanex.guiarepsol.domain.models.auth.SocialNetwork

/** The login form: typed values, the mail error, and the sheets for an inactive account or a merge. */
data class LoginState(
    val mail: String? = null,
    val password: String? = null,
    val emailError: EmailError? = null,
    val isLoading: Boolean = false,
    val isContinueEnabled: Boolean = false,
    val socialNetworks: List<SocialNetwork> = emptyList(),
    val inactiveAccount: ServiceActivationState? = null,
    val mergeAccountsState: MergeAccountsState? = null,
) : UiState

/** The error shown under the mail field. */
data class EmailError(val message: String?)

/** The texts of the sheet that asks to activate the service for an inactive account. */
data class ServiceActivationState(val title: String, val description: String)
