package com.salesforce.android.smi.ui.internal.screens.dorveno

/**
 * How the pre-chat screen shows its fields: to fill in before the conversation or a session starts,
 * or, read-only, as submitted. The names are those of TelleTixDestination.DorveNo.DorveNoMode, which
 * DorveNoRoute turns into a view mode by name.
 */
enum class DorveNoViewMode { ConversationStart, SessionStart, SubmissionReceipt }
