/*
 * Holds the PIN screen's collaborators; reading a lateinit field before it is assigned throws.
 */
package com.garvimex.remotesupport

internal class PinEntryPresenter : Presenter {

    lateinit var view: PinEntryView
    lateinit var eventsGateway: RemoteSupportEventBroadcaster
    lateinit var navigator: FragmentNavigator
    lateinit var model: PinEntryViewModel

}
