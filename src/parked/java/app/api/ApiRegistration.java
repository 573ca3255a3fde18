/*
 * Holder that groups a call runner, a client id and a callback object so they travel together.
 */
package app.api;

public final class ApiRegistration
{

    public final ApiCallFailure runner;

    public final int clientId;

    public final com.google.android.gms.common.api.b callback;

    public ApiRegistration(ApiCallFailure runner, int clientId, com.google.android.gms.common.api.b callback)
    {
        this.runner = runner;
        this.clientId = clientId;
        this.callback = callback;
    }
}
