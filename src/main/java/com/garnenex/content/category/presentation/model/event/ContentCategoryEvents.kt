package com.garnenex.content.category.presentation.model.event

/** The article at this index of the list was tapped. */
data class ArticleTap(val index: Int)

object ErrorDismissTap

object ErrorRetryTap
