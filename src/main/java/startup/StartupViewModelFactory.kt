/*
 * Creates StartupViewModel from concrete dispatcher and error factory implementations plus a
 * navigator.
 */
package startup

import androidx.lifecycle.ViewModel
import app.dispatch.DefaultDispatcherProvider
import app.dispatch.DispatcherProvider
import app.presentation.ErrorFactory
import app.presentation.ErrorFactoryImpl
import app.presentation.Navigator
import app.presentation.ViewModelFactory

class StartupViewModelFactory(
    dispatchers: DefaultDispatcherProvider,
    errorBuilder: ErrorFactoryImpl,
    private val tracker: Navigator
) : ViewModelFactory() {
    /**
     * The constructor takes the concrete DefaultDispatcherProvider and ErrorFactoryImpl. These
     * fields store them under the interface types that StartupViewModel accepts.
     */
    private val dispatchers: DispatcherProvider = dispatchers
    private val errorBuilder: ErrorFactory = errorBuilder

    override fun createModel(): ViewModel {
        return StartupViewModel(
            dispatchers = dispatchers,
            errorBuilder = errorBuilder,
            tracker = tracker
        )
    }
}
