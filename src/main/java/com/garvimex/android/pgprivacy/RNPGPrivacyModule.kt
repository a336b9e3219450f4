package com.garvimex.android.pgprivacy

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

class RNPGPrivacyModule(
    private val reactContext: ReactApplicationContext
) : ReactContextBaseJavaModule() {
    /**
     * JavaScript finds this module by this name, not by the class name, so renaming it breaks
     * every JS caller.
     */
    override fun getName(): String {
        return "RNPrivacy"
    }

    @ReactMethod
    fun generatePrivacyKeys(password: String, promise: Promise) {

    }
    @ReactMethod
    fun validateMasterPasswordWithDecryption(rawMasterPassword: String, encryptedData:String, promise: Promise) {

    }

    @ReactMethod
    fun encrypt(rawText: String, scheme: String, promise: Promise) {

    }

    @ReactMethod
    fun decrypt(encryptedText: String, promise: Promise) {

    }

    @ReactMethod
    fun validateMasterPassword(rawPassword: String, promise: Promise) {

    }

    @ReactMethod
    fun isBioAuthenticationSupported(promise: Promise) {

    }

    @ReactMethod
    fun performBioAuthentication(promise: Promise) {

    }

    @ReactMethod
    fun removeBioAuthentication(promise: Promise) {

    }

    @ReactMethod
    fun checkPasswordStrength(password: String, promise: Promise) {

    }

    /**
     * Receives a plain JS object, converted by the bridge to a ReadableMap.
     */
    @ReactMethod
    fun cachePrivacyKeys(keys: ReadableMap, promise: Promise) {

    }

    @ReactMethod
    fun cacheRawPassword(rawPassword: String, promise: Promise) {

    }

    @ReactMethod
    fun getScheme(promise: Promise) {

    }

    @ReactMethod
    fun generateSecurePassword(promise: Promise) {

    }

    @ReactMethod
    fun showAutofillOnboardingDialog(promise: Promise) {

    }

    @ReactMethod
    fun startTracking(promise: Promise) {

    }

    @ReactMethod
    fun stopTracking(promise: Promise) {

    }

    @ReactMethod
    fun getTrackingStatistics(promise: Promise) {

    }

    @ReactMethod
    fun isTrackingEnabled(promise: Promise) {

    }

    @ReactMethod
    fun isTrackerActive(promise: Promise) {

    }

    /**
     * Takes no Promise, so the JS call returns nothing to await.
     */
    @ReactMethod
    fun setPasswordPreference(preference: String) {

    }

    @ReactMethod
    fun sendAutofillData(requestType: String, data: String, promise: Promise) {

    }

    @ReactMethod
    fun openAutofillServiceSettingsScreen(promise: Promise) {

    }
}
