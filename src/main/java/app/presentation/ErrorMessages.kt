package app.presentation

/** A plain alert: [message], or the default error text. */
fun ErrorFactory.alert(error: Throwable? = null, message: String? = null): SimpleMessage = createMessage(message)

/** An alert with a button: [description] and [buttonText] or the default error and retry texts. */
fun ErrorFactory.retryAlert(
    error: Throwable? = null,
    description: String? = null,
    buttonText: String? = null,
    onRetry: () -> Unit
): ActionMessage = createError(description, buttonText, onRetry)
