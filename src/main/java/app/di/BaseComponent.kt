/*
 * Gives hilt-android's managers the application-level entry points. The retained-component builder
 * hands out whatever createChildComponent returns, and the fragment-context flag is read from
 * getDisabledFeatures.
 */
package app.di

import com.bratanex.guiarepsol.App
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent

/**
 * The application component as hilt-android's managers see it: each activity's retained component
 * is a child of it.
 */
abstract class BaseComponent :
    GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    abstract fun injectApplication(app: App)

    abstract fun getDisabledFeatures(): Set<Boolean>

    /**
     * Hilt reads this set to decide how fragment getContext behaves; the value comes straight from
     * getDisabledFeatures.
     */
    override fun getDisableFragmentGetContextFix() = getDisabledFeatures()

    abstract fun createChildComponent(): ChildComponent

    /**
     * Each call creates a new builder object, and its build asks createChildComponent again.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = object : ActivityRetainedComponentBuilder {
        // The holder is ignored; the builder returns itself so calls can chain before build.
        override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this

        override fun build() = createChildComponent()
    }
}
