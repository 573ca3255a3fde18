package app.presentation

import java.util.Locale

/**
 * Supplies the locale in use.
 */
interface LocaleProvider {
    val locale: Locale
}
