package com.garnenex.inappclaims.formatting

import java.text.NumberFormat
import java.util.Locale

/** Texts of the claim's steps as the screen shows them. */
interface ClaimTextFormatter

class ClaimTextFormatterImpl : ClaimTextFormatter {
    /** An amount ("29", "$249.5") as US dollars ("$29.00"); a text that holds no amount stays as it is. */
    fun currencyOf(text: String?): String? {
        val amount = text?.replace(Regex("[$,\\s]"), "")?.toBigDecimalOrNull() ?: return text
        return NumberFormat.getCurrencyInstance(Locale.US).format(amount)
    }
}
