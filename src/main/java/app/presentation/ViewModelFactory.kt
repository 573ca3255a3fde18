/*
 * Subclasses supply one view model. create ignores the requested class and casts whatever
 * createModel returns, so a mismatch fails at the caller.
 */
package app.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

abstract class ViewModelFactory : ViewModelProvider.Factory {
    abstract fun createModel(): ViewModel

    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = createModel() as VM
}
