package app.time

import app.support.durationOfMillis
import app.support.durationOfMillisNormalized
import app.support.durationOfNanos
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

private const val MAX_MILLIS = 4611686018427387903L
private const val MAX_NANOS = 4611686018426999999L
private const val MAX_NANOS_IN_MILLIS = 4611686018426L
private const val NANOS_IN_MILLIS = 1_000_000L

/**
 * A time duration backed by a single [Long].
 *
 * The lowest bit of [rawValue] tells the unit of the value held in the remaining bits:
 * 0 for nanoseconds, 1 for milliseconds. [INFINITE] and [NEG_INFINITE] stand for infinite durations.
 */
@JvmInline
value class Duration internal constructor(private val rawValue: Long) : Comparable<Duration> {

    /** Adds a milliseconds value and a nanoseconds value, clamping the result when it leaves the nanoseconds range. */
    private fun addMixedRanges(millis: Long, nanos: Long): Duration {
        // Splits nanos into whole milliseconds plus a remainder: 3 ms plus 2_500_000 ns gives 5 ms
        // and 500_000 ns, so 5_500_000 ns.
        val nanosAsMillis = nanos / NANOS_IN_MILLIS
        val totalMillis = millis + nanosAsMillis
        return if (totalMillis in -MAX_NANOS_IN_MILLIS..MAX_NANOS_IN_MILLIS) {
            durationOfNanos(totalMillis * NANOS_IN_MILLIS + (nanos - nanosAsMillis * NANOS_IN_MILLIS))
        } else {
            // Out of the nanosecond range the sub-millisecond remainder is dropped, and the total
            // is clamped to ±MAX_MILLIS.
            durationOfMillis(totalMillis.coerceIn(-MAX_MILLIS, MAX_MILLIS))
        }
    }

    operator fun plus(other: Duration): Duration {
        if (isInfinite()) {
            // A negative xor means the sign bits differ, so the infinities have opposite signs.
            if (other.isInfinite() && (other.rawValue xor rawValue) < 0L) {
                throw IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.")
            }
            // Infinite plus anything finite stays infinite.
            return this
        }
        if (other.isInfinite()) return other
        val unitBit = rawValue.toInt() and 1
        return if (unitBit == (other.rawValue.toInt() and 1)) {
            // shr 1 drops the unit bit and keeps the sign, giving the plain value.
            val sum = (rawValue shr 1) + (other.rawValue shr 1)
            if (unitBit == 0) {
                // both values are in nanoseconds
                if (sum in -MAX_NANOS..MAX_NANOS) durationOfNanos(sum) else durationOfMillis(sum / NANOS_IN_MILLIS)
            } else {
                durationOfMillisNormalized(sum)
            }
        } else if (unitBit == 1) {
            // The first argument must be the milliseconds value, so the operands are swapped when
            // this one is in nanoseconds.
            addMixedRanges(rawValue shr 1, other.rawValue shr 1)
        } else {
            addMixedRanges(other.rawValue shr 1, rawValue shr 1)
        }
    }

    /** Converts this duration to a [Long] in [unit]; infinite durations give [Long.MAX_VALUE] or [Long.MIN_VALUE]. */
    fun toLong(unit: DurationUnit): Long {
        return when {
            this == INFINITE -> Long.MAX_VALUE
            this == NEG_INFINITE -> Long.MIN_VALUE
            else -> {
                val sourceUnit = if ((rawValue.toInt() and 1) == 0) DurationUnit.NANOSECONDS else DurationUnit.MILLISECONDS
                // TimeUnit.convert truncates toward zero and saturates at Long.MAX_VALUE or
                // Long.MIN_VALUE on overflow.
                unit.toTimeUnit().convert(rawValue shr 1, sourceUnit.toTimeUnit())
            }
        }
    }

    override fun compareTo(other: Duration): Int {
        val compareBits = rawValue xor other.rawValue
        // same sign but different units: the unit bit decides
        if (compareBits >= 0L && (compareBits.toInt() and 1) != 0) {
            val unitDifference = (rawValue.toInt() and 1) - (other.rawValue.toInt() and 1)
            // For negative values the larger magnitude is the smaller duration, so the result
            // flips.
            return if (rawValue < 0L) -unitDifference else unitDifference
        }
        // With equal units, or with different signs, the raw order matches the duration order.
        return rawValue.compareTo(other.rawValue)
    }

    fun isInfinite(): Boolean = this == INFINITE || this == NEG_INFINITE

    companion object {
        val ZERO = Duration(0L)
        val INFINITE = durationOfMillis(MAX_MILLIS)
        val NEG_INFINITE = durationOfMillis(-MAX_MILLIS)
    }
}
