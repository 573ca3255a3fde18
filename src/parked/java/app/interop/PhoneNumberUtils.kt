/*
 * Groups stateless static helpers. computeLineBreakPenalty reads ahead from a position, adds
 * per-character costs for six candidate modes, and uses computeDiffMask and the two Char
 * predicates to pick the cheapest mode index. The remaining functions serve an expression
 * evaluator: they convert entities and Java values to and from p_2 values, coerce numbers to
 * integers, check argument counts, run callbacks over f_2 arrays including reduce, dispatch object
 * method calls and keep an instruction counter in the v2_2 state.
 */
package app.interop

// Decompiled internals of libraries (a barcode encoder's mode selection and the measurement
// SDK's expression evaluator), split out of EvaluatorUtils.kt: they only compile against those
// libraries' private classes, so they stay parked.

import android.util.Log
import com.google.android.gms.internal.measurement.f4_2
import com.google.android.gms.internal.measurement.f9_2
import com.google.android.gms.internal.measurement.f_2
import com.google.android.gms.internal.measurement.g_2
import com.google.android.gms.internal.measurement.h_2
import com.google.android.gms.internal.measurement.i_2
import com.google.android.gms.internal.measurement.j_2
import com.google.android.gms.internal.measurement.l_2
import com.google.android.gms.internal.measurement.n_2
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.measurement.p_2
import com.google.android.gms.internal.measurement.q_2
import com.google.android.gms.internal.measurement.t_2
import com.google.android.gms.internal.measurement.u_2
import com.google.android.gms.internal.measurement.v2_2
import com.google.android.gms.internal.measurement.zzbl
import com.google.android.gms.internal.measurement.zzgs
import factory.InstanceFactory
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor

object PhoneNumberUtils : FlagValueSupplier, InstanceFactory {
    /**
     * Returns a mode index from 0 to 5 for the text at index; when nothing is left to read, the
     * previous mode is returned unchanged.
     */
    @JvmStatic
    fun computeLineBreakPenalty(input: String, index: Int, lastSplitBreakIndex: Int): Int {
        if (index >= input.length) {
            return lastSplitBreakIndex
        }

        // Running cost of each of the six candidate modes
        val penalty = FloatArray(6)
        // The previous mode starts at zero cost; with a nonzero previous mode the other modes
        // start one unit above the mode-0 table. A lastSplitBreakIndex outside 0..5 throws
        // ArrayIndexOutOfBoundsException here.
        if (lastSplitBreakIndex == 0) {
            penalty[0] = 0f
            penalty[1] = 1f
            penalty[2] = 1f
            penalty[3] = 1f
            penalty[4] = 1f
            penalty[5] = 1.25f
        } else {
            penalty[0] = 1f
            penalty[1] = 2f
            penalty[2] = 2f
            penalty[3] = 2f
            penalty[4] = 2f
            penalty[5] = 2.25f
            penalty[lastSplitBreakIndex] = 0f
        }
        var chunkSize = 0
        while (true) {
            val position = index + chunkSize
            // At end of input, mode 0 wins whenever it ties for the lowest rounded cost; otherwise
            // 5, 4, 2 and 3 win, in that order, only as the sole minimum, and 1 is the fallback.
            // Example: "12" from mode 0 ends at costs 1.0, 2.33, 2.33, 2.33, 2.5 and 3.25, which
            // round to 1, 3, 3, 3, 3 and 4, so the result is 0.
            if (position == input.length) {
                val minCount = IntArray(6)
                val diffMask = ByteArray(6)
                val minValue = computeDiffMask(penalty, minCount, diffMask)

                var diffCount = 0
                for (i in 0 until 6) {
                    diffCount += diffMask[i]
                }
                if (minCount[0] == minValue) {
                    return 0
                }
                if (diffCount == 1 && diffMask[5] > 0) {
                    return 5
                }
                if (diffCount == 1 && diffMask[4] > 0) {
                    return 4
                }
                if (diffCount == 1 && diffMask[2] > 0) {
                    return 2
                }
                if (diffCount == 1 && diffMask[3] > 0) {
                    return 3
                }
                return 1
            }
            val codePoint = input[position]
            chunkSize++
            if (codePoint in '0'..'9') {
                penalty[0] += 0.5f
            } else if (codePoint.isLatin1Supplement) {
                penalty[0] = ceil(penalty[0]) + 2f
            } else {
                penalty[0] = ceil(penalty[0]) + 1f
            }
            // Modes 1 to 4 each charge least for their own character set, most for U+0080..U+00FF
            // and a middle cost otherwise; mode 5 charges one unit for every character.
            if (codePoint == ' ' || codePoint in '0'..'9' || codePoint in 'A'..'Z') {
                penalty[1] += 0.6666667f
            } else if (codePoint.isLatin1Supplement) {
                penalty[1] += 2.6666667f
            } else {
                penalty[1] += 1.3333334f
            }
            if (codePoint == ' ' || codePoint in '0'..'9' || codePoint in 'a'..'z') {
                penalty[2] += 0.6666667f
            } else if (codePoint.isLatin1Supplement) {
                penalty[2] += 2.6666667f
            } else {
                penalty[2] += 1.3333334f
            }
            if (codePoint.isPlusParenthesisDash) {
                penalty[3] += 0.6666667f
            } else if (codePoint.isLatin1Supplement) {
                penalty[3] += 4.3333335f
            } else {
                penalty[3] += 3.3333333f
            }
            if (codePoint in ' '..'^') {
                penalty[4] += 0.75f
            } else if (codePoint.isLatin1Supplement) {
                penalty[4] += 4.25f
            } else {
                penalty[4] += 3.25f
            }
            penalty[5] += 1.0f

            // Every four characters, check whether one mode is already clearly cheapest
            if (chunkSize >= 4) {
                val minCount = IntArray(6)
                val diffMask = ByteArray(6)
                computeDiffMask(penalty, minCount, diffMask)

                var diffCount = 0
                for (i in 0 until 6) {
                    diffCount += diffMask[i]
                }
                val firstCount = minCount[0]
                val lastCount = minCount[5]
                if (firstCount < lastCount && firstCount < minCount[1] && firstCount < minCount[2] &&
                    firstCount < minCount[3] && firstCount < minCount[4]
                ) {
                    return 0
                }
                // This branch needs mode 5 to be no cheaper than mode 0 and at least one of modes
                // 1 to 4 to share the minimum. Every other case returns 5 below, including a tie
                // between modes 0 and 5 alone.
                if (lastCount >= firstCount) {
                    if (diffMask[1] + diffMask[2] + diffMask[3] + diffMask[4] != 0) {
                        if (diffCount == 1 && diffMask[4] > 0) {
                            return 4
                        }
                        if (diffCount == 1 && diffMask[2] > 0) {
                            return 2
                        }
                        if (diffCount == 1 && diffMask[3] > 0) {
                            return 3
                        }
                        // Mode 1 needs a margin: its rounded cost plus one must be below modes 0,
                        // 5, 4 and 2, and it must not exceed mode 3. Example: counts 4, 2, 4, 3,
                        // 4, 4 give 3, which is below each 4, and 2 < 3, so the result is 1.
                        val secondCount = minCount[1]
                        val nextCount = secondCount + 1
                        if (nextCount < firstCount && nextCount < lastCount &&
                            nextCount < minCount[4] && nextCount < minCount[2]
                        ) {
                            val fourthCount = minCount[3]
                            if (secondCount < fourthCount) {
                                return 1
                            }
                            // On a tie with mode 3, scanning starts one position past the next
                            // unread character. A '\r', '*' or '>' met before any character
                            // outside isPlusParenthesisDash selects 3; otherwise the result is 1.
                            if (secondCount == fourthCount) {
                                for (i in index + chunkSize + 1 until input.length) {
                                    val code = input[i]
                                    if (code == '\r' || code == '*' || code == '>') {
                                        return 3
                                    }
                                    if (!code.isPlusParenthesisDash) {
                                        break
                                    }
                                }
                                return 1
                            }
                        }
                        continue
                    }
                }
                return 5
            }
        }
    }

    /**
     * Rounds each penalty up into [minCount], marks the positions holding the
     * smallest value in [diffMask] and returns that smallest value.
     */
    @JvmStatic
    fun computeDiffMask(
        penalty: FloatArray,
        minCount: IntArray,
        diffMask: ByteArray
    ): Int {
        diffMask.fill(0)
        var minValue = Int.MAX_VALUE
        for (i in 0 until 6) {
            val count = ceil(penalty[i]).toInt()
            minCount[i] = count
            if (minValue > count) {
                // Finding a smaller value clears the earlier marks, so only positions equal to the
                // final minimum stay marked. Example: costs 2.0, 1.5, 1.7, 3, 3, 3 round to 2, 2,
                // 2, 3, 3, 3, which marks positions 0, 1 and 2 and returns 2.
                diffMask.fill(0)
                minValue = count
            }
            if (minValue == count) {
                diffMask[i]++
            }
        }
        return minValue
    }

    /**
     * Pads the hex code to four digits, so 'é' gives "Illegal character: é (0x00e9)"; a Char code
     * never needs more than four digits.
     */
    @JvmStatic
    fun throwIllegalCharacter(input: Char) {
        val hex = Integer.toHexString(input.code)
        val message = "Illegal character: $input (0x" +
                "0000".substring(0, 4 - hex.length) + hex + ")"
        throw IllegalArgumentException(message)
    }

    @JvmStatic
    val Char.isLatin1Supplement: Boolean
        get() = this in '\u0080'..'\u00ff'

    /**
     * Mode 3 charges its cheapest cost for exactly the characters this accepts.
     */
    @JvmStatic
    val Char.isPlusParenthesisDash: Boolean
        get() = this == '\r' || this == '*' || this == '>' || this == ' ' ||
                this in '0'..'9' || this in 'A'..'Z'

    @JvmStatic
    fun logVerbose(message: String) {
        if (Log.isLoggable("InstallReferrerClient", Log.VERBOSE)) {
            Log.v("InstallReferrerClient", message)
        }
    }

    @JvmStatic
    fun logWarning(message: String) {
        if (Log.isLoggable("InstallReferrerClient", Log.WARN)) {
            Log.w("InstallReferrerClient", message)
        }
    }

    /**
     * Index 0, 1 or 2 gives 1, 2 or 3; any other index gives 1, and sixStateFromIndex below does
     * the same for 0..5.
     */
    @JvmStatic
    fun threeStateFromIndex(index: Int): Int {
        val values = intArrayOf(1, 2, 3)
        for (value in values) {
            if (value == 0) {
                throw NullPointerException()
            }
            if (value - 1 == index) {
                return value
            }
        }
        return 1
    }

    @JvmStatic
    fun sixStateFromIndex(index: Int): Int {
        val values = intArrayOf(1, 2, 3, 4, 5, 6)
        for (value in values) {
            if (value == 0) {
                throw NullPointerException()
            }
            if (value - 1 == index) {
                return value
            }
        }
        return 1
    }

    /**
     * Dispatches on the ordinal of entity.r(). Ordinal 0 is rejected. Ordinals 1 to 3 build t_2,
     * i_2 or g_2 from the matching getter, falling back to p_2.j0 or a null payload when the
     * presence check fails. Ordinal 4 converts each child of s() recursively and builds a q_2 with
     * t(). A null entity gives p_2.c0, and higher ordinals throw IllegalStateException.
     */
    @JvmStatic
    fun convertEntity(entity: f4_2?): p_2 {
        if (entity == null) {
            return p_2.c0
        }
        val unknownType = zzgs.UNKNOWN
        return when (entity.r().ordinal) {
            0 -> throw IllegalArgumentException("Unknown type found. Cannot convert entity")
            1 -> if (entity.u()) t_2(entity.v()) else p_2.j0
            2 -> if (entity.y()) i_2(entity.z()) else i_2(null)
            3 -> if (entity.w()) g_2(entity.x()) else g_2(null)
            4 -> {
                val values = ArrayList<p_2>()
                for (child in entity.s()) {
                    values.add(convertEntity(child))
                }
                q_2(entity.t(), values)
            }
            else -> throw IllegalStateException("Invalid entity: $entity")
        }
    }

    /**
     * This and the two other count checks throw IllegalArgumentException naming the operation, the
     * expected count and the count found.
     */
    @JvmStatic
    fun requireAtLeast(operation: String, count: Int, params: List<*>) {
        if (params.size < count) {
            throw IllegalArgumentException(
                String.format(
                    "%s operation requires at least %s parameters found %s",
                    operation, count, params.size
                )
            )
        }
    }

    /**
     * Collects the callback results, not the original elements, under the same indices in a new
     * f_2; indices where p() is false get no call. The callback receives the element, its index
     * and the array.
     */
    @JvmStatic
    fun evaluateCallbacks(
        array: f_2,
        state: v2_2,
        callback: o_2,
        stopValue: Boolean?,
        keepValue: Boolean?
    ): f_2 {
        val result = f_2()
        val iterator = array.j()
        while (iterator.hasNext()) {
            val index = iterator.next()
            if (array.p(index)) {
                val value = callback.b(state, listOf(array.l(index), i_2(index.toDouble()), array))
                // A result whose zze() equals stopValue ends the walk without being stored, and
                // what was collected so far is returned. A null keepValue keeps every other
                // result; otherwise only results whose zze() equals keepValue are kept.
                if (value.zze() == stopValue) {
                    return result
                }
                if (keepValue != null && value.zze() != keepValue) {
                    continue
                }
                result.o(index, value)
            }
        }
        return result
    }

    @JvmStatic
    fun requireAtMost(operation: String, count: Int, params: ArrayList<*>) {
        if (params.size > count) {
            throw IllegalArgumentException(
                String.format(
                    "%s operation requires at most %s parameters found %s",
                    operation, count, params.size
                )
            )
        }
    }

    /**
     * NaN and null give false, while -0.0 and positive infinity pass because floor leaves them
     * unchanged.
     */
    @JvmStatic
    fun isNonNegativeInteger(value: p_2?): Boolean {
        if (value == null) {
            return false
        }
        val number = value.zzd()
        return !number.isNaN() && number >= 0.0 && number == floor(number)
    }

    /**
     * A null, empty or unresolved id throws IllegalArgumentException; a non-numeric id fails
     * earlier in toInt with NumberFormatException.
     */
    @JvmStatic
    fun commandFromId(id: String?): zzbl {
        var command: zzbl? = null
        if (id != null && id.isNotEmpty()) {
            command = zzbl.zza(id.toInt())
        }
        if (command == null) {
            throw IllegalArgumentException(String.format("Unsupported commandId %s", id))
        }
        return command
    }

    /**
     * Values of different runtime classes never match. u_2 and n_2 match by class alone; i_2
     * compares zzd() and is false if either side is NaN; t_2 compares zzc(); g_2 compares zze();
     * any other class needs the same instance.
     */
    @JvmStatic
    fun strictEquals(first: p_2, second: p_2): Boolean {
        if (first.javaClass != second.javaClass) {
            return false
        }
        if (first is u_2 || first is n_2) {
            return true
        }
        if (first is i_2) {
            if (!first.zzd().isNaN() && !second.zzd().isNaN()) {
                return first.zzd().equals(second.zzd())
            }
            return false
        }
        if (first is t_2) {
            return first.zzc() == second.zzc()
        }
        if (first is g_2) {
            return first.zze() == second.zze()
        }
        return first === second
    }

    /**
     * Truncates toward zero, takes the signed remainder modulo 2^32 and keeps the low 32 bits;
     * NaN, infinities and zero give 0. Examples: -1.7 gives -1, 4294967297.5 gives 1 and
     * 2147483648.0 gives -2147483648.
     */
    @JvmStatic
    fun toInt32(value: Double): Int {
        if (!value.isNaN() && !value.isInfinite() && value != 0.0) {
            val sign = if (value > 0.0) 1.0 else -1.0
            return (floor(abs(value)) * sign % 4.294967296E9).toLong().toInt()
        }
        return 0
    }

    /**
     * Reads the 32 bits as unsigned, so -1.0 becomes 4294967295.
     */
    @JvmStatic
    fun toUint32(value: Double): Long = toInt32(value).toLong() and 0xffffffffL

    /**
     * NaN becomes 0.0, infinities and zeros pass through, and other values are truncated toward
     * zero, so -2.7 gives -2.0.
     */
    @JvmStatic
    fun toInteger(value: Double): Double {
        if (value.isNaN()) {
            return 0.0
        }
        var result = value
        if (!value.isInfinite() && value != 0.0 && value != -0.0) {
            val sign = if (value > 0.0) 1.0 else -1.0
            result = floor(abs(value)) * sign
        }
        return result
    }

    /**
     * p_2.d0 and p_2.c0 are matched first; after that, any value with a non-NaN zzd() comes back
     * as a Double and the rest as zzc().
     */
    @JvmStatic
    fun toJavaObject(value: p_2): Any? {
        if (p_2.d0 == value) {
            return null
        }
        if (p_2.c0 == value) {
            return ""
        }
        if (!value.zzd().isNaN()) {
            return value.zzd()
        }
        return value.zzc()
    }

    /**
     * Starting from 0, the 1,000,000th call stores 1000000, and the next call throws
     * IllegalStateException without storing.
     */
    @JvmStatic
    fun incrementCounter(state: v2_2) {
        val count = toInt32(state.h("runtime.counter").zzd() + 1.0)
        if (count > 1000000) {
            throw IllegalStateException("Instructions allowed exceeded")
        }
        state.f("runtime.counter", i_2(count.toDouble()))
    }

    /**
     * A member named name.d_3 takes precedence, even over hasOwnProperty, and must be a j_2.
     * Without such a member only hasOwnProperty works: it takes exactly one argument, evaluates it
     * through state.a, looks up its zzc(), and gives p_2.h0 when found and p_2.i0 otherwise.
     */
    @JvmStatic
    fun callObjectMethod(target: l_2, name: t_2, state: v2_2, args: ArrayList<p_2>): p_2 {
        val methodName = name.d_3
        if (target.g(methodName)) {
            val member = target.e(methodName)
            if (member !is j_2) {
                throw IllegalArgumentException(String.format("%s is not a function", methodName))
            }
            return member.b(state, args)
        }
        if ("hasOwnProperty" != methodName) {
            throw IllegalArgumentException(String.format("Object has no function %s", methodName))
        }
        requireExactly("hasOwnProperty", 1, args)
        if (target.g(state.a(args[0]).zzc())) {
            return p_2.h0
        }
        return p_2.i0
    }

    /**
     * Int and Long widen to Double, so longs beyond 2^53 lose precision; other types, such as
     * Float, throw IllegalArgumentException.
     */
    @JvmStatic
    fun fromJavaObject(value: Any?): p_2 {
        if (value == null) {
            return p_2.d0
        }
        if (value is String) {
            return t_2(value)
        }
        if (value is Double) {
            return i_2(value)
        }
        if (value is Long) {
            return i_2(value.toDouble())
        }
        if (value is Int) {
            return i_2(value.toDouble())
        }
        if (value !is Boolean) {
            throw IllegalArgumentException("Invalid value type")
        }
        return g_2(value)
    }

    @JvmStatic
    fun requireExactly(operation: String, count: Int, params: List<*>) {
        if (params.size != count) {
            throw IllegalArgumentException(
                String.format(
                    "%s operation requires %s parameters found %s",
                    operation, count, params.size
                )
            )
        }
    }

    /**
     * Expects a j_2 callback and an optional initial value, both evaluated through state.a.
     * Without an initial value the array must be non-empty, and its first element in the walk
     * direction seeds the accumulator.
     */
    @JvmStatic
    fun reduce(array: f_2, state: v2_2, args: ArrayList<p_2>, forward: Boolean): p_2? {
        requireAtLeast("reduce", 1, args)
        requireAtMost("reduce", 2, args)
        val callback = state.a(args[0])
        if (callback !is j_2) {
            throw IllegalArgumentException("Callback should be a method")
        }
        var accumulator: p_2?
        if (args.size == 2) {
            accumulator = state.a(args[1])
            // An h_2 initial value, or an h_2 callback result later, aborts with an exception.
            if (accumulator is h_2) {
                throw IllegalArgumentException("Failed to parse initial value")
            }
        } else {
            if (array.k() == 0) {
                throw IllegalStateException("Empty array with no initial value error")
            }
            accumulator = null
        }
        val length = array.k()
        var index = if (forward) 0 else length - 1
        val end = if (forward) length - 1 else 0
        val step = if (forward) 1 else -1
        if (accumulator == null) {
            accumulator = array.l(index)
            index += step
        }
        // (end - index) * step stays non-negative until index passes end in either direction.
        // Example: going backward over three elements with no initial value seeds from index 2,
        // visits 1 and 0, and stops at -1, where (0 - -1) * -1 = -1.
        while ((end - index) * step >= 0) {
            if (array.p(index)) {
                // The callback receives the accumulator, the element, its index and the array;
                // skipped indices still advance index.
                accumulator = callback.b(
                    state,
                    listOf(accumulator, array.l(index), i_2(index.toDouble()), array)
                )
                if (accumulator is h_2) {
                    throw IllegalStateException("Reduce operation failed")
                }
            }
            index += step
        }
        return accumulator
    }

    override fun getFlagValue(): Any? {
        // Loads the flag registry before reading the flag
        val flags = FlagRegistry.flags
        return f9_2.e.zza().zze()
    }

    override fun create(): Any = ArrayList<Any?>()
}
