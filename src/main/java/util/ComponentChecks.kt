package util

import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.interop.requireParcelableArgument

/** The screen arguments a fragment's injector reads: the extra its activity was started with. */
object FragmentArgs {
    fun requireParcelableArgument(fragment: Fragment, key: String): Parcelable = fragment.requireParcelableArgument(key)
}

/** Fails when a value the component hands on was not provided. */
object ProvisionChecks {
    fun requireProvided(value: Any?) = app.interop.checkNotNull(value)
}
