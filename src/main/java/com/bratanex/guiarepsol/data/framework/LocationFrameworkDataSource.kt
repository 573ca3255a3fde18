/*
 * Gives coroutines access to two Android location services: the fused provider's last known
 * location and the platform Geocoder's reverse lookup. getUserLocation turns the callback-based
 * Task into a suspending call that is resumed by its success, failure or cancel listener, each run
 * on the main thread. searchAddress moves the blocking Geocoder call onto the default dispatcher
 * and turns any thrown error into a failure for toEither.
 */
package com.bratanex.guiarepsol.data.framework

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.bratanex.guiarepsol.domain.base.DomainError
import com.bratanex.guiarepsol.domain.base.Either
import app.dispatch.DispatcherProvider
import app.dispatch.Left
import app.dispatch.Right
import app.interop.toEither
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.map.model.Address
import app.map.model.Coordinates

class LocationFrameworkDataSource(private val context: Context, private val dispatchers: DispatcherProvider) {

    /**
     * Created once per instance and reused by every getUserLocation call.
     */
    private val fusedClient = LocationServices.getFusedLocationProviderClient(context)


    /**
     * The lint suppression relies on the check below, since lastLocation is read only when fine or
     * coarse access is granted.
     */
    @SuppressLint("MissingPermission")
    suspend fun getUserLocation(): Either<Coordinates> = suspendCancellableCoroutine { continuation ->
        val fineCheck = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val coarseCheck = context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

        // If neither fineCheck nor coarseCheck is true, this resumes with LocationPermissionsMissing
        // and the client is never queried.
        if (!(fineCheck || coarseCheck)) {
            continuation.resume(Left(LocationPermissionsMissing))
        } else {
            // lastLocation returns the cached fix without requesting a new one, so it may complete
            // with null, which is mapped to the generic error.
            val task: Task<Location> = fusedClient.lastLocation
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { location: Location? ->
                if (location != null) {
                    continuation.resume(Right(
                        Coordinates(
                            latitude = location.latitude,
                            longitude = location.longitude
                        )
                    ))
                } else
                    continuation.resume(Left(DomainError.Generic.instance))
            }
            task.addOnFailureListener(TaskExecutors.MAIN_THREAD, FailureCallback(continuation))
            task.addOnCanceledListener(TaskExecutors.MAIN_THREAD, CancelCallback(continuation))
        }
    }

    suspend fun searchAddress(coordinates: Coordinates): Either<Address> =
        withContext(dispatchers.defaultDispatcher) {
            // Without a Geocoder backend, this returns Left(GeocoderMissing) before any Geocoder
            // is built.
            if (!Geocoder.isPresent()) {
                return@withContext Left(GeocoderMissing)
            }
            runCatching {
                val geocoder = Geocoder(context)
                val addresses = geocoder.getFromLocation(
                    coordinates.latitude, coordinates.longitude, 1
                )

                Address(
                    requireNotNull(addresses?.firstOrNull()?.getAddressLine(0)),
                    coordinates
                )
            }.toEither()
        }



    private class FailureCallback(
        private val continuation: CancellableContinuation<Either<Coordinates>>
    ) : OnFailureListener {
        /**
         * The exception is discarded, so every failure maps to the same generic error as a null
         * location.
         */
        override fun onFailure(exception: Exception) {
            continuation.resume(Left(DomainError.Generic.instance))
        }
    }

    private class CancelCallback(
        private val continuation: CancellableContinuation<Either<Coordinates>>
    ) : OnCanceledListener {
        /**
         * Cancelling the continuation makes the waiting getUserLocation throw
         * CancellationException instead of returning an Either.
         */
        override fun onCanceled() {
            continuation.cancel()
        }
    }
}
