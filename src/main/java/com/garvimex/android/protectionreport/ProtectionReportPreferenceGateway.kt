package com.garvimex.android.protectionreport

/**
 * Declares no members, so implementing it adds no required methods.
 */
interface ProtectionReportPreferenceGateway {
}
