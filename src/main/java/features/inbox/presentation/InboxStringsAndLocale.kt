/*
 * Groups a string resolver and a locale provider into one value.
 */
package features.inbox.presentation

import app.presentation.LocaleProvider
import app.presentation.StringResolver

internal class InboxStringsAndLocale(
    val stringsProvider: StringResolver,
    val localeProvider: LocaleProvider
)
