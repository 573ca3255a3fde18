package app.interop

import android.util.Patterns

/** Checks that a text is a mail address. */
class Formatter {
    fun isValid(value: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(value).matches()
}
