/*
 * Supplies a MainViewModel through the ViewModelFactory base: the five collaborators given to the
 * constructor are kept as properties and handed on when createModel runs, and each call builds a
 * new instance.
 */
package app.main.presentation

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import app.dispatch.DispatcherProvider
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.ScreenProvider
import app.presentation.ViewModelFactory
import com.bratanex.guiarepsol.domain.usecases.config.GetVersionUpdate
import com.bratanex.guiarepsol.features.main.presentation.MainViewModel

@StabilityInferred(parameters = 0)
class MainViewModelFactory(
    val resources: ScreenProvider,
    val configUseCase: GetVersionUpdate,
    val userSession: DispatcherProvider,
    val mainRepository: ErrorFactory,
    val tracker: Navigator
) : ViewModelFactory() {
    /**
     * Arguments go by position and must match MainViewModel's constructor order; the property
     * names do not follow their types, for example userSession holds the DispatcherProvider.
     */
    override fun createModel(): ViewModel =
        MainViewModel(resources, configUseCase, userSession, mainRepository, tracker)
}
