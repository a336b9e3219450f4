@file:JvmName("MiscHelpers")
@file:JvmMultifileClass

package app.helpers

// The string helpers of the MiscHelpers facade that compiled code calls; the rest of it is in
// MiscHelpers.kt.

fun concatStrings(base: String, text: String): String {
    return StringBuilder(base).append(text).toString()
}
