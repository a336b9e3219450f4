/*
 * Event carrying the session type for a tap on the terms read button.
 */
package com.garvimex.remotesupport

data class RemoteSupportTermsReadButtonTap(val sessionType: ConsentOption) : RemoteSupportEvent()
