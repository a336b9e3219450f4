package com.garnenex.account.gateway

/** The account's open claim, which the claims tracker shows and acknowledges. */
interface AccountInfoGateway {
    var claimNumber: String?
}

/** The metadata-backed account of shared.services, under the name the claims tracker imports. */
typealias AccountInfo = com.garnenex.shared.services.AccountInfo
