package com.salesforce.android.smi.database

import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.salesforce.android.smi.database.room.AuthorizationDatabase
import com.salesforce.android.smi.database.room.CoreDatabase
import com.salesforce.android.smi.database.room.model.DatabaseAuthorizationToken
import com.salesforce.android.smi.database.room.model.DatabaseNotificationToken
import com.salesforce.android.smi.database.storage.InternalAuthorizationStore
import com.salesforce.android.smi.database.storage.InternalDeviceRegistrationStore
import com.salesforce.android.smi.database.storage.InternalStorage
import com.salesforce.android.smi.network.data.domain.auth.Auth
import com.salesforce.android.smi.network.data.model.Device
import com.salesforce.android.smi.network.data.model.DeviceRegistrationStatus
import com.salesforce.android.smi.network.data.model.InstallBuild
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DatabaseTest {
    private val context = freshContext()

    /** DB-1: the core database opens at version 17 with its schema and hands out every DAO. */
    @After
    fun tearDown() = resetHolders()

    @Test
    fun coreDatabaseOpensWithItsSchemaAndEveryDao() {
        val db = CoreDatabase.getInstance(context)
        assertEquals(17, db.openHelper.writableDatabase.version)
        db.openHelper.readableDatabase.query("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name LIKE 'Database%'").use {
            it.moveToFirst()
            assertEquals(41, it.getInt(0))
        }
        val accessors = CoreDatabase::class.java.declaredMethods.filter { it.name.endsWith("Dao") && it.parameterCount == 0 }
        assertEquals(42, accessors.size)
        accessors.forEach { assertTrue(it.name, it.returnType.isInstance(it.invoke(db))) }
    }

    /** DB-2: the authorization database keeps one token row per authentication status. */
    @Test
    fun authorizationDatabaseKeepsAtMostTwoTokens() = runBlocking {
        val dao = AuthorizationDatabase.getInstance(context).authorizationTokenDao()
        dao.save(DatabaseAuthorizationToken(jwt(1), "r1", "0", true))
        dao.save(DatabaseAuthorizationToken(jwt(2), "r2", "0", false))
        dao.save(DatabaseAuthorizationToken(jwt(3), "r3", "0", true))
        AuthorizationDatabase.getInstance(context).openHelper.readableDatabase.query("SELECT count(*) FROM DatabaseAuthorizationToken").use {
            it.moveToFirst()
            assertEquals(2, it.getInt(0))
        }
        assertEquals(jwt(3), dao.findByAuthenticationStatus(true)!!.jwt)
    }

    /** DB-3: the authorization store saves, reads and moves on the last event id of an Auth. */
    @Test
    fun authorizationStoreSavesReadsAndUpdates() = runBlocking {
        val store = InternalAuthorizationStore(context)
        store.save(Auth.parseJwt(jwt(10), "refresh", null, true))
        assertNull(store.read(false))
        store.updateLastEventId(true, "42")
        val auth = store.read(true)!!
        assertEquals(listOf(jwt(10), "refresh", "42", 10L), listOf(auth.rawJwt, auth.refreshToken, auth.lastEventId, auth.claims.issuedAt))
    }

    /** DB-4: the device registration store saves a blank token into an empty table, then keeps the saved token and its status, and updates both. */
    @Test
    fun deviceRegistrationStoreSavesAndReadsTheToken() = runBlocking {
        val device = Device.getInstance(context)
        val store = InternalDeviceRegistrationStore(context, device)
        assertEquals("", store.forceRead().deviceToken)
        store.saveForce(DatabaseNotificationToken(device.deviceId, "fcm-token"))
        assertEquals("fcm-token", store.forceRead().deviceToken)
        assertEquals("fcm-token", store.readUnregistered())
        assertNull(store.readWithCache(DeviceRegistrationStatus.Registered))
        store.updateStatusRegistered()
        assertEquals("fcm-token", store.readWithCache(DeviceRegistrationStatus.Registered)!!.deviceToken)
        store.saveForce(DatabaseNotificationToken(device.deviceId, "fcm-token", null, DeviceRegistrationStatus.Registered, "old-build", 1))
        store.updateCapabilityVersion()
        assertEquals(InstallBuild.buildNumber, store.forceRead().capabilitiesVersion)
    }

    /** DB-5: the storage facade hands out both stores, on the same databases. */
    @Test
    fun storageHandsOutBothStores() = runBlocking {
        val storage = InternalStorage(context)
        storage.authorizationStore.save(Auth.parseJwt(jwt(5), "r", null, false))
        assertEquals(jwt(5), InternalAuthorizationStore(context).read(false)!!.rawJwt)
        assertEquals("", storage.deviceRegistrationStore.readUnregistered())
    }
}
