package com.bratanex.guiarepsol.features.explore.search.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import ui.search.activity.SearchLocationFragmentBase
import app.navigation2.RdsColors
import com.bratanex.guiarepsol.base.ui.BlockingLoadingComponent
import com.bratanex.guiarepsol.base.ui.systemBarsConfig
import com.bratanex.guiarepsol.features.explore.search.presentation.SearchLocationEffect
import com.bratanex.guiarepsol.features.explore.search.presentation.SearchLocationEvent
import com.bratanex.guiarepsol.features.explore.search.presentation.SearchLocationViewModel
import com.bratanex.guiarepsol.ui.compose.observeAsState
import app.interop.EvaluatorUtils
import javax.inject.Inject
import navigation.Navigator
import navigation.SystemBars
import searchlocation.SearchLocationItem
import app.search.location.SearchLocationViewModelFactory

class SearchLocationFragment : SearchLocationFragmentBase() {

    @Inject
    lateinit var viewModelFactory: SearchLocationViewModelFactory

    private val systemBars: Lazy<SystemBars> = systemBarsConfig(
        adaptativeStatusBar = RdsColors.surfaceColor,
        adaptativeNavigationBar = RdsColors.surfaceColor
    )

    /**
     * The factory is read only on first access, so viewModelFactory must be injected before
     * anything touches viewModel.
     */
    private val viewModel: SearchLocationViewModel by viewModels { viewModelFactory }
    /**
     * Lazy because requireActivity() throws until the fragment is attached; the first state
     * emission creates it.
     */
    private val loadingComponent by lazy { BlockingLoadingComponent(requireActivity()) }

    @Composable
    override fun ScreenContent() {
        val state = viewModel.viewStateLiveData.observeAsState().value
        SearchLocationScreen(
            state,
            ::onSearch,
            ::onSelectResult,
            ::onClose
        )
    }

    /**
     * The bar config is built on the first call and reused afterwards.
     */
    override fun getSystemBars(): SystemBars = systemBars.value

    @Suppress("UNUSED_PARAMETER")
    override fun onViewReady(savedInstanceState: Bundle?, isFirstCreation: Boolean) {
        // Observing with viewLifecycleOwner stops loading updates once the view is destroyed.
        viewModel.viewStateLiveData.observe(viewLifecycleOwner) { state ->
            loadingComponent.updateLoading(state.isProcessing)
        }
        viewModel.actionsLiveData.observe(viewLifecycleOwner) { effect ->
            when (effect) {
                is SearchLocationEffect.Idle -> requireActivity().finish()
                is SearchLocationEffect.ShowLocation -> {
                    // When no Navigator listener is found, the ShowLocation effect is dropped
                    // without navigating.
                    val navListener: Navigator? = EvaluatorUtils.findFragmentListener(this)
                    navListener?.navigateToLocation(effect.location)
                }
                else -> {}
            }
        }
        bindViewModel(viewModel = viewModel)
        if (!isFirstCreation) {
            // Only makes sure the lazy view model is created
            viewModel
        }
    }

    private fun onSearch(query: String) {
        viewModel.onEvent(SearchLocationEvent.QueryChanged(query))
    }

    private fun onSelectResult(item: SearchLocationItem) {
        viewModel.onEvent(SearchLocationEvent.ResultSelected(item))
    }

    private fun onClose() {
        viewModel.onEvent(SearchLocationEvent.Clear)
    }
}
