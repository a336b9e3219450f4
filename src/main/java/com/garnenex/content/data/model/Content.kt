/*
 * Defines the data shapes for help content. An article is either a Real one, with a url, a
 * category and an optional image, or a title-only Stub. A category pairs a fixed type label with a
 * stub flag, and a search result carries a title, a score and a url.
 */
package com.garnenex.content.data.model

sealed class Content {
    sealed class Article {
        abstract val title: String

        data class Real(override val title: String,
                       val url: String,
                       val category: Category.Type,
                       val imageUrl: String? = null) : Article()

        /**
         * A Stub has no url, category or image, and its title has a default when omitted.
         */
        data class Stub(override val title: String = "") : Article()
    }

    data class Category(val type: Type,
                        val isStubbed: Boolean = false) {
        /**
         * value holds the display label, and fromString matches against it.
         */
        enum class Type(val value: String) {
            CALLING("Calling"),
            CONNECTIVITY("Connectivity"),
            GETTING_STARTED("Getting started"),
            GPS("GPS"),
            MESSAGING_AND_EMAIL("Messaging / Email"),
            PERSONALIZATION("Personalization"),
            SETTINGS("Settings");

            companion object {
                /**
                 * Matching is exact and case-sensitive, so "GPS" returns GPS while "gps", null or
                 * an unknown label returns null.
                 */
                fun fromString(str: String?): Type? {
                    values().forEach {
                        if (it.value == str) return it
                    }
                    return null
                }
            }
        }
    }

    data class SearchResult(val title: String,
                            val score: Double,
                            val url: String,
                            val isStubbed: Boolean = false)
}
