/*
 * Persists SDK settings. One configuration string is kept in an encrypted JSON file under the
 * app's private files directory, and single string preferences go to a private SharedPreferences
 * file. Read and write build the same path, key spec and scheme; they must stay in step or stored
 * data becomes unreadable.
 */
package com.garvimex.remotesupport

import android.app.Application
import android.content.Context
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKeys
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException

class ConfigurationStore constructor(val application: Application) {

    /**
     * Permission handlers read keys from this object directly.
     */
    val preferences = application.getSharedPreferences(
        "com.garvimex.sdk.support.preferences", Context.MODE_PRIVATE
    )

    fun readConfiguration(): String? {
        return try {
            val directory = File(application.filesDir, "com.garvimex.sdk.support")
            if (!directory.exists()) directory.mkdir()

            val file = File(
                directory,
                "configuration.json"
            )

            // The master key is created in the Android Keystore on first use and reused after
            // that.
            val masterKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

            val encryptedFile = EncryptedFile.Builder(
                file,
                application,
                masterKey,
                EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
            ).build()

            // A file that was never written makes the open throw an IOException, so the method
            // returns null.
            encryptedFile.openFileInput().reader().use { it.readText() }
        } catch (e: IOException) {
            null
        } catch (e: GeneralSecurityException) {
            null
        }
    }

    fun putPreference(key: String, value: String) {
        // apply writes to disk asynchronously, but reads made right after already see the new
        // value.
        return preferences.edit().putString(key, value).apply()
    }

    fun writeConfiguration(value: String) {
        return try {
            val directory = File(application.filesDir, "com.garvimex.sdk.support")
            if (!directory.exists()) directory.mkdir()

            val file = File(
                directory,
                "configuration.json"
            )
            // EncryptedFile will not open output over an existing file, so the old file is deleted
            // first.
            if (file.exists()) {
                file.delete()
            }

            val masterKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

            val encryptedFile = EncryptedFile.Builder(
                file,
                application,
                masterKey,
                EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
            ).build()

            // IO and crypto failures are swallowed, so the caller gets no signal that saving
            // failed.
            encryptedFile.openFileOutput().writer().use { it.write(value) }
        } catch (e: IOException) {
        } catch (e: GeneralSecurityException) {
        }
    }
}
