package com.garnenex.base.di

import android.app.Application
import android.content.Context
import com.garnenex.messaging.gateway.MessagingGateway
import com.garnenex.messaging.gateway.MessagingGatewayImpl
import dagger.Module
import dagger.Provides

/**
 * The application-wide bindings: the application context and the gateways behind interfaces.
 */
@Module
class AppModule(private val application: Application) {

    @Provides
    fun context(): Context = application

    @Provides
    fun application(): Application = application

    @Provides
    fun messagingGateway(gateway: MessagingGatewayImpl): MessagingGateway = gateway
}
