/*
 * Holds one SalesforceEncryption built from a Context, which DatabaseSingleton uses for per-file
 * secret keys.
 */
package com.salesforce.android.smi.database.room

import android.content.Context
import com.salesforce.android.encryption.SalesforceEncryption
import com.salesforce.android.smi.common.internal.util.SingletonHolder

internal object EncryptionProvider : SingletonHolder<SalesforceEncryption, Context>(::SalesforceEncryption)
