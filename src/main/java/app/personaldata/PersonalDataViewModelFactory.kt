/*
 * Supplies a PersonalDataViewModel through the ViewModelFactory createModel override, holding the
 * five dependencies it passes on.
 */
package app.personaldata

import androidx.lifecycle.ViewModel
import app.dispatch.DispatcherProvider
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.ViewModelFactory
import app.route.usecase.GetProfileInfoUseCase
import com.bratanex.guiarepsol.features.profile.personaldata.presentation.PersonalDataViewModel
import location.PendingIntentRequest

class PersonalDataViewModelFactory(
    private val routeRepositoryHolder: GetProfileInfoUseCase,
    private val fileChooserSettings: PendingIntentRequest,
    private val dispatcherProvider: DispatcherProvider,
    private val errorFactory: ErrorFactory,
    private val tracker: Navigator
) : ViewModelFactory() {

    /**
     * The arguments are positional, so their order must follow the constructor's parameter order:
     * GetProfileInfoUseCase, PendingIntentRequest, DispatcherProvider, ErrorFactory and then
     * Navigator.
     */
    override fun createModel(): ViewModel =
        PersonalDataViewModel(
            routeRepositoryHolder,
            fileChooserSettings,
            dispatcherProvider,
            errorFactory,
            tracker
        )
}
