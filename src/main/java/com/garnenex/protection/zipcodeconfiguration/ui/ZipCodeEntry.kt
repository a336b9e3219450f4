package com.garnenex.protection.zipcodeconfiguration.ui

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.garnenex.api.ApiException
import com.garnenex.api.GarneNexApi
import com.garnenex.base.ui.view.StyledToolbar
import com.garnenex.data.store.metadata.MetadataStore
import com.tmobile.techphd.R
import java.util.concurrent.Executors

interface ZipCodeEntryView {
    var interactor: ZipCodeEntryInteractor
    var toolbar: StyledToolbar
    fun setSubmitEnabled(enabled: Boolean)
}

interface ZipCodeEntryInteractor

/** The toolbar's back arrow: leaves the screen as the back button does. */
class ZipCodeNavigationListener(private val view: ZipCodeEntryView) : () -> Unit {
    override fun invoke() = (view.toolbar.context as Activity).onBackPressed()
}

/**
 * Finishes the claims setup: a five-digit ZIP enables submit; the backend (POST /claims-setup/zip)
 * checks it, and the accepted ZIP is kept in the metadata store under [ZIP_KEY].
 */
class ZipCodeEntryInteractorImpl(private val activity: Activity, private val view: ZipCodeEntryView) : ZipCodeEntryInteractor {
    private val main = Handler(Looper.getMainLooper())
    private var zip = ""

    fun onZipTextChanged(text: String) = view.setSubmitEnabled(text.matches(ZIP))

    fun saveZip(zip: String) {
        this.zip = zip
    }

    fun submit() {
        val context: Context = activity.applicationContext
        view.setSubmitEnabled(false)
        executor.execute {
            val outcome: () -> Unit = try {
                val result = GarneNexApi(context).post("/claims-setup/zip", mapOf("zip" to zip))
                if (result.isSuccess) {
                    MetadataStore(context).set(ZIP_KEY, zip)
                    ({ activity.finish() })
                } else {
                    val message = result.error()?.message.orEmpty()
                    ({ Toast.makeText(context, message, Toast.LENGTH_LONG).show() })
                }
            } catch (e: ApiException) {
                ({ Toast.makeText(context, R.string.zip_code_entry_no_connection, Toast.LENGTH_LONG).show() })
            }
            main.post {
                onZipTextChanged(zip)
                outcome()
            }
        }
    }

    companion object {
        const val ZIP_KEY = com.garnenex.base.data.model.CoreMetadata.ACCOUNT_ZIP_CODE
        private val ZIP = Regex("\\d{5}")
        private val executor = Executors.newSingleThreadExecutor()
    }
}
