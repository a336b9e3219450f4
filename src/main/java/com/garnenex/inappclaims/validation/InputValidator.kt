package com.garnenex.inappclaims.validation

/** Whether a typed answer may be sent. */
interface InputValidator {
    fun validate(input: String): Boolean
}

/** Any answer with some text. */
class StandardValidator : InputValidator {
    override fun validate(input: String) = input.isNotBlank()
}

/** An e-mail address: a name, an @ and a domain with a dot. */
class EmailValidator : InputValidator {
    override fun validate(input: String) = EMAIL.matches(input.trim())

    private companion object {
        val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
    }
}
