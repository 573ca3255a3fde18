package testsupport

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.gigya.android.sdk.Gigya
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.lang.reflect.Proxy
import java.nio.file.Files
import java.nio.file.Paths
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import java.util.UUID
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The backend stand-in on a free port (its data edited by [editData] when given), with the app's
 * base-URL setting pointed at it, and nobody signed in. The
 * Application builds its network clients when it is created, so a test class that uses this rule
 * is annotated @LazyApplication(LazyApplication.LazyLoad.ON): the rule runs first.
 */
class AppBackend(private val editData: ((JsonObject) -> Unit)? = null) : ExternalResource() {
    lateinit var backend: Backend

    override fun before() {
        Gigya.getInstance(GigyaAccount::class.java).logout() // each test starts signed out, as a new install does
        backend = if (editData == null) Backend.start(0) else {
            val data = JsonParser.parseString(Files.readString(Paths.get("stubs/backend/backend/data.json"))).asJsonObject
            editData.invoke(data)
            Backend.start(0, Files.createTempFile("data", ".json").also { Files.writeString(it, data.toString()) })
        }
        System.setProperty("api.baseUrl", backend.baseUrl())
        // The device is on Wi-Fi, which the app's connectivity check asks for before each call.
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
    }

    override fun after() {
        backend.stop()
        System.clearProperty("api.baseUrl")
    }
}

/**
 * No map draws under Robolectric (no Play services): camera updates come from a plain factory, as
 * MapsInitializer would install, so the screens' map code runs.
 */
fun installMapCamera() = CameraUpdateFactory.zza(
    Proxy.newProxyInstance(ICameraUpdateFactoryDelegate::class.java.classLoader, arrayOf(ICameraUpdateFactoryDelegate::class.java)) { _, _, args ->
        ObjectWrapper.wrap(args)
    } as ICameraUpdateFactoryDelegate
)

/** Starts [A] as Android does (created, started, resumed), with the intent the app builds for it. */
inline fun <reified A : Activity> launch(intent: Intent? = null): A =
    Robolectric.buildActivity(A::class.java, intent).setup().get()

/** The screen that the activity's navigation host shows. */
fun FragmentActivity.screen(): Fragment =
    (supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.fragments.first()

/** The view model the component's factory built for the screen. */
inline fun <reified VM : ViewModel> Fragment.viewModel(): VM = ViewModelProvider(this)[VM::class.java]

/** The activity the app started from [activity] last, if any. */
fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

/** A confirmed account of the sign-in stand-in, signed in; answers its mail. */
fun signIn(password: String = "Secreta123"): String {
    val gigya = Gigya.getInstance(GigyaAccount::class.java)
    val mail = "ana.${UUID.randomUUID()}@correo.es"
    val ignore = object : GigyaLoginCallback<GigyaAccount>() {
        override fun onSuccess(account: GigyaAccount) = Unit
        override fun onError(error: GigyaError) = Unit
    }
    gigya.register(mail, password, mapOf("profile" to """{"firstName":"Ana","lastName":"Ruiz"}"""), ignore)
    gigya.confirmEmail(mail)
    gigya.login(mail, password, ignore)
    check(gigya.isLoggedIn())
    return mail
}
