/*
 * Immutable UI state for the register screen; its defaults describe an idle, disabled form with
 * empty input, no errors, no social networks and no merge state.
 */
package app.register

import app.merge.MergeAccountsState
import app.presentation.UiState
import com.bratanex.guiarepsol.domain.models.auth.SocialNetwork

data class RegisterState(
    val isLoading: Boolean = false,
    val isRegisterEnabled: Boolean = false,
    val registerInformation: RegisterInfoPresentation = RegisterInfoPresentation(),
    val dataTreatment: String? = null,
    val errors: RegisterErrors? = null,
    val availableSocialNetworks: List<SocialNetwork> = listOf(),
    val mergeAccounts: MergeAccountsState? = null
): UiState
