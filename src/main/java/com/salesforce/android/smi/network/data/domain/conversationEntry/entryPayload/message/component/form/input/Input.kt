package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem

/** A form field: text, a selection, options to pick or a date. */
sealed class Input {
    abstract val id: String
    abstract val label: TitleItem
    abstract val hintText: String?
    abstract val required: Boolean
    abstract val inputType: InputType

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
    }

    data class SelectInput(
        override val id: String,
        override val label: TitleItem,
        override val hintText: String?,
        override val required: Boolean,
        val optionItems: List<OptionItem.TypedOptionItem>,
        val multipleSelection: Boolean,
    ) : Input() {
        override val inputType get() = InputType.SelectInput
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
    }

    enum class InputType { TextInput, SelectInput, OptionPickerInput, DatePickerInput }
}
