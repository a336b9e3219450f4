/*
 * Holds a phone number to call, and toString labels it "Call".
 */
package com.garvimex.remotesupport

data class CallRequest (val phoneNumber: String) {
    override fun toString(): String = "Call(phoneNumber=$phoneNumber)"
}
