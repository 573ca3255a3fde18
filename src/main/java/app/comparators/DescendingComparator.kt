/*
 * Compares comparables in reverse order by swapping the operands, and its reversed() returns
 * AscendingComparator.
 */
package app.comparators

object DescendingComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = AscendingComparator
}
