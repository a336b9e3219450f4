package com.garvimex.remotesupport

import com.garvimex.sdk.support.remote.ui.pinEntry.view.SpannableTOSTextHelper

/** Hands the PIN entry's presenter to the terms-of-service link of the consent dialog. */
internal class ConfigHolder {
    lateinit var config: PinEntryPresenter
}

internal typealias TOSHelper = ConfigHolder

internal typealias TosUrlSpan = SpannableTOSTextHelper.TosURLSpan
