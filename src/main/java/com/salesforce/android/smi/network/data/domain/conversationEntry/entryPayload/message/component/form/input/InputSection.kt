package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input

/** A page of a form message. */
sealed class InputSection {
    abstract val sectionType: SectionType

    /** A page holding one [input]; [submitForm] says the form is sent after it. */
    data class SingleInputSection(
        val input: Input,
        val nextSectionInputId: String?,
        val submitForm: Boolean,
    ) : InputSection() {
        override val sectionType get() = SectionType.SingleInputSection
    }

    enum class SectionType { SingleInputSection }
}
