/*
 * Holds the terms URL and four lateinit collaborators; reading one before assignment throws
 * UninitializedPropertyAccessException.
 */
package com.garvimex.remotesupport

internal class TermsOfServiceSource(val termsOfServiceUrl: String) : MarkerInterface {
    lateinit var router: FragmentNavigation
    lateinit var view: TermsOfServiceView
    lateinit var eventsGateway: RemoteSupportEventBroadcaster
    lateinit var model: PinEntryViewModel
}
