/*
 * Bundles a string resolver with a Formatter created fresh for each instance.
 */
package app.auth.passrecovery

import app.interop.Formatter
import app.presentation.StringResolver

class PassRecoveryResources(val stringsProvider: StringResolver) {
    val formatter  = Formatter()
}
