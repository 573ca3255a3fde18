package app.lifecycle

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory

object ViewModelFactories {
    /**
     * The default view-model factory source that hilt-android's DefaultViewModelFactories asks an
     * activity's or fragment's component for; [keys] are the view models the component builds itself.
     */
    class FactoryProvider(keys: Set<Class<*>>, builder: ViewModelComponentBuilder) {
        val factory: DefaultViewModelFactories.InternalFactoryFactory =
            DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keys.associateWith { true }, builder)
    }
}
