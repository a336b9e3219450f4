package com.garnenex.protection.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.garnenex.api.ApiException
import com.garnenex.api.GarneNexApi
import com.garnenex.lean.EventsTracker
import com.garnenex.lean.data.model.Analytic
import com.garnenex.protection.DeductibleDetailsFragment
import com.garnenex.protection.PolicyDocumentsFragment
import com.garnenex.protection.entities.Deductible
import com.garnenex.protection.entities.DeductibleType
import com.garnenex.protection.entities.PolicyDocument
import com.garnenex.shared.services.ContextLinkLauncher
import com.tmobile.techphd.R
import java.util.concurrent.Executors

/**
 * Loads the account's protection plan (GET /protection) each time the tab shows and fills the
 * view: the enrolled plan with its fees and more-information links, the Puerto Rico plan with its
 * claim and coverage links, or the not-enrolled page. A fee or the coverage documents open their
 * page over the tab, in the host's container.
 */
class ProtectionInteractorImpl(private val fragment: Fragment, private val view: ProtectionView) : ProtectionInteractor {
    private val context get() = fragment.requireContext().applicationContext
    private val main = Handler(Looper.getMainLooper())

    override fun onCreate() = view.clearFees()

    override fun onResume() {
        val context = context
        executor.execute {
            val body = try {
                GarneNexApi(context).get("/protection").takeIf { it.isSuccess }?.body()
            } catch (e: ApiException) {
                null
            }
            if (body != null) main.post { show(body) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun show(plan: Map<String, Any?>) {
        val enrolled = plan["enrolled"] == true
        val puertoRico = enrolled && plan["puertoRico"] == true
        val planName = plan["planName"] as String? ?: ""
        val model = plan["modelName"] as String? ?: ""
        val faqsUrl = plan["faqsUrl"] as String?
        val storeLocatorUrl = plan["storeLocatorUrl"] as String?
        view.setUnenrolledVisibility(!enrolled)
        view.setEnrolledLayoutVisibility(enrolled && !puertoRico)
        view.setPuertoRicoEnrolledVisibility(puertoRico)
        when {
            puertoRico -> {
                view.setPuertoRicoPlanName(planName)
                view.setPuertoRicoDetailsModel(model)
                view.setPuertoRicoClaimUrl(plan["claimsUrl"] as String? ?: "")
                view.setPuertoRicoDeductibleAndCoverageInfoUrl(plan["deductibleAndCoverageInfoUrl"] as String? ?: "")
                view.setPuertoRicoMoreInfoUrls(faqsUrl, storeLocatorUrl)
            }
            enrolled -> {
                view.setProtectionPolicyPlanName(planName)
                view.setProtectionDetailsModel(model)
                view.setCarouselFees((plan["deductibles"] as List<Map<String, Any?>>? ?: emptyList()).map {
                    Deductible(it["title"] as String?, it["description"] as String?, it["price"] as String?,
                        it["subheader"] as String?, DeductibleType.fromName(it["type"] as String?),
                        (it["disclaimers"] as List<String>? ?: emptyList()).toMutableList())
                })
                view.setProtectionMoreInfoUrls((plan["policyDocuments"] as List<Map<String, Any?>>? ?: emptyList()).map {
                    PolicyDocument(it["documentName"] as String?, it["documentUrl"] as String?, it["date"] as String?)
                }, faqsUrl, storeLocatorUrl)
                view.resetClaimsWidgets()
            }
            else -> view.clearFees()
        }
        view.updateToolbarState()
    }

    fun onFeeTapped(position: Int, fees: List<Deductible>) {
        EventsTracker(context).track(Analytic.Builder().withEvent(Analytic.Event.FEE_TAPPED)
            .withProperty(Analytic.Property.TITLE, fees.getOrNull(position)?.title.orEmpty()).build())
        open(DeductibleDetailsFragment(), Bundle().apply {
            putParcelableArrayList("deductibles", ArrayList(fees))
            putInt("position", position)
        })
    }

    fun onCoverageDocsTapped(policyDocuments: List<PolicyDocument>) =
        open(PolicyDocumentsFragment(), Bundle().apply { putParcelableArrayList("policies", ArrayList(policyDocuments)) })

    fun onPuertoRicoClaimTapped(claimsUrl: String) = ContextLinkLauncher(fragment.requireActivity()).openLink(claimsUrl)

    fun onDeductibleAndCoverageInfoTapped(url: String) = ContextLinkLauncher(fragment.requireActivity()).openLink(url)

    private fun open(page: Fragment, arguments: Bundle) {
        page.arguments = arguments
        fragment.parentFragmentManager.beginTransaction()
            .replace(R.id.content_fragment_host, page)
            .addToBackStack(null)
            .commit()
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()
    }
}
