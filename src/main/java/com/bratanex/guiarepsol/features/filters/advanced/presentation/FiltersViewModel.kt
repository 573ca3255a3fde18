/*
 * Drives the advanced filters screen. load fetches the section named by the arguments, applies the
 * optional enabled override and the prior selections, and publishes selectable filters plus a
 * clear-button label with the selected count. onEvent then updates that state as the user toggles,
 * clears or enables filters; on apply it emits the selection result, and on cancel it emits a
 * dismiss effect. loadedSection is set by load and changed by EnableFilters. It holds the domain
 * section that ApplyFilters reads for its id and enabled flag, so applying before a successful
 * load sends nothing.
 */
package com.bratanex.guiarepsol.features.filters.advanced.presentation

import androidx.lifecycle.viewModelScope
import app.dispatch.DispatcherProvider
import app.dispatch.Left
import app.dispatch.Right
import app.filter.Filter
import app.filter.FilterSection
import app.filters.FiltersState
import app.filters.presentation.FilterIconPresentation
import app.filters.presentation.FilterItemPresentation.CheckablePresentation
import app.filters.presentation.FilterItemPresentation.SelectablePresentation
import app.filters.presentation.FilterPresentationMapper
import app.filters.presentation.FilterSectionPresentation
import app.filters2.clearSubFilters
import app.filters2.toggleSubFilter
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.StringResolver
import app.presentation.alert
import app.usecases.GetFilterSectionUseCase
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.presentation.BaseViewModel
import com.bratanex.guiarepsol.features.filters.common.presentation.FilterSelectionResult
import com.bratanex.guiarepsol.features.filters.common.presentation.FiltersSelectionResult
import kotlinx.coroutines.launch

class FiltersViewModel(
    private val args: FiltersArguments,
    private val getFilterSection: GetFilterSectionUseCase,
    private val stringsProvider: StringResolver,
    dispatchers: DispatcherProvider,
    errorBuilder: ErrorFactory,
    tracker: Navigator
) : BaseViewModel<FiltersState, FiltersEvent, FiltersSideEffect>(dispatchers, errorBuilder, tracker) {
    /**
     * Starts with the plain clear label; load and toggles later append a count when sub-filters
     * are selected.
     */
    private val initialState = FiltersState(
        clearFiltersText = stringsProvider.getString(R.string.filters_clear)
    )
    /**
     * Domain section from the last successful load, with enableFilters possibly overridden. It
     * stays null until then, and while it is null ApplyFilters does nothing.
     */
    private var loadedSection: FilterSection? = null

    override fun initialState() = initialState

    fun onEvent(event: FiltersEvent) {
        when (event) {
            is FiltersEvent.SubFilterChecked -> {
                val newSubFilterState = event.filter
                // Only the section whose id equals the sub-filter's parentId is toggled; the
                // others pass through unchanged.
                val selections = currentState().filters.map { section ->
                    if (section.id == newSubFilterState.parentId) {
                        section.toggleSubFilter(newSubFilterState)
                    } else {
                        section
                    }
                }

                // Recounted over all sections. For example, two selected in one section and one in
                // another gives 3, so the label reads the clear text followed by " (3)" and the
                // clear button is enabled.
                val selectedFilters = countSelectedSubFilters(selections)
                setState {
                    copy(
                        clearFiltersText = buildClearLabel(selectedFilters),
                        clearFiltersEnabled = selectedFilters > 0,
                        filters = selections
                    )
                }
            }

            is FiltersEvent.ClearAllFilters -> {
                setState {
                    copy(
                        clearFiltersText = stringsProvider.getString(R.string.filters_clear),
                        clearFiltersEnabled = false,
                        filters = filters.map { section -> section.clearSubFilters() }
                    )
                }
            }

            is FiltersEvent.ApplyFilters -> {
                // Builds the result from the current state's filters rather than the loaded
                // section, so it reflects the user's toggles. Each filter contributes its id and
                // the ids of its selected sub-filters.
                loadedSection?.let { section ->
                    currentState().filters.let { selectedFilters ->
                        val results = selectedFilters.map { filter ->
                            FilterSelectionResult(
                                filterId = filter.id,
                                selectedIds = filter.subFilters.filter { it.isSelected }.map { it.id })
                        }
                        FiltersSelectionResult(
                            filterSectionId = section.id,
                            filters = results,
                            isEnabled = section.enableFilters
                        ).also {
                            sendAction(FiltersSideEffect.ReturnSubFiltersChecked(it))
                        }
                    }
                }
            }

            FiltersEvent.Cancel -> {
                sendAction(FiltersSideEffect.Dismiss)
            }

            is FiltersEvent.EnableFilters -> {
                // Kept in sync so that a later ApplyFilters reports the switch's current value.
                loadedSection = loadedSection?.copy(enableFilters = event.isEnabled)
                // Turning filters off also drops every selection and resets the label; turning
                // them on keeps the selections as they are.
                if (!event.isEnabled) {
                    setState {
                        copy(
                            clearFiltersText = stringsProvider.getString(R.string.filters_clear),
                            clearFiltersEnabled = false,
                            filters = filters.map { section -> section.clearSubFilters() }
                        )
                    }
                }
                // Runs in both cases, after any clearing above, so each section and each of its
                // sub-filters take the new enabled flag.
                setState {
                    copy(
                        enableFilters = event.isEnabled,
                        filters = filters.map { section ->
                            section.copy(
                                isEnabled = event.isEnabled,
                                subFilters = section.subFilters.map { subFilter ->
                                    subFilter.copy(isEnabled = event.isEnabled)
                                }
                            )
                        }
                    )
                }
            }
        }
    }

    fun load() {
        viewModelScope.launch {
            // isLoading is set back to false on both the Right and Left branches.
            setState { copy(isLoading = true) }

            when (val result = getFilterSection(args.idFilterSection)) {
                is Right -> {
                    val loaded = result.value
                    // An override from the arguments wins over the fetched enableFilters. For
                    // example, an override of false with a loaded value of true stores false.
                    loadedSection = args.enabledOverride?.let { loaded.copy(enableFilters = it) } ?: loaded
                    setState {
                        copy(
                            sectionTitle = loaded.title,
                            showDisableFilters = loaded.showDisableFilters,
                            enableFilters = args.enabledOverride ?: loaded.enableFilters,
                            disableFiltersText = loaded.disableFiltersText
                        )
                    }

                    // The same override is applied again to build the presentation, so it matches
                    // what loadedSection holds.
                    val enabledOverride = args
                        .enabledOverride
                        ?.let { enabledOverride -> loaded.copy(enableFilters = enabledOverride) }
                        ?: loaded
                    val selectionOverride = args.selections
                    val enablePresentingFilters = enabledOverride.enableFilters

                    val filters = enabledOverride
                        .filters
                        .map { filter ->
                            val selectedSubFilter = selectionOverride.firstOrNull {
                                it.id == filter.id
                            }
                            when (filter) {
                                is Filter.Checkable -> CheckablePresentation(
                                    id = filter.id,
                                    title = filter.title,
                                    icon = filter.icon?.let { icon ->
                                        FilterIconPresentation(
                                            url = icon.url,
                                            iconTint = icon.iconTint
                                        )
                                    },
                                    isCategory = filter.isCategory,
                                    isSelected = filter.isSelected,
                                    isEnabled = enablePresentingFilters
                                )

                                is Filter.Selectable -> FilterPresentationMapper
                                    .toSelectablePresentation(
                                        filter = filter,
                                        isEnabled = enablePresentingFilters,
                                        selection = selectedSubFilter
                                    )
                            }
                        }
                    val section = FilterSectionPresentation(
                        id = enabledOverride.id,
                        title = enabledOverride.title,
                        enabledValue = enabledOverride.enabledValue,
                        filters = filters
                    )
                    // Only selectable filters reach the state, so checkable presentations built
                    // above are dropped here and never counted.
                    val filtersState = section.filters.filterIsInstance<SelectablePresentation>()
                    val selectedFilters = countSelectedSubFilters(filtersState)

                    setState {
                        copy(
                            isLoading = false,
                            clearFiltersText = buildClearLabel(selectedFilters),
                            clearFiltersEnabled = selectedFilters > 0,
                            filters = filtersState
                        )
                    }
                }

                is Left -> {
                    setState { copy(isLoading = false) }
                    // On failure the previous filters stay as they were, and an alert built from
                    // the error is shown.
                    sendAlert(errorBuilder.alert(result.error))
                }
            }
        }
    }

    /**
     * A count of 2 gives the clear text followed by " (2)"; a count of 0 gives the bare text.
     */
    private fun buildClearLabel(selectedFiltersCount: Int): String = StringBuilder()
        .also {
            it.append(stringsProvider.getString(R.string.filters_clear))
            if (selectedFiltersCount > 0) {
                it.append(" ($selectedFiltersCount)")
            }
        }.toString()

    /**
     * Sums the selected sub-filters across every given filter; an empty list gives 0, which
     * disables the clear button.
     */
    private fun countSelectedSubFilters(list: List<SelectablePresentation>): Int = list
        .sumOf { filter -> filter.subFilters.count { it.isSelected } }
}
