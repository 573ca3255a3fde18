/*
 * Maps a Gigya SDK error to DomainError.AuthUnknownError, using an empty message when
 * localizedMessage is null.
 */
package registration

import com.gigya.android.sdk.network.GigyaError
import com.bratanex.guiarepsol.domain.base.DomainError

fun GigyaError.toAuthUnknownError(): DomainError {
    val message = this.localizedMessage ?: ""
    return DomainError.AuthUnknownError(message)
}
