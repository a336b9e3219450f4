package com.garnenex.protection.usecase

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.garnenex.GarneNexApplication
import com.garnenex.api.ApiException
import com.garnenex.api.GarneNexApi
import com.garnenex.base.data.model.CoreMetadata
import com.garnenex.protection.entities.ClaimsTrackerState
import com.garnenex.protection.widget.ClaimsTrackerWidget.CardState
import com.garnenex.shared.services.AccountInfo
import com.garnenex.usecase.UseCaseError
import com.garnenex.usecase.UseCaseResult
import com.garnenex.usecase.UseCaseSuccess
import java.util.concurrent.Executors

/** Loads the state of the account's claim. */
interface ClaimsTrackerUseCase

/**
 * Asks the backend for the account's claim (GET /claims/status) on a worker thread: no open claim
 * means FILE_CLAIM. The claim's number is kept in the metadata store, where the tracker page reads
 * it. The callback runs on the main thread.
 */
class ClaimsTrackerUseCaseImpl(private val context: Context) : ClaimsTrackerUseCase {
    private val main = Handler(Looper.getMainLooper())

    fun execute(callback: (UseCaseResult<ClaimsTrackerState>) -> Unit) {
        executor.execute {
            val result: UseCaseResult<ClaimsTrackerState> = try {
                val answer = GarneNexApi(context).get("/claims/status")
                if (answer.isSuccess) {
                    val body = answer.body()
                    val status = body["status"] as String?
                    val claimNumber = body["claimNumber"] as String?
                    AccountInfo(CoreMetadata.getInstance(context)).claimNumber = claimNumber
                    val cardState = if (status == null) CardState.FILE_CLAIM else CardState.valueOf(status)
                    UseCaseSuccess(ClaimsTrackerState(cardState, body["shippingUrl"] as String?, claimNumber))
                } else UseCaseError()
            } catch (e: ApiException) {
                UseCaseError(e)
            } catch (e: IllegalArgumentException) {
                UseCaseError(e)
            }
            main.post { callback(result) }
        }
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()
    }
}
