/*
 * Shows the selectable locations on a Compose screen and passes the user's pick back out. The view
 * model comes from the injected factory, and ScreenContent renders its current state. Taps arrive
 * through onLocationSelected, which this fragment implements for SelectLocationScreen. A tap goes
 * to the view model as a LocationSelected action and returns on actionsLiveData, where its name is
 * handed to the result listener.
 */
package com.bratanex.guiarepsol.features.discover.locations.ui

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import app.fragments.findFragmentListener
import app.locations.LocationItem
import app.locations.LocationState
import app.locations.SelectLocationViewModelFactory
import com.bratanex.guiarepsol.base.ui.SystemBarsConfig
import app.navigation2.RdsColors
import app.presentation.InjectableFragment
import presentation.LocationActions
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.ui.toolbarNavigationIcon
import com.bratanex.guiarepsol.base.ui.systemBarsConfig
import com.bratanex.guiarepsol.features.discover.locations.presentation.LocationAction
import com.bratanex.guiarepsol.features.discover.locations.presentation.SelectLocationViewModel
import com.bratanex.guiarepsol.ui.compose.RdsToolbar
import com.bratanex.guiarepsol.ui.compose.observeAsState
import javax.inject.Inject

class SelectLocationFragment : InjectableFragment(), LocationActions {

    @Inject lateinit var viewModelFactory: SelectLocationViewModelFactory

    private val viewModel by viewModels<SelectLocationViewModel> { viewModelFactory }

    override val systemBarsConfig: SystemBarsConfig by systemBarsConfig(RdsColors.Background, RdsColors.Background)

    @Composable
    override fun ScreenContent() {
        // The observed value is cast to LocationState, so the view model's state must be that type
        // whenever this screen composes.
        val model = viewModel.viewStateLiveData.observeAsState().value as LocationState
        SelectLocationScreen(model, this)
    }

    override fun onViewReady(savedInstanceState: Bundle?, hasBeenCreatedBefore: Boolean) {
        // A LocationSelected action forwards its name to the listener from findFragmentListener.
        // With no listener, nothing happens, and other actions are ignored.
        viewModel.actionsLiveData.observe(viewLifecycleOwner) { action ->
            when(action) {
                is LocationAction.LocationSelected -> findFragmentListener()?.onResult(action.name)
                else -> Unit
            }
        }
        viewModel.observeAlerts()
        // Locations load only on first creation, so a recreated view reuses the view model's
        // existing state instead of fetching again.
        if (!hasBeenCreatedBefore) viewModel.load()
    }

    override fun onLocationSelected(location: LocationItem) {
        viewModel.sendAction(LocationAction.LocationSelected(location.name))
    }

    @Composable
    override fun Toolbar() {
        RdsToolbar(
            getString(R.string.select_location_toolbar),
            Modifier.fillMaxWidth(),
            navigationIcon = toolbarNavigationIcon()
        )
    }
}
