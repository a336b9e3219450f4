package com.garnenex.messaging.gateway

/**
 * Where the device's push token is registered.
 */
interface MessagingGateway
