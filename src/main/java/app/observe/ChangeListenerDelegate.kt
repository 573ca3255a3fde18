/*
 * Property delegate that starts holding a route-creation step and hands every newly assigned value
 * to onChange once the assignment has happened.
 */
package app.observe

import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationStep
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ChangeListenerDelegate(step: RouteCreationStep, val onChange: (Any?) -> Unit) :
    ObservableProperty<Any?>(step) {

    override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        // Runs on every assignment, even when the new value equals the old one, because no
        // equality check comes first.
        onChange(newValue)
    }
}
