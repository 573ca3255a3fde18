package preferences

/** The user's consents and notification choices, and where the legal conditions are. */
data class PreferenceSettings(
    val legalConditionsUrl: String,
    val pushNotifications: Boolean,
    val newsletter: Boolean
)
