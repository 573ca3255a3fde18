package app.api;

import androidx.annotation.WorkerThread;

/**
 * This is an marker interface for methods that must not be executed on the
 * app's main thread.
 */
@WorkerThread
public interface WorkerThreadMarker
{
}
