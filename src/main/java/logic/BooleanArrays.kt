package logic

/**
 * Small helpers that combine boolean flags.
 */
object BooleanArrays {
    /** True when every one of [values] is true (true for none). */
    fun allOf(vararg values: Boolean): Boolean = values.all { it }

    /** True when [first] and [second] are both true. */
    fun both(first: Boolean, second: Boolean): Boolean = first && second

    /** True when [first] and [second] have the same value. */
    fun same(first: Boolean, second: Boolean): Boolean = first == second
}
