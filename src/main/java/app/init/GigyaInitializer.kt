/*
 * Sets up the Gigya SDK when the application is attached. The application is registered first and
 * debug logging is turned off. Then the GigyaAccount-typed instance is initialised with an API key
 * and a data-center domain.
 */
package app.init

import android.app.Application
import app.presentation.ApplicationAware
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaLogger
import com.gigya.android.sdk.account.models.GigyaAccount

class GigyaInitializer : ApplicationAware {
    override fun attachApplication(application: Application) {
        Gigya.setApplication(application)
        GigyaLogger.setDebugMode(false)
        Gigya.getInstance(GigyaAccount::class.java).init("YOUR_GIGYA_API_KEY", "eu1.gigya.com")
    }
}
