/*
 * Hosts a Compose location search screen and links it to a view model in both directions. User
 * actions on the screen become events sent to the view model, and its state and one-off effects
 * come back through LiveData. State drives both the composed screen and a blocking loading
 * overlay. Effects either finish the activity or pass the chosen location to the host activity.
 * The view model is built lazily from the injected factory, so injection must finish before it is
 * first accessed.
 */
package com.bratanex.guiarepsol.features.explore.search.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import ui.search.activity.SearchLocationFragmentBase
import app.navigation2.RdsColors
import com.bratanex.guiarepsol.base.ui.BlockingLoadingComponent
import com.bratanex.guiarepsol.base.ui.SystemBarsConfig
import com.bratanex.guiarepsol.base.ui.systemBarsConfig
import com.bratanex.guiarepsol.features.explore.search.presentation.LocationResult
import com.bratanex.guiarepsol.features.explore.search.presentation.SearchLocationEffect
import com.bratanex.guiarepsol.features.explore.search.presentation.SearchLocationEvent
import com.bratanex.guiarepsol.features.explore.search.presentation.SearchLocationViewModel
import com.bratanex.guiarepsol.ui.compose.observeAsState
import javax.inject.Inject
import app.navigation.ResultHandler
import app.search.location.LocationSearchResult
import app.search.location.SearchLocationViewModelFactory

class SearchLocationFragment : SearchLocationFragmentBase() {

    @Inject
    lateinit var viewModelFactory: SearchLocationViewModelFactory

    /**
     * Both bars use the same surface color; the config is built lazily and read through the
     * systemBarsConfig override.
     */
    private val systemBars: Lazy<SystemBarsConfig> = systemBarsConfig(
        statusBarColor = RdsColors.surfaceColor,
        navigationBarColor = RdsColors.surfaceColor
    )

    private val viewModel: SearchLocationViewModel by viewModels { viewModelFactory }
    private val loadingComponent by lazy { BlockingLoadingComponent(requireActivity()) }

    @Composable
    override fun ScreenContent() {
        // Until the first state is posted the value is null and the composable renders nothing.
        val state = viewModel.viewStateLiveData.observeAsState().value ?: return
        SearchLocationScreen(
            state,
            ::onSearch,
            ::onSelectResult,
            ::onClose
        )
    }

    override val systemBarsConfig: SystemBarsConfig get() = systemBars.value

    @Suppress("UNUSED_PARAMETER")
    override fun onViewReady(savedInstanceState: Bundle?, hasBeenCreatedBefore: Boolean) {
        // The overlay follows isProcessing on every state emission, and observing with
        // viewLifecycleOwner removes the observer when the view is destroyed.
        viewModel.viewStateLiveData.observe(viewLifecycleOwner) { state ->
            loadingComponent.updateLoading(state.isProcessing)
        }
        // An Idle effect closes the whole activity, not only this fragment.
        viewModel.actionsLiveData.observe(viewLifecycleOwner) { effect ->
            when (effect) {
                is SearchLocationEffect.Idle -> requireActivity().finish()
                is SearchLocationEffect.Selected -> {
                    // When the activity is no ResultHandler, the Selected effect is dropped
                    // without navigating.
                    @Suppress("UNCHECKED_CAST")
                    val navListener = activity as? ResultHandler<LocationResult>
                    navListener?.onResult(effect.location)
                }
            }
        }
        viewModel.observeAlerts()
        if (!hasBeenCreatedBefore) {
            // Only makes sure the lazy view model is created
            viewModel
        }
    }

    private fun onSearch(query: String) {
        viewModel.onEvent(SearchLocationEvent.QueryChanged(query))
    }

    private fun onSelectResult(item: LocationSearchResult) {
        viewModel.onEvent(SearchLocationEvent.ResultSelected(item))
    }

    /**
     * Close only sends Clear; this method does not finish anything itself.
     */
    private fun onClose() {
        viewModel.onEvent(SearchLocationEvent.Clear)
    }
}
