package com.salesforce.android.smi.database

import android.content.Context
import com.salesforce.android.smi.common.internal.util.SingletonHolder
import com.salesforce.android.smi.database.room.AuthorizationDatabase
import com.salesforce.android.smi.database.room.CoreDatabase
import com.salesforce.android.smi.database.room.EncryptionProvider
import com.salesforce.android.smi.database.room.migration.Migrations
import com.salesforce.android.smi.network.data.model.Device
import com.salesforce.android.smi.network.data.model.Install
import com.salesforce.android.smi.ui.internal.common.domain.imageLoader.ImageLoaderSingleton
import keystore.AndroidKeyStoreStandIn
import org.robolectric.RuntimeEnvironment

/** Test helper: the app of the running test, with the process-wide holders emptied so each test opens its own databases. */
internal fun freshContext(): Context {
    AndroidKeyStoreStandIn.install()
    resetHolders()
    return RuntimeEnvironment.getApplication()
}

/** Test helper: empties the process-wide holders that the databases, the image loader and the file provider fill, so no later test sees them. */
internal fun resetHolders() {
    val field = SingletonHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }
    listOf(CoreDatabase, AuthorizationDatabase, EncryptionProvider, Migrations.Factory, Device, Install, ImageLoaderSingleton).forEach { field.set(it, null) }
    // FileProvider keeps each authority's roots for the process; every test has its own files directory.
    (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}

/** Test helper: a JWT whose only claim is the issue time [iat]. */
internal fun jwt(iat: Long): String =
    "e30." + java.util.Base64.getUrlEncoder().withoutPadding().encodeToString("""{"iat":$iat}""".toByteArray()) + ".sig"
