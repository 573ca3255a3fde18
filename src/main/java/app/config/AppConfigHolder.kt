package app.config

import android.app.Application
import android.net.ConnectivityManager
import app.repository.NotificationRepository

/**
 * Holds the app-level object its caller reads: the notification repository, or the application
 * whose connectivity service is asked for the network state.
 */
class AppConfigHolder private constructor(
    private val repository: NotificationRepository?,
    private val application: Application?,
) {
    constructor(notificationRepository: NotificationRepository) : this(notificationRepository, null)

    constructor(application: Application) : this(null, application)

    val notificationRepository: NotificationRepository
        get() = repository!!

    val connectivityManager: ConnectivityManager?
        get() = application?.getSystemService(ConnectivityManager::class.java)
}
