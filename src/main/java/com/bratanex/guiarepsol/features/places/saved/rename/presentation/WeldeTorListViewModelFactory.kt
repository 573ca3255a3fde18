/*
 * Stores the rename screen's args and dependencies and passes them to WeldeTorListViewModel
 * whenever the ViewModelFactory base asks for a model.
 */
package com.bratanex.guiarepsol.features.places.saved.rename.presentation

import androidx.lifecycle.ViewModel
import app.dispatch.DispatcherProvider
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.ViewModelFactory
import domain.api.PlaceFlowSource
import domain.api.ReviewSubmitter

class WeldeTorListViewModelFactory(
    private val args: WeldeTorListArgs,
    private val getSavedPlacesList: PlaceFlowSource,
    private val renameList: ReviewSubmitter,
    private val dispatchers: DispatcherProvider,
    private val errorBuilder: ErrorFactory,
    private val tracker: Navigator,
) : ViewModelFactory() {
    /**
     * Each call returns a new view model, with the stored values passed by position in the order
     * that constructor takes them.
     */
    override fun createModel(): ViewModel =
        WeldeTorListViewModel(args, getSavedPlacesList, renameList, dispatchers, errorBuilder, tracker)
}
