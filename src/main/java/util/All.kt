package util

/** True when every value is true. */
fun all(vararg values: Boolean): Boolean = values.all { it }
