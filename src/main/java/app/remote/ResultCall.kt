package app.remote

import app.dispatch.Left
import app.interop.toLeft
import app.interop.toRight
import com.google.gson.reflect.TypeToken
import com.bratanex.guiarepsol.data.api.base.DomainErrorWrapper
import com.bratanex.guiarepsol.domain.base.DomainError
import com.bratanex.guiarepsol.domain.base.Either
import app.model.ErrorResponse
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback

class ResultCall<T>(
    source: Call<T>,
    private val jsonMapper: JsonMapper
) : DelegatingCall<T, Either<T>>(source) {
    /**
     * A DomainErrorWrapper thrown during the call, for example by the connectivity interceptor,
     * keeps its error. Any other exception becomes IOError.
     */
    override fun execute(): retrofit2.Response<Either<T>> = runCatching {
        source.execute()
    }.fold(
        onSuccess = { response -> response.toDomainResult() },
        onFailure = { throwable ->
            ((throwable as? DomainErrorWrapper)?.error
                ?: DomainError.IOError.instance).toLeft<T>()
        }
    )
        .let { retrofit2.Response.success(it) }

    /**
     * Wraps a clone of the source so the copy can run again with the same mapper.
     */
    override fun clone(): ResultCall<T> = ResultCall(source.clone(), jsonMapper)

    override fun enqueue(callback: Callback<Either<T>>) {
        source.enqueue(ResultCallback(callback, this))
    }

    override fun timeout(): Timeout = source.timeout()

    /**
     * A successful response with no body, such as a 204, becomes Generic.
     */
    fun retrofit2.Response<T>.toDomainResult(): Either<T> = if (isSuccessful) {
        body()?.let { body -> body.toRight() }
            ?: DomainError.Generic.instance.toLeft()
    } else {
        // Un cuerpo de error que se puede leer como ErrorResponse se trata como IOError; cualquier otro, como Generic.
        errorBody()?.string()?.let { errorBodyString ->
            runCatching {
                jsonMapper.gson.fromJson<ErrorResponse>(
                    errorBodyString, object : TypeToken<ErrorResponse>() {}.type
                )
            }.getOrNull()
        }.let { errorBody ->
            when (errorBody) {
                null -> DomainError.Generic.instance
                else -> DomainError.IOError.instance
            }
        }.let { Left(it) }
    }

    /**
     * Adapts the source's callback and reports the wrapped ResultCall, not the raw source call, to
     * the caller.
     */
    class ResultCallback<T>(
        private val callback: Callback<Either<T>>,
        private val resultCall: ResultCall<T>
    ) : Callback<T> {
        override fun onResponse(call: Call<T>, response: retrofit2.Response<T>) {
            callback.onResponse(
                resultCall,
                with(resultCall) { response.toDomainResult() }.let { retrofit2.Response.success(it) }
            )
        }

        /**
         * Failures are passed on through onResponse as a Left, so the caller's onFailure is never
         * reached from here.
         */
        override fun onFailure(call: Call<T>, t: Throwable) {
            callback.onResponse(
                resultCall,
                ((t as? DomainErrorWrapper)?.error
                    ?: DomainError.IOError.instance).toLeft<T>().let { retrofit2.Response.success<Either<T>>(it) }
            )
        }
    }
}
