package com.garnenex.protection.setup

import com.garnenex.shared.services.AccountInfo

/** Whether the account still has to finish the claims setup. */
interface ClaimsSetupState {
    fun needsSetup(): Boolean
}

/** Claims need the billing ZIP: the setup is unfinished until the ZIP entry has stored one. */
class DefaultClaimsSetupState(private val accountInfo: AccountInfo) : ClaimsSetupState {
    override fun needsSetup(): Boolean = accountInfo.zipCode.isNullOrEmpty()
}
