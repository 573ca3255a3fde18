/*
 * Picks a Retrofit call adapter from the return type. Call<Either<X>> gets ResultCallAdapter, and
 * a bare Either<X> gets the blocking CallResultAdapter, both with X as the response type. Anything
 * else returns null, so other factories can claim it.
 */
package app.remote

import com.bratanex.guiarepsol.domain.base.Either
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class CallResultAdapterFactory(val jsonMapper: JsonMapper) : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): CallAdapter<*, *>? = when {
        // Raw Call or Either types without type arguments end up here and are declined.
        returnType !is ParameterizedType -> null

        CallAdapter.Factory.getRawType(returnType) == Call::class.java &&
                CallAdapter.Factory.getRawType(CallAdapter.Factory.getParameterUpperBound(0, returnType)) == Either::class.java -> {
            // For Call<Either<User>> the outer upper bound is Either<User>, and its own first
            // argument, User, becomes the response type.
            ResultCallAdapter<Any>(
                responseType = CallAdapter.Factory.getParameterUpperBound(
                    0,
                    CallAdapter.Factory.getParameterUpperBound(0, returnType) as ParameterizedType,
                ),
                jsonMapper = jsonMapper,
            )
        }

        CallAdapter.Factory.getRawType(returnType) == Either::class.java -> {
            CallResultAdapter<Any>(
                responseType = CallAdapter.Factory.getParameterUpperBound(0, returnType),
                jsonMapper = jsonMapper,
            )
        }
        else -> null
    }
}
