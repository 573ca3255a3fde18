package w1

/**
 * Boolean helpers for conditions made of several checks.
 */
object Conditions {
    /** True when at least one of [conditions] is true. */
    fun anyOf(vararg conditions: Boolean): Boolean = conditions.any { it }

    /** True when [first] or [second] is true. */
    fun either(first: Boolean, second: Boolean): Boolean = first || second
}
