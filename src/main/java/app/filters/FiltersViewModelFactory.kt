package app.filters

import androidx.lifecycle.ViewModel
import app.config.AppConfigHolder
import app.dispatch.DefaultDispatcherProvider
import app.dispatch.DispatcherProvider
import app.presentation.ContextStringResolver
import app.presentation.ErrorFactory
import app.presentation.ErrorFactoryImpl
import app.presentation.Navigator
import app.presentation.StringResolver
import app.presentation.ViewModelFactory
import com.bratanex.guiarepsol.features.filters.advanced.presentation.FiltersArguments
import com.bratanex.guiarepsol.features.filters.advanced.presentation.FiltersViewModel

class FiltersViewModelFactory(
    private val arguments: FiltersArguments,
    private val repository: AppConfigHolder,
    useCase: ContextStringResolver,
    resourceProvider: DefaultDispatcherProvider,
    navigation: ErrorFactoryImpl,
    private val tracker: Navigator
) : ViewModelFactory() {
    /**
     * These fields shadow the constructor parameters of the same name and hold them as interfaces.
     */
    private val useCase: StringResolver = useCase
    private val resourceProvider: DispatcherProvider = resourceProvider
    private val navigation: ErrorFactory = navigation

    /**
     * Arguments are positional, so their order must match the FiltersViewModel constructor. Each
     * call builds a new model.
     */
    override fun createModel(): ViewModel = FiltersViewModel(arguments, repository, useCase, resourceProvider, navigation, tracker)
}
