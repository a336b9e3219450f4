package com.garnenex.shared.services

import com.garnenex.account.gateway.AccountInfoGateway
import com.garnenex.base.data.model.CoreMetadata

/** The account's claim values as the metadata store holds them: the open claim and the billing ZIP. */
class AccountInfo(private val metadata: CoreMetadata) : AccountInfoGateway {
    override var claimNumber: String?
        get() = metadata.claimNumber
        set(value) = metadata.setClaimNumber(value)

    val zipCode: String? get() = metadata.accountZipCode
}
