/*
 * Creates a WelcomeViewModel from fixed arguments, the default dispatcher and error-factory
 * implementations, and a tracker; every createModel call returns a new instance.
 */
package welcome

import androidx.lifecycle.ViewModel
import app.dispatch.DefaultDispatcherProvider
import app.dispatch.DispatcherProvider
import app.presentation.ErrorFactory
import app.presentation.ErrorFactoryImpl
import app.presentation.Navigator
import app.presentation.ViewModelFactory
import com.bratanex.guiarepsol.features.auth.welcome.presentation.WelcomeArgs

internal class WelcomeViewModelFactory(
    private val args: WelcomeArgs,
    dispatchers: DefaultDispatcherProvider,
    errorBuilder: ErrorFactoryImpl,
    private val tracker: Navigator,
) : ViewModelFactory() {

    /**
     * Holds the concrete constructor arguments under their interface types, which are the types
     * WelcomeViewModel takes.
     */
    private val dispatchers: DispatcherProvider = dispatchers
    private val errorBuilder: ErrorFactory = errorBuilder

    override fun createModel(): ViewModel =
        WelcomeViewModel(
            args = args,
            dispatchers = dispatchers,
            errorBuilder = errorBuilder,
            tracker = tracker
        )
}
