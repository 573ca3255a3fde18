package factories

import app.dispatch.DispatcherProvider
import app.module.CoreModule

/** The dispatchers each screen's view model gets from the core module. */
object CoreDispatcherFactory {
    fun provideDispatcherProvider(module: CoreModule): DispatcherProvider = module.dispatchers()
}
