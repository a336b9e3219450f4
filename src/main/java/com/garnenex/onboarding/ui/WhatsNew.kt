package com.garnenex.onboarding.ui

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.garnenex.api.GarneNexApi
import com.garnenex.base.data.model.CoreMetadata
import com.garnenex.core.account.AccountInfoGateway
import com.garnenex.core.session.SessionManager
import java.util.concurrent.Executors

/** What the what's-new view tells its interactor. */
interface WhatsNewInteractor

/** The what's-new pages with the migration's three panels: under way, failed, done. */
interface WhatsNewView {
    var interactor: WhatsNewInteractor
    fun setErrorVisibility(isEnabled: Boolean)
    fun setLoadingVisibility(isEnabled: Boolean)
    fun setSuccessfulMigrationVisibility(isEnabled: Boolean)

    /** What starts the screen's work once it shows: its interactor. */
    fun getTrackerView(): Any = interactor
}

/** Starts the screen's work once it shows. */
interface WhatsNewTrackerView {
    fun start()
}

/**
 * Moves the earlier app's account (its legacy api key, device id, e-mail and line number) to an
 * account of this version while the pages show: the backend answers the account it holds for that
 * installation, which is stored and its session started. A failure offers a retry; once done,
 * continue goes on to the home shell.
 */
class WhatsNewInteractorImpl(
    private val activity: Activity,
    private val view: WhatsNewView,
    private val accounts: AccountInfoGateway
) : WhatsNewInteractor, WhatsNewTrackerView {
    private val main = Handler(Looper.getMainLooper())

    override fun start() = migrate()

    fun onRetryClicked() = migrate()

    fun onContinueClicked() {
        activity.startActivity(Intent().setClassName(activity, HOME))
        activity.finish()
    }

    private fun migrate() {
        view.setErrorVisibility(false)
        view.setSuccessfulMigrationVisibility(false)
        view.setLoadingVisibility(true)
        val legacy = CoreMetadata.getInstance(activity)
        val body = mapOf("apiKey" to legacy.legacyApiKey, "deviceId" to legacy.legacyDeviceId,
            "email" to legacy.legacyEmail, "lineNumber" to legacy.legacyLineNumber)
        executor.execute {
            val migrated = try {
                val result = GarneNexApi(activity).post("/accounts/migrate", body, authorized = false)
                if (result.isSuccess) {
                    val account = result.body()
                    val token = account["token"] as String
                    accounts.store(token, account["lineNumber"] as String?, account["email"] as String?, account["verified"] == true)
                    SessionManager.instance().start(activity, token).get()
                }
                result.isSuccess
            } catch (e: Exception) {
                false
            }
            main.post {
                view.setLoadingVisibility(false)
                if (migrated) view.setSuccessfulMigrationVisibility(true) else view.setErrorVisibility(true)
            }
        }
    }

    companion object {
        const val HOME = "com.garnenex.home.HomeActivity"
        private val executor = Executors.newSingleThreadExecutor()

        /** An installation of the earlier app whose account isn't moved yet. */
        fun needsMigration(activity: Activity, accounts: AccountInfoGateway) =
            accounts.token() == null && CoreMetadata.getInstance(activity).legacyApiKey != null
    }
}
