package location

import android.app.PendingIntent
import android.os.RemoteException
import app.api.RemoteCall
import app.repository.AccountRepository
import app.repository.DiscoverRepository
import app.repository.MessagesRepository
import app.repository.NotificationRepository
import com.google.android.gms.common.api.a_2
import gms.Checks
import gmslocation.LocationClient
import gmslocation.LocationService
import gmslocation.StatusCallback
import messages.MarkAllMessagesAsRead
import tasks.CompletionSource

// Holds either a PendingIntent or a repository, depending on the constructor used.
class PendingIntentRequest private constructor(val pendingIntent: Any) : RemoteCall {
    constructor(
        pendingIntent: PendingIntent
    ) : this(pendingIntent as Any)
    constructor(
        repository: AccountRepository
    ) : this(repository as Any)
    constructor(
        repository: DiscoverRepository
    ) : this(repository as Any)
    constructor(
        repository: MessagesRepository
    ) : this(repository as Any)
    constructor(
        repository: NotificationRepository
    ) : this(repository as Any)

    @Throws(RemoteException::class)
    override fun execute(apiClient: a_2.e_2, completionSource: CompletionSource) {
        // Throws ClassCastException when the instance was built from a repository constructor.
        val pendingIntent = pendingIntent as PendingIntent
        val client = apiClient as LocationClient
        val next = MarkAllMessagesAsRead(completionSource)
        // Must run before obtainService so the service is never requested on a disconnected
        // client.
        client.checkConnected()
        Checks.checkNotNull(pendingIntent, "PendingIntent must be specified.")
        val request = StatusCallback(next)
        val service = client.obtainService() as LocationService
        // The caller's package name goes with the request so the service can attribute it.
        service.submitPendingIntent(pendingIntent, request, client.context.packageName)
    }
}
