/*
 * Holds a citation's number and its offset, which the citation comparators sort by.
 */
package com.salesforce.android.smi.ui.internal.common.domain.extensions

internal data class CitationMetadata(
    val number: Int,
    val offset: Int
)
