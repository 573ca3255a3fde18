/*
 * Stops a request before it is sent when the active network has neither cellular nor Wi-Fi
 * transport. In that case it throws a DomainErrorWrapper holding NoConnectionError, which
 * ResultCall turns into a Left.
 */
package app.remote

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.bratanex.guiarepsol.data.api.base.DomainErrorWrapper
import com.bratanex.guiarepsol.domain.base.DomainError
import app.config.AppConfigHolder
import okhttp3.Interceptor
import okhttp3.Response

class NetworkConnectivityInterceptor(
    private val context: AppConfigHolder
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        (context.connectivityManager as ConnectivityManager).let {
            // With no active network, or when the capabilities come back null, the comparison with
            // true fails, so the request counts as offline. Any transport other than cellular or
            // Wi-Fi is also rejected.
            if (!(it.getNetworkCapabilities(it.activeNetwork)?.let { networkCapabilities ->
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                } == true)
            ) {
                throw DomainErrorWrapper(DomainError.NoConnectionError.instance)
            }
        }
        return chain.proceed(chain.request())
    }
}
