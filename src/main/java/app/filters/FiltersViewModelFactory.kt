/*
 * Supplies a FiltersViewModel built from the arguments and collaborators given at construction;
 * the factory only keeps them and forwards them unchanged, in the order the view model constructor
 * takes.
 */
package app.filters

import androidx.lifecycle.ViewModel
import app.dispatch.DispatcherProvider
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.StringResolver
import app.presentation.ViewModelFactory
import app.usecases.GetFilterSectionUseCase
import com.bratanex.guiarepsol.features.filters.advanced.presentation.FiltersArguments
import com.bratanex.guiarepsol.features.filters.advanced.presentation.FiltersViewModel

class FiltersViewModelFactory(
    private val arguments: FiltersArguments,
    private val getFilterSection: GetFilterSectionUseCase,
    private val stringsProvider: StringResolver,
    private val dispatchers: DispatcherProvider,
    private val errorBuilder: ErrorFactory,
    private val tracker: Navigator
) : ViewModelFactory() {
    /**
     * Each call constructs a new view model, and every instance shares the same injected arguments
     * and dependencies.
     */
    override fun createModel(): ViewModel = FiltersViewModel(arguments, getFilterSection, stringsProvider, dispatchers, errorBuilder, tracker)
}
