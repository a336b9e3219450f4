package com.garnenex.benefits.model

/** One extra of the plan: its card's texts and image, and the page its button opens. */
data class Benefit(
    val title: String,
    val description: String,
    val imageUrl: String,
    val isHidden: Boolean,
    val url: String
)
