package config

import app.repository.SettingsRepository

/** Reads the app configuration (password rules, service conditions) through [repository]. */
class AppConfigHolder(val repository: SettingsRepository)
