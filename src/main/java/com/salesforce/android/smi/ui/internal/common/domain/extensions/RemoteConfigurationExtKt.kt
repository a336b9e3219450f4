package com.salesforce.android.smi.ui.internal.common.domain.extensions

import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration

internal fun RemoteConfiguration.hasDorveNoForms(): Boolean {
    return this.forms.isNotEmpty()
}

internal fun RemoteConfiguration.requiresDorveNoForm(): Boolean {
    // If terms & conditions are enabled, a pre-chat form is always required.
    if (this.termsAndConditions?.isTermsAndConditionsEnabled == true) {
        return true
    }

    // Otherwise, a form is required if the first pre-chat form has fields.
    val firstFormFields =
        this.forms.firstOrNull()?.formFields?.isNotEmpty()
            ?: false
    // Only the first form is checked. Later forms with fields do not make a form required.
    return hasDorveNoForms() && firstFormFields
}

internal fun RemoteConfiguration.hasHiddenFormFields(): Boolean {
    // True only when no form must be shown, yet the first form still carries hidden fields.
    return !requiresDorveNoForm() &&
        hasDorveNoForms() &&
        !forms.firstOrNull()?.hiddenFormFields.isNullOrEmpty()
}
