package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing

enum class RoutingWorkType {
    Assigned,
    Accepted,
    Declined,
    Closed,
    Cancelled,
    Transferred,
    TransferError,
    Unknown,
}
