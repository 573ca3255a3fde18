/*
 * Builds CreateSavedPlacesListViewModel from the four dependencies it holds. They are passed to
 * the constructor in the same order through ViewModelFactory's createModel.
 */
package com.bratanex.guiarepsol.features.places.saved.create.presentation

import androidx.lifecycle.ViewModel
import app.dispatch.DispatcherProvider
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.ViewModelFactory
import domain.api.PlaceQuery

class CreateSavedPlacesListViewModelFactory(
    private val createList: PlaceQuery,
    private val dispatchers: DispatcherProvider,
    private val errorBuilder: ErrorFactory,
    private val tracker: Navigator,
) : ViewModelFactory() {
    /**
     * Each call creates a new view model, and every instance shares this factory's dependencies.
     */
    override fun createModel(): ViewModel =
        CreateSavedPlacesListViewModel(createList, dispatchers, errorBuilder, tracker)
}
