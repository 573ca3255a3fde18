package app.module

import app.dispatch.DefaultDispatcherProvider

/** Provides the coroutine dispatchers every view model and scope of the app runs on. */
class CoreModule {
    fun dispatchers(): DefaultDispatcherProvider = DefaultDispatcherProvider()
}

/** Marks the application's part of the component. */
class AppModule

/** Marks the activities' part of the component. */
class ActivityModule

/** Marks the repositories' part of the component. */
class RepositoryModule
