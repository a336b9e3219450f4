package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem

/** A form field: text, a selection, options to pick or a date. */
sealed class Input {
    abstract val id: String
    abstract val label: TitleItem
    abstract val hintText: String?
    abstract val required: Boolean
    abstract val inputType: InputType

    /** The user's answer as a form response carries it, or null while the input holds none. */
    fun asInputValue(): InputValue? = when (this) {
        is TextInput -> value?.takeIf { it.isNotEmpty() }?.let { InputValue.SingleInputValue(id, label, Value.TextValue(it)) }
        is DatePickerInput -> value?.let {
            InputValue.SingleInputValue(id, label, if (isDateTimeValue) Value.DateTimeValue(it) else Value.DateValue(it))
        }
        is SelectInput -> value.takeIf { it.isNotEmpty() }?.let { InputValue.SelectedOptionsInputValue(id, label, it.map(::selection)) }
        is OptionPickerInput -> value?.let { InputValue.SelectedOptionsInputValue(id, label, listOf(selection(it))) }
    }


    data class TextInput(
        override val id: String,
        override val label: TitleItem,
        override val hintText: String?,
        override val required: Boolean,
        val textInputType: TextInputType,
        val placeholder: String?,
        val prefixText: String?,
        val maximumCharacterCount: Int?,
        val textContentType: TextContentType?,
        val keyboardType: TextKeyboardType?,
    ) : Input() {
        override val inputType get() = InputType.TextInput

        /** The text the user entered. */
        var value: String? = null

        enum class TextInputType { Singleline, Multiline }

        enum class TextContentType {
            Name, NamePrefix, GivenName, MiddleName, FamilyName, NameSuffix, Nickname, JobTitle,
            OrganizationName, Location, FullStreetAddress, StreetAddressLine1, StreetAddressLine2, AddressCity, AddressState,
            AddressCityAndState, Sublocality, CountryName, PostalCode, TelephoneNumber,
            EmailAddress, URL, CreditCardNumber, Username, Password, NewPassword, OneTimeCode,
        }

        enum class TextKeyboardType {
            Default, AsciiCapable, NumbersAndPunctuation, URL, NumberPad, PhonePad, NamePhonePad,
            EmailAddress, DecimalPad, Twitter, WebSearch,
        }

        /** Why a text answer is refused: not an e-mail address or URL its content type asks for, or too long. */
        enum class TextInputValidationError : ValidationError { EmailAddress, URL, MaxCharacters }
    }

    data class SelectInput(
        override val id: String,
        override val label: TitleItem,
        override val hintText: String?,
        override val required: Boolean,
        val optionItems: List<OptionItem.TypedOptionItem>,
        val multipleSelection: Boolean,
    ) : Input() {
        /** A required selection with nothing selected. */
        enum class SelectInputValidationError : ValidationError { RequiredOneOrMore }

        override val inputType get() = InputType.SelectInput

        /** The options the user selected. */
        var value: List<OptionItem.TypedOptionItem> = emptyList()
    }

    data class OptionPickerInput(
        override val id: String,
        override val label: TitleItem,
        override val hintText: String?,
        override val required: Boolean,
        val optionItems: List<OptionItem.TypedOptionItem>,
        val selectedOptionIndex: Int?,
    ) : Input() {
        override val inputType get() = InputType.OptionPickerInput

        /** The option the user picked, at first the one at [selectedOptionIndex]. */
        var value: OptionItem.TypedOptionItem? = selectedOptionIndex?.let(optionItems::getOrNull)
    }

    data class DatePickerInput(
        override val id: String,
        override val label: TitleItem,
        override val hintText: String?,
        override val required: Boolean,
        val dateFormat: String?,
        val startDate: String?,
        val minimumDate: String?,
        val maximumDate: String?,
    ) : Input() {
        override val inputType get() = InputType.DatePickerInput

        /** The date (and time) the user picked, written in [dateOrTimeFormat]. */
        var value: String? = null

        /** The pattern of [value]: the given [dateFormat], else an ISO date. */
        val dateOrTimeFormat: String get() = dateFormat ?: "yyyy-MM-dd"

        /** True when the pattern holds a time of day, so the value is a date and time. */
        val isDateTimeValue: Boolean get() = dateOrTimeFormat.any { it == 'H' || it == 'h' || it == 'm' }
    }

    enum class InputType { TextInput, SelectInput, OptionPickerInput, DatePickerInput }

    /** Why an answer is refused; the form keeps its section until the answer is mended. */
    sealed interface ValidationError

    /** A required input left without an answer. */
    enum class InputValidationError : ValidationError { Required }
}

/** A picked option as a form response carries it. */
private fun selection(option: OptionItem.TypedOptionItem) = OptionItem.SelectionsOptionItem(
    option.optionId,
    option.parentMessageId,
    when (option) {
        is OptionItem.TypedOptionItem.TitleOptionItem -> option.titleItem.title
        is OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem -> option.title
    },
)
