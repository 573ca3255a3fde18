package location

// The Play-services member that PendingIntentRequest carried beside its use-case holder, split out
// of PendingIntentRequest.kt: it only compiles against that library's private location client
// classes, so it stays parked.

import android.app.PendingIntent
import android.os.RemoteException
import app.api.RemoteCall
import com.google.android.gms.common.api.a_2
import gms.Checks
import gmslocation.LocationClient
import gmslocation.LocationService
import gmslocation.StatusCallback
import messages.MarkAllMessagesAsRead
import tasks.CompletionSource

class PendingIntentRequestInternals(val pendingIntent: Any) : RemoteCall {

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
