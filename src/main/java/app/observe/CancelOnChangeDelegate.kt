package app.observe

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.Job

// Cancels the previous job whenever a new one is assigned.
class CancelOnChangeDelegate(job: Job) : ObservableProperty<Job>(job) {
    override fun afterChange(property: KProperty<*>, oldValue: Job, newValue: Job) {
        // Runs after every assignment, so reassigning the same job also cancels it.
        oldValue.cancel(null)
    }
}
