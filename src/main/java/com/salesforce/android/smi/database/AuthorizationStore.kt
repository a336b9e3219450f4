package com.salesforce.android.smi.database

/**
 * Declares no members, so implementing it adds no required behavior.
 */
internal interface AuthorizationStore
