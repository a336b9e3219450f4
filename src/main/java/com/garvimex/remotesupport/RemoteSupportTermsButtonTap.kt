/*
 * Event pairing the chosen session type with the terms button's action.
 */
package com.garvimex.remotesupport

data class RemoteSupportTermsButtonTap(val sessionType: ConsentOption, val action: ActionType) :
    RemoteSupportEvent()
