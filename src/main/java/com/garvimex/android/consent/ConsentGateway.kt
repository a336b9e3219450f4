package com.garvimex.android.consent

/**
 * Declares no members, so implementing it adds no required methods.
 */
interface ConsentGateway {
}
