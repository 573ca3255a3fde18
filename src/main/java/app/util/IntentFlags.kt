package app.util

import android.content.Intent

/**
 * Starts the intent's activity in a new task, clearing whatever task was there.
 */
fun Intent.withClearTaskFlags(): Intent =
    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
