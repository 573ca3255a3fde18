/*
 * Screen state holding the list of welcome pages to show.
 */
package welcome

import app.presentation.UiState
import com.bratanex.guiarepsol.features.auth.welcome.presentation.WelcomeScreenPage

public data class WelcomeState(
    val pages: List<WelcomeScreenPage>
) : UiState
