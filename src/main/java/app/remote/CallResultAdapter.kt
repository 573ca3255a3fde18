/*
 * Turns a Retrofit call into an Either at adapt time by executing it through ResultCall. A
 * non-null Either body is returned unchanged, and every other outcome becomes a left DomainError.
 */
package app.remote

import app.interop.toLeft
import com.bratanex.guiarepsol.data.api.base.DomainErrorWrapper
import com.bratanex.guiarepsol.domain.base.DomainError
import com.bratanex.guiarepsol.domain.base.Either
import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

@Suppress("UNCHECKED_CAST")
class CallResultAdapter<T>(
    val responseType: Type,
    val jsonMapper: JsonMapper,
) : CallAdapter<T, Either<T>> {

    override fun responseType(): Type = responseType

    override fun adapt(call: Call<T>): Either<T> {
        val result = runCatching {
            ResultCall(call, jsonMapper).execute()
        }
        val throwable = result.exceptionOrNull()
        // A successful execution whose body is null still becomes Generic.
        val error = if (throwable == null) {
            val body = result.getOrThrow().body() as Either<T>?
            if (body != null) {
                return body
            }
            DomainError.Generic.instance
        } else when (throwable) {
            is DomainErrorWrapper -> throwable.error
            else -> DomainError.IOError.instance
        }
        return error.toLeft()
    }
}
