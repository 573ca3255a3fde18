/*
 * CallAdapter that wraps each Retrofit Call in a ResultCall sharing the given JsonMapper;
 * responseType tells Retrofit which body type to convert.
 */
package app.remote

import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

class ResultCallAdapter<T : Any>(
    private val responseType: Type?,
    private val jsonMapper: JsonMapper
) : CallAdapter<T, Any> {
    override fun responseType(): Type? = responseType
    override fun adapt(call: Call<T>): Any {
        return ResultCall(call, jsonMapper)
    }
}
