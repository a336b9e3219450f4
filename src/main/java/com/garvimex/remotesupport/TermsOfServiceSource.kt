package com.garvimex.remotesupport

/**
 * Each lateinit field must be assigned before it is read, or an
 * UninitializedPropertyAccessException is thrown.
 */
internal class TermsOfServiceSource(val termsOfServiceUrl: String) : MarkerInterface {
    lateinit var termsView: FragmentNavigation
    lateinit var termsPresenter: TermsOfServiceView
    lateinit var termsContext: RemoteSupportEventBroadcaster
    lateinit var termsViewModel: PinEntryViewModel
}
