package com.garnenex.protection.entities

import com.garnenex.protection.widget.ClaimsTrackerWidget.CardState

/** The claim the tracker shows: its state, where to follow the shipment, and its number. */
data class ClaimsTrackerState(val cardState: CardState, val shippingUrl: String?, val claimNumber: String?)
