/*
 * Decides how Retrofit turns a parameter into a string (path, query, header) and hands all body
 * conversions to the wrapped Gson factory. stringConverter looks at the declared type: enum
 * classes get an EnumStringConverter, and every other type is passed to the Gson factory. If that
 * factory returns null, Retrofit falls back to its own default.
 */
package app.remote

import java.lang.reflect.Type
import com.google.gson.annotations.SerializedName as EnumValue
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * Converter factory que respeta la anotación `@EnumValue` al serializar enums a String
 * (paths, query params, headers). Delega el resto de conversiones al `GsonConverterFactory`.
 */
class EnumAwareConverterFactory(
    private val gsonFactory: GsonConverterFactory
) : Converter.Factory() {

    override fun stringConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, String>? {
        // Only a plain Class is tested, so any other Type form goes to the Gson factory even when
        // it names an enum.
        val clazz = type as? Class<*>
        return if (clazz != null && clazz.isEnum) {
            EnumStringConverter()
        } else {
            gsonFactory.stringConverter(type, annotations, retrofit)
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? =
        gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? =
        gsonFactory.responseBodyConverter(type, annotations, retrofit)

    class EnumStringConverter : Converter<Any, String> {
        override fun convert(value: Any): String {
            return runCatching {
                // An enum constant's name is the name of its static field, so the field's
                // annotation can be read by reflection. Any failure here, or a missing annotation,
                // falls back to toString. For example, a constant ACTIVE annotated with the value
                // "active" is sent as "active".
                val field = value::class.java.getDeclaredField((value as Enum<*>).name)
                val annotation = field.getAnnotation(EnumValue::class.java)
                annotation?.value
            }.getOrNull() ?: value.toString()
        }
    }
}
