package app.interop

/** The list helpers of the component and the deep-link rules, over the standard library. */
object Lists {
    @JvmStatic
    fun <T> fromArray(items: Array<T>): List<T> = items.toList()

    @JvmStatic
    fun <T> single(item: T): List<T> = listOf(item)
}

fun <T> listOf(items: Array<T>): List<T> = items.toList()
