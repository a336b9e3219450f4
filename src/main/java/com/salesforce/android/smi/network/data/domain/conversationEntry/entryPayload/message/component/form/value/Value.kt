package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value

/** A single typed answer of a form. */
sealed class Value {
    abstract val valueType: ValueType

    data class TextValue(val textValue: String) : Value() {
        override val valueType get() = ValueType.TextValue
    }

    data class IntegerValue(val integerValue: Long) : Value() {
        override val valueType get() = ValueType.IntegerValue
    }

    data class DoubleValue(val doubleValue: Double) : Value() {
        override val valueType get() = ValueType.DoubleValue
    }

    data class DateValue(val dateValue: String) : Value() {
        override val valueType get() = ValueType.DateValue
    }

    data class DateTimeValue(val dateTimeValue: String) : Value() {
        override val valueType get() = ValueType.DateTimeValue
    }

    data class UrlValue(val urlValue: String) : Value() {
        override val valueType get() = ValueType.UrlValue
    }

    enum class ValueType { TextValue, IntegerValue, DoubleValue, DateValue, DateTimeValue, UrlValue }

    companion object {
        /** The value stored as [text] under [type], or null when either is missing or it does not parse. */
        fun stringValueToResponseValue(text: String?, type: ValueType?): Value? = text?.let {
            when (type) {
                ValueType.TextValue -> TextValue(it)
                ValueType.IntegerValue -> it.toLongOrNull()?.let(::IntegerValue)
                ValueType.DoubleValue -> it.toDoubleOrNull()?.let(::DoubleValue)
                ValueType.DateValue -> DateValue(it)
                ValueType.DateTimeValue -> DateTimeValue(it)
                ValueType.UrlValue -> UrlValue(it)
                null -> null
            }
        }
    }
}
