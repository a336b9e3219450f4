/*
 * Persists and restores the authorization token row through a Room DAO, converting between the
 * domain Auth and DatabaseAuthorizationToken. Every operation first gets the DAO from authDao,
 * which serializes callers on a mutex and runs the database lookups on the IO dispatcher. read
 * passes the stored fields to Auth.parseJwt, save writes a full row, and updateLastEventId writes
 * a partial one.
 */
package com.salesforce.android.smi.database.storage

import android.content.Context

import com.salesforce.android.smi.database.AuthorizationStore
import com.salesforce.android.smi.database.room.AuthorizationDatabase
import com.salesforce.android.smi.database.room.CoreDatabase
import com.salesforce.android.smi.database.room.model.DatabaseAuthorizationToken
import com.salesforce.android.smi.database.room.model.partialEntities.AuthorizationLastEventIdUpdate
import com.salesforce.android.smi.network.data.domain.auth.Auth

import java.util.logging.Level
import java.util.logging.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Room backed [AuthorizationStore].
 */
internal class InternalAuthorizationStore(val context: Context) : AuthorizationStore {
    private val logger = Logger.getLogger(InternalAuthorizationStore::class.java.simpleName)
    private val ioDispatcher = Dispatchers.IO
    /**
     * Guards only fetching the DAO; queries run on the returned DAO happen after the lock is
     * released.
     */
    private val mutex = Mutex()

    /**
     * Opens the databases on the IO dispatcher, one caller at a time.
     */
    private suspend fun authDao() = mutex.withLock {
        withContext(ioDispatcher) {
            // Touch the core database first; a failure there is only logged.
            try {
                CoreDatabase.getInstance(context).deploymentDao().getDeployments()
            } catch (e: Exception) {
                logger.log(Level.WARNING, "CoreDatabase failure", e)
            }

            AuthorizationDatabase.getInstance(context).authorizationTokenDao()
        }
    }

    override suspend fun read(forceRefresh: Boolean): Auth? {
        // forceRefresh is passed as the authentication-status argument of the lookup; when no row
        // matches, read returns null without parsing.
        return authDao().findByAuthenticationStatus(forceRefresh)?.let {
            Auth.parseJwt(it.jwt, it.refreshToken, it.lastEventId, it.isAuthenticated)
        }
    }

    override suspend fun save(auth: Auth): Boolean {
        val pairs = DatabaseAuthorizationToken(
                jwt = auth.rawJwt,
                refreshToken = auth.refreshToken.orEmpty(),
                lastEventId = auth.lastEventId ?: "0",
                isAuthenticated = auth.isAuthenticated,
        )
        authDao().save(pairs)
        // A failed write throws, so reaching here means the row was written.
        return true
    }

    override suspend fun updateLastEventId(isAuthenticated: Boolean, lastEventId: String) {
        // A partial entity, so the update carries only these two columns rather than a full token
        // row.
        val pairs = AuthorizationLastEventIdUpdate(
                isAuthenticated = isAuthenticated,
                lastEventId = lastEventId,
        )
        authDao().updateLastEventId(pairs)
    }

    companion object
}
