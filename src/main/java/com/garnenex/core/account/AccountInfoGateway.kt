package com.garnenex.core.account

import android.content.Context
import com.garnenex.base.data.model.CoreMetadata
import com.garnenex.data.store.metadata.MetadataStore
import javax.inject.Inject

/**
 * The signed-in account as the metadata store holds it: its token, line number, e-mail and
 * whether the e-mail is verified.
 */
open class AccountInfoGateway @Inject constructor(private val context: Context) {
    private val store get() = MetadataStore(context)
    private val metadata get() = CoreMetadata(store)

    /** The account token, or null when no account is stored. */
    fun token(): String? = store.get(CoreMetadata.APP_INSTALL_ACCESS_TOKEN)

    fun phoneNumber(): String? = metadata.accountLineNumber

    fun email(): String? = metadata.accountEmailAddress

    fun isVerified(): Boolean = metadata.isEmailVerified() == "true"

    fun store(token: String, phone: String?, email: String?, verified: Boolean) {
        store.set(CoreMetadata.APP_INSTALL_ACCESS_TOKEN, token)
        metadata.setAccountLineNumber(phone)
        metadata.setAccountEmailAddress(email)
        metadata.setEmailVerified(verified.toString())
    }

    fun setVerified(verified: Boolean) = metadata.setEmailVerified(verified.toString())
}
