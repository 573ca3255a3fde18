package extensions

/** True when this and [other] are both true. */
fun Boolean.bothTrue(other: Boolean): Boolean = this && other
