/*
 * Builds an UnsubscribeViewModel from the use case, dispatcher provider, error factory and
 * navigator given at construction, and passes them on in that order.
 */
package unsubscribe

import androidx.lifecycle.ViewModel
import app.dispatch.DispatcherProvider
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.ViewModelFactory
import com.bratanex.guiarepsol.domain.usecases.user.UnsubscribeProfile
import com.bratanex.guiarepsol.features.profile.unsubscribe.main.presentation.UnsubscribeViewModel

/**
 * ViewModel Factory for UnsubscribeViewModel
 */
class UnsubscribeViewModelFactory(
    private val unsubscribeProfile: UnsubscribeProfile,
    private val dispatcherProvider: DispatcherProvider,
    private val errorFactory: ErrorFactory,
    private val tracker: Navigator
) : ViewModelFactory() {
    
    /**
     * Each call makes a new view model, but all of them share the same dependency instances held
     * by this factory.
     */
    override fun createModel(): ViewModel = UnsubscribeViewModel(
        unsubscribeProfile,
        dispatcherProvider,
        errorFactory,
        tracker
    )
}
