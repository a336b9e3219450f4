package com.garnenex.api

/**
 *  An exception raised by the API layer.
 */
class ApiException : Exception()
