/*
 * Draws the filters screen and its toolbar from FiltersViewModel's view-state LiveData and sends
 * each user action back to the view model as a FiltersEvent. Side effects from the actions
 * LiveData either hand the selection to the host FlowNavigator or open InfoFilterActivity. Loading
 * runs once, when the view is first set up.
 */
package com.bratanex.guiarepsol.features.filters.advanced.ui

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.ui.toolbarNavigationIcon
import com.bratanex.guiarepsol.features.filters.advanced.presentation.FiltersEvent
import com.bratanex.guiarepsol.features.filters.advanced.presentation.FiltersSideEffect
import com.bratanex.guiarepsol.features.filters.advanced.presentation.FiltersViewModel
import com.bratanex.guiarepsol.features.filters.info.ui.InfoFilterActivity
import com.bratanex.guiarepsol.ui.compose.Action
import com.bratanex.guiarepsol.ui.compose.RdsToolbar
import com.bratanex.guiarepsol.ui.compose.observeAsState
import filters.FiltersViewListener
import filters.InjectableFragment
import javax.inject.Inject
import app.filters.FiltersViewModelFactory
import navigation.FlowNavigator
import app.filters.presentation.SubFilterPresentation

class FiltersFragment : InjectableFragment(), FiltersViewListener {

    @Inject lateinit var viewModelFactory: FiltersViewModelFactory

    /**
     * Built lazily through the injected factory, so injection must happen before vm is first read.
     */
    private val vm by viewModels<FiltersViewModel> { viewModelFactory }

    @Composable
    override fun ScreenContent() {

        val state = vm.viewStateLiveData.observeAsState()

        state.value?.let { FiltersScreen(it, this@FiltersFragment) }
    }

    @Composable
    override fun Toolbar() {
        val state = vm.viewStateLiveData.observeAsState()

        // Uses the resource string while no state has arrived yet or when the state has no section
        // title.
        val title = state.value?.sectionTitle ?: stringResource(id = R.string.filters_title)
        val navigationIcon = toolbarNavigationIcon()

        val clearFiltersText = state.value?.clearFiltersText
            ?: stringResource(id = R.string.filters_clear)
        // Comparing with true keeps the clear action disabled while the state is still null.
        val isClearFiltersEnabled = state.value?.clearFiltersEnabled == true

        RdsToolbar(
            title = title,
            navigationIcon = navigationIcon,
            actions = listOf(
                Action.TextAction(
                    text = clearFiltersText,
                    onClick = {
                        vm.onEvent(FiltersEvent.ClearAllFilters)
                    },
                    enabled = isClearFiltersEnabled
                )
            ),
        )
    }

    override fun onEnableFiltersChange(enabled: Boolean) {
        vm.onEvent(FiltersEvent.EnableFilters(enabled))
    }

    override fun onSubFilterChecked(subFilter: SubFilterPresentation) {
        vm.onEvent(FiltersEvent.SubFilterChecked(subFilter))
    }

    override fun onViewReady(savedInstanceState: Bundle?, isRestored: Boolean) {

        // The observer is bound to viewLifecycleOwner, so it stops when the fragment's view is
        // destroyed and is added again with each new view.
        vm.actionsLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is FiltersSideEffect.ReturnSubFiltersChecked -> {

                    // The as? cast gives null when the host activity is not a FlowNavigator, and
                    // then the result is dropped; under FiltersActivity it is returned through
                    // finishWithResult.
                    val listener = activity as? FlowNavigator

                    listener?.finishWithResult(it.filtersSelectionResult)
                }
                FiltersSideEffect.Dismiss -> {
                    val context = requireContext()
                    startActivity(Intent(context, InfoFilterActivity::class.java))
                }
            }
        }

        vm.observeAlerts()

        // Loads only when the view is not restored, so a restored view keeps the state the view
        // model already holds.
        if (!isRestored) {
            vm.load()
        }
    }

    override fun onApplyFilters() {
        vm.onEvent(FiltersEvent.ApplyFilters)
    }

    /**
     * A click on the info button is sent as the Cancel event.
     */
    override fun onInfoFilterClick() {
        vm.onEvent(FiltersEvent.Cancel)
    }
}
