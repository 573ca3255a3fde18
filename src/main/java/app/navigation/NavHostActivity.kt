package app.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.NavigationRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.di.ActivityComponent
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import com.bratanex.guiarepsol.base.ui.BaseActivity

@StabilityInferred(parameters = 0)
abstract class NavHostActivity : BaseActivity(), GeneratedComponentManager<Any> {

    private val activityComponentManager by lazy { ActivityComponentManager(this) }

    init {
        // As a hilt-style base does: the activity's component sets its members once it has a context.
        addOnContextAvailableListener { (generatedComponent() as ActivityComponent).injectActivity(this) }
    }

    /** The activity's component, which its fragments' components are built from. */
    override fun generatedComponent(): Any = activityComponentManager.generatedComponent()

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
        // No content view is set, so the owners that views added to the content (alerts) look up
        // are set here.
        initializeViewTreeOwners()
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
