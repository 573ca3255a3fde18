/*
 * Extension helpers for screens: they read a required Parcelable from the host activity's intent,
 * find navigation callbacks on a fragment or its activity, map discover API sections to domain
 * objects, select a map marker, and wrap results as Left or Right.
 */
package app.interop

import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dispatch.Left
import app.dispatch.Right
import app.discover.DiscoverPost
import app.discover.DiscoverPostSection
import app.map.MapState
import app.navigation.NavGraphProvider
import app.navigation.NavigationListener
import com.bratanex.guiarepsol.base.ui.BaseFragment
import com.bratanex.guiarepsol.domain.base.Either
import discover.api.DiscoverPostSectionApi
import java.util.UUID

/**
 * Reads the activity's intent extras, not the fragment's arguments; with no activity or no such
 * extra it throws IllegalArgumentException.
 */
fun Fragment.requireParcelableArgument(key: String): Parcelable {
    val value = activity?.intent?.getParcelableExtra<Parcelable>(key)
    require(value != null) { "Required value was null." }
    return value
}

fun checkNotNull(value: Any?) {
    kotlin.checkNotNull(value) { "" }
}

/**
 * The fragment itself is preferred when both it and its activity implement the listener.
 */
fun BaseFragment.findFragmentListener(): NavigationListener? = this as? NavigationListener ?: activity as? NavigationListener

fun BaseFragment.findCallbackListener(): NavGraphProvider? = this as? NavGraphProvider ?: activity as? NavGraphProvider

/**
 * New random ids are drawn on each call, so mapping one API object twice gives different ids; a
 * null title becomes empty and null posts become an empty list.
 */
fun DiscoverPostSectionApi.toDomainRoute(): DiscoverPostSection {
    return DiscoverPostSection(
        id = UUID.randomUUID().toString(),
        title = this.title.orEmpty(),
        iconUrl = this.iconUrl,
        posts = this.posts?.map {
            DiscoverPost(
                id = UUID.randomUUID().toString(),
                title = it.title.orEmpty(),
                imageUrl = it.imageUrl,
                url = it.url
            )
        }.orEmpty()
    )
}

fun MapState.selectMarker(markerId: String): MapState = copy(
    pois = pois.map { marker ->
        marker.withSelected(marker.id == markerId)
    }
)

fun <T : Any> Result<T>.toEither(): Either<T> {
    val error = exceptionOrNull()
    return if (error == null) getOrThrow().toRight() else error.toLeft()
}

fun <T> Throwable.toLeft(): Left<T> = Left(this)

fun <T : Any> T.toRight(): Right<T> = Right(this)

fun Intent.withClearTaskFlags(): Intent =
    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

fun Int?.orZero(): Int = this ?: 0

