package factories

import app.dispatch.DefaultDispatcherProvider
import app.module.CoreModule

/** The dispatchers each screen's view model gets from the core module. */
object CoreDispatcherFactory {
    fun provideDispatcherProvider(module: CoreModule): DefaultDispatcherProvider = module.dispatchers()
}
