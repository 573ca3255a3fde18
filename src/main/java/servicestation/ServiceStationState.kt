/*
 * Station screen state: no header data and no pages until loaded, and not saved by default.
 */
package servicestation

import app.presentation.UiState

data class ServiceStationState(
    val isLoading: Boolean = false,
    val station: ServiceStationHeaderData? = null,
    val pages: List<ServiceStationPage> = emptyList(),
    val isSaved: Boolean = false,
) : UiState
