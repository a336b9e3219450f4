/*
 * Receives Firebase Cloud Messaging callbacks and passes them to injected collaborators. Both
 * fields are injected in onCreate from the application component, so they are set before any
 * callback uses them. Each incoming message goes to the messaging client. Each new token goes
 * first to the gateway and then to the client.
 */
package com.garnenex.messaging

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.garnenex.GarneNexApplication
import com.garnenex.base.di.ApplicationComponent
import com.garnenex.messaging.gateway.MessagingGateway
import com.garnenex.messaging.gateway.MessagingGatewayImpl
import javax.inject.Inject

class MessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var messagingClient: MessagingClient

    @Inject
    lateinit var messagingGateway: MessagingGateway

    override fun onCreate() {
        super.onCreate()
        (GarneNexApplication.requireDependencies() as ApplicationComponent).inject(this)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        messagingClient.handleMessage(message)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        (messagingGateway as MessagingGatewayImpl).registerToken(token)
        messagingClient.handleNewToken(token)
    }
}
