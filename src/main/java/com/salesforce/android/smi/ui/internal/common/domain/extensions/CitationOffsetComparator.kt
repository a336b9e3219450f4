/*
 * Orders citations by offset alone, ascending, so equal offsets compare as equal.
 */
package com.salesforce.android.smi.ui.internal.common.domain.extensions

internal class CitationOffsetComparator : Comparator<CitationMetadata> {
    override fun compare(
        a: CitationMetadata,
        b: CitationMetadata
    ) = compareValues(a.offset, b.offset)
}
