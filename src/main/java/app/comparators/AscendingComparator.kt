/*
 * Compares comparables in natural order, and its reversed() returns DescendingComparator instead
 * of a wrapper.
 */
package app.comparators

object AscendingComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any>> = DescendingComparator
}
