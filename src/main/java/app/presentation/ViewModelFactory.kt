package app.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Subclasses build one concrete model. The requested class is ignored.
 */
abstract class ViewModelFactory<T : ViewModel> : ViewModelProvider.Factory {
    abstract fun createModel(): T

    /**
     * The cast is erased, so a mismatch only fails where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = createModel() as VM
}
