/*
 * Orders citations by offset and breaks ties by citation number, so both fields decide the order.
 */
package com.salesforce.android.smi.ui.internal.common.domain.extensions

internal class CitationOrderComparator(
    private val primaryComparator: CitationOffsetComparator = CitationOffsetComparator()
) : Comparator<CitationMetadata> {
    override fun compare(
        a: CitationMetadata,
        b: CitationMetadata
    ): Int {
        // first by offset
        val offsetComparison = primaryComparator.compare(a, b)
        // Only a tie on offset reaches the number check: citations at offset 5 numbered 2 and 1
        // sort as 1, then 2.
        if (offsetComparison != 0) return offsetComparison

        // then by number as fallback
        return compareValues(a.number, b.number)
    }
}
