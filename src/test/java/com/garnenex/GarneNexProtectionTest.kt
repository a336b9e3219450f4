package com.garnenex

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.garnenex.backend.GarneNexBackend
import com.garnenex.protection.DeductibleDetailsFragment
import com.garnenex.inappclaims.ClaimsActivity
import android.widget.DatePicker
import android.widget.EditText
import java.time.LocalDate
import com.garnenex.protection.ProtectionHostFragment
import com.garnenex.protection.widget.fragment.ui.ClaimsTrackerFragment
import com.tmobile.techphd.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The other version's Protection tab (GN-11) and its claim status page (GN-12), as the home shell hosts them. */
@RunWith(RobolectricTestRunner::class)
class GarneNexProtectionTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val backend = GarneNexBackend()
    private lateinit var account: GarneNexBackend.Account

    @Before
    fun setUp() {
        account = signIn(backend)
        account.enrolled = true
        backend.modelName = "Pixel 9"
        backend.plan["planName"] = "Protection 360"
        backend.plan["deductibles"] = listOf(
            mapOf("title" to "Screen repair", "description" to "\$29", "type" to "SCREEN_DAMAGE"),
            mapOf("title" to "Loss and theft", "description" to "\$249", "type" to "LOSS_AND_THEFT"))
        backend.plan["faqsUrl"] = "https://help.example/faqs"
    }

    @After
    fun stop() = backend.close()

    /** Here the waits move the main looper's clock on too. */
    private fun waitFor(condition: () -> Boolean) = waitFor(Duration.ofMillis(100), condition)

    /** The tab as the home shell holds it: under the tag the claims tracker looks for. */
    private fun protectionTab() = host(ProtectionHostFragment(), "home_fragment_tag")

    private fun page(activity: AppCompatActivity) = activity.supportFragmentManager.findFragmentByTag("home_fragment_tag")!!
        .childFragmentManager.findFragmentById(R.id.content_fragment_host)

    @Test // GN-11
    fun protectionTabShowsThePlanItsFeesAndTheClaimCards() {
        val activity = protectionTab()
        waitFor { text(activity, R.id.protection_coverage_prompt_textview) == "Protection 360" }
        assertEquals("Pixel 9", text(activity, R.id.protection_details_title_textview))
        waitFor { text(activity, R.id.claims_tracker_widget_card_title) == "Damaged or broken device?" }
        // no billing ZIP yet: the finish-setup card shows and opens the ZIP entry
        val setup = activity.findViewById<View>(R.id.finish_claims_setup_card_layout)
        assertEquals(View.VISIBLE, setup.visibility)
        setup.performClick()
        assertEquals("com.garnenex.protection.zipcodeconfiguration.ZipCodeEntryActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.claims_tracker_widget_card).performClick()
        assertEquals("com.garnenex.verification.request.VerificationRequestActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        // the more-information rows: FAQs open, no documents nor store locator given
        assertEquals(View.GONE, activity.findViewById<View>(R.id.more_information_store_locator).visibility)
        activity.findViewById<View>(R.id.more_information_coverage_faqs).performClick()
        assertEquals("https://help.example/faqs", shadowOf(activity).nextStartedActivity.dataString)

        val fees = activity.findViewById<RecyclerView>(R.id.fee_carousel)
        fees.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY)); fees.layout(0, 0, 1000, 300)
        assertEquals(2, fees.adapter!!.itemCount)
        assertEquals("Screen repair", (fees.getChildAt(0).findViewById<android.widget.TextView>(R.id.protection_coverage_detail_title)).text.toString())
        fees.getChildAt(0).performClick()
        waitFor { page(activity) is DeductibleDetailsFragment }

        // a device without a plan sees the not-enrolled page only
        account.enrolled = false
        val other = protectionTab()
        waitFor { other.findViewById<View>(R.id.protection_unenrolled_layout).visibility == View.VISIBLE }
        assertEquals(View.GONE, other.findViewById<View>(R.id.protection_enrolled_layout).visibility)

        // the Puerto Rico plan: its own page, whose claim card opens the claims site
        account.enrolled = true
        account.puertoRico = true
        backend.plan["claimsUrl"] = "https://claims.example/pr"
        val puertoRico = protectionTab()
        waitFor { text(puertoRico, R.id.protection_puerto_rico_enrolled_title) == "Protection 360" }
        assertEquals(View.GONE, puertoRico.findViewById<View>(R.id.protection_enrolled_layout).visibility)
        puertoRico.findViewById<View>(R.id.protection_pr_claim_button).performClick()
        assertEquals("https://claims.example/pr", shadowOf(puertoRico).nextStartedActivity.dataString)
    }

    @Test // GN-12
    fun claimStatusIsShownAndADeniedClaimIsDismissed() {
        account.zip = "98006"
        account.claimNumber = "C-100"
        account.claimStatus = "CLAIM_DENIED"
        backend.failing += "/claims/acknowledge"
        val activity = protectionTab()
        waitFor { text(activity, R.id.claims_tracker_widget_card_title) == "Claim denied" }
        activity.findViewById<View>(R.id.claims_tracker_widget_card).performClick()
        waitFor { page(activity) is ClaimsTrackerFragment }
        assertEquals("Your claim", activity.title)
        assertEquals("Claim denied", text(activity, R.id.claims_tracker_view_title))
        val dismiss = activity.findViewById<View>(R.id.claims_tracker_acknowledge_state_button)
        assertEquals(View.VISIBLE, dismiss.visibility)
        // the backend fails: the error shows and the button stays for another try
        dismiss.performClick()
        waitFor { activity.findViewById<View>(R.id.claims_tracker_dismiss_error).visibility == View.VISIBLE }
        backend.failing.clear()
        dismiss.performClick()
        waitFor { page(activity) !is ClaimsTrackerFragment }
        assertEquals(null, account.claimNumber)
        waitFor { text(activity, R.id.claims_tracker_widget_card_title) == "Damaged or broken device?" }
    }

    @Test // GN-17
    fun claimIsWalkedThroughToItsSubmission() {
        backend.plan["deductibles"] = listOf(mapOf("title" to "Screen repair", "price" to "29", "type" to "SCREEN_DAMAGE"))
        val activity = Robolectric.buildActivity(ClaimsActivity::class.java).setup().get()
        // the claims setup is not finished: the start is refused, the retry button shows
        waitFor { activity.findViewById<View>(R.id.claims_retry_start_claim_button) != null }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.claims_network_error_indicator).visibility)
        account.zip = "98006"
        activity.findViewById<View>(R.id.claims_retry_start_claim_button).performClick()

        waitFor { activity.findViewById<RecyclerView>(R.id.claims_multiple_choice_recycler_view)?.adapter?.itemCount == 3 }
        val choices = activity.findViewById<RecyclerView>(R.id.claims_multiple_choice_recycler_view)
        layOut(choices)
        choices.getChildAt(0).performClick()
        activity.findViewById<View>(R.id.claims_multiple_choice_submit_button).performClick()

        waitFor { activity.findViewById<View>(R.id.claims_date_picker) != null }
        val day = LocalDate.now().minusDays(3)
        activity.findViewById<DatePicker>(R.id.claims_date_picker).updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        activity.findViewById<View>(R.id.claims_next_question_button).performClick()

        waitFor { activity.findViewById<View>(R.id.claims_free_form_edit_text) != null }
        activity.findViewById<EditText>(R.id.claims_free_form_edit_text).setText("Dropped it on the stairs")
        activity.findViewById<View>(R.id.claims_free_form_submit_button).performClick()
        waitFor { text(activity, R.id.claims_free_form_prompt_text) == "Where should we e-mail updates?" }
        val email = activity.findViewById<EditText>(R.id.claims_free_form_edit_text)
        val send = activity.findViewById<View>(R.id.claims_free_form_submit_button)
        email.setText("ann@example")
        assertTrue(!send.isEnabled)
        email.setText("ann@example.com")
        send.performClick()

        waitFor { activity.findViewById<View>(R.id.claims_address_submit_button) != null }
        mapOf(R.id.claims_first_address_edit_text to "1 Main St", R.id.claims_city_edit_text to "Bellevue",
            R.id.claims_state_edit_text to "WA", R.id.claims_zip_edit_text to "98006").forEach { (id, value) ->
            activity.findViewById<EditText>(id).setText(value)
        }
        activity.findViewById<View>(R.id.claims_address_submit_button).performClick()

        waitFor { activity.findViewById<View>(R.id.claims_review_claim_submit_button) != null }
        assertEquals("\$29.00", activity.findViewById<android.widget.TextView>(R.id.claims_review_claim_deductible_cost).text.toString())
        assertEquals(4, activity.findViewById<android.view.ViewGroup>(R.id.review_claim_info_container).childCount)
        // leaving now asks first
        activity.onBackPressed()
        assertTrue(!activity.isFinishing)
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss()
        activity.findViewById<View>(R.id.claims_review_claim_submit_button).performClick()

        waitFor { activity.findViewById<View>(R.id.claims_submitted_header) != null }
        assertEquals("C-1001", account.claimNumber)
        assertEquals("CLAIM_SUBMITTED", account.claimStatus)
        assertEquals("Dropped it on the stairs", backend.claims[0]["description"])
        assertEquals("1 Main St, Bellevue, WA 98006", backend.claims[0]["address"])
        assertEquals("Your claim number is C-1001. We will e-mail updates to ann@example.com.", text(activity, R.id.claims_submitted_instructions))
        activity.findViewById<View>(R.id.claims_submitted_survey_button).performClick()
        waitFor { activity.findViewById<View>(R.id.claims_thankyou_button) != null }
        activity.findViewById<View>(R.id.claims_thankyou_button).performClick()
        waitFor { activity.isFinishing }
    }
}
