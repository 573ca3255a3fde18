package app.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.NavigationRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.bratanex.guiarepsol.base.ui.BaseActivity

@StabilityInferred(parameters = 0)
abstract class NavHostActivity : BaseActivity() {

    @get:IdRes
    open val containerId: Int = android.R.id.content

    @get:NavigationRes
    abstract val navGraphId: Int

    lateinit var navHostFragment: NavHostFragment

    /**
     * Throws if read before onCreate assigns navHostFragment.
     */
    val navController: NavController
        get() = navHostFragment.navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navHostFragment = NavHostFragment.create(navGraphId, intent.extras)
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(containerId, navHostFragment)
        // Makes the host receive the system back presses.
        transaction.setPrimaryNavigationFragment(navHostFragment)
        // commitNow rather than commit, so navController works as soon as onCreate returns.
        transaction.commitNow()
    }
}
