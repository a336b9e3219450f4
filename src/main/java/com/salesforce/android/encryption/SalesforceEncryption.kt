package com.salesforce.android.encryption

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.Key
import java.security.KeyStore
import javax.crypto.KeyGenerator

/**
 * Keeps one secret HMAC-SHA256 key per name in the device keystore, created on first use.
 */
class SalesforceEncryption(context: Context) {
    private val keyStore: KeyStore = KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }

    /** The key stored under [name], generated and stored first if there is none. */
    @Synchronized
    fun getSecretKey(name: String): Key = keyStore.getKey(name, null)
        ?: KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_HMAC_SHA256, ANDROID_KEY_STORE).run {
            init(KeyGenParameterSpec.Builder(name, KeyProperties.PURPOSE_SIGN).build())
            generateKey()
        }

    private companion object {
        const val ANDROID_KEY_STORE = "AndroidKeyStore"
    }
}
