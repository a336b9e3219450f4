package com.garnenex.protection.widget.fragment.ui

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.garnenex.api.ApiException
import com.garnenex.api.GarneNexApi
import com.garnenex.base.data.model.CoreMetadata
import com.garnenex.core.review.wrapper.ReviewManagerWrapper
import com.garnenex.domain.support.policy.callCareLine
import com.garnenex.protection.widget.ClaimsTrackerWidget.CardState
import com.garnenex.shared.services.AccountInfo
import com.garnenex.shared.services.ContextLinkLauncher
import java.util.concurrent.Executors

/** The claim status page. */
interface ClaimsTrackerView {
    var interactor: ClaimsTrackerPresenter
    fun setState(state: State)
    fun sendTrackingEvent(reviewManagerWrapper: ReviewManagerWrapper, state: State)

    /** A claim's states as the page shows them, with the acknowledge button's loading and error. */
    enum class State {
        MORE_INFO_NEEDED, CLAIM_SUBMITTED, CLAIM_APPROVED, DEVICE_SHIPPED, CLAIM_DENIED,
        CLAIM_DENIED_LOADING, DEVICE_SHIPPED_LOADING, CLAIM_DENIED_ERROR, DEVICE_SHIPPED_ERROR
    }
}

/** What the claim status page tells its interactor. */
interface ClaimsTrackerPresenter

/** The page's interactor under the name the fragment injects. */
typealias ClaimsTrackerContract = ClaimsTrackerPresenter

/**
 * The claim status page's actions: shows the state the card passed on (and remembers an approved
 * or shipped claim for the rating), calls the policy's care line, opens the shipment's tracking
 * page, and acknowledges a denied claim or a returned device (POST /claims/acknowledge), after which
 * the claim is closed and the page goes back to the tab.
 */
class ClaimsTrackerInteractor(
    private val activity: Activity,
    private val fragment: Fragment,
    private val view: ClaimsTrackerView,
    private val reviewManagerWrapper: ReviewManagerWrapper
) : ClaimsTrackerPresenter {
    private val main = Handler(Looper.getMainLooper())

    fun setStateOrdinal(ordinal: Int?) {
        val cardState = CardState.values().getOrNull(ordinal ?: return) ?: return
        val state = ClaimsTrackerView.State.values().firstOrNull { it.name == cardState.name } ?: return
        view.setState(state)
        view.sendTrackingEvent(reviewManagerWrapper, state)
    }

    fun callCareSpecialist() = callCareLine(activity)

    fun openShippingUrl(url: String) = ContextLinkLauncher(activity).openLink(url)

    fun acknowledgeClaimState(state: ClaimsTrackerView.State, claimNumber: String) {
        val loading = if (state == ClaimsTrackerView.State.CLAIM_DENIED) ClaimsTrackerView.State.CLAIM_DENIED_LOADING
        else ClaimsTrackerView.State.DEVICE_SHIPPED_LOADING
        val error = if (state == ClaimsTrackerView.State.CLAIM_DENIED) ClaimsTrackerView.State.CLAIM_DENIED_ERROR
        else ClaimsTrackerView.State.DEVICE_SHIPPED_ERROR
        view.setState(loading)
        val context = activity.applicationContext
        executor.execute {
            val done = try {
                GarneNexApi(context).post("/claims/acknowledge", mapOf("claimNumber" to claimNumber, "status" to state.name)).isSuccess
            } catch (e: ApiException) {
                false
            }
            if (done) AccountInfo(CoreMetadata.getInstance(context)).claimNumber = null
            main.post {
                if (!done) view.setState(error)
                else if (fragment.isAdded) fragment.parentFragmentManager.popBackStack()
            }
        }
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()
    }
}
