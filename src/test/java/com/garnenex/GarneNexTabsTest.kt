package com.garnenex

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garnenex.backend.GarneNexBackend
import com.garnenex.base.ui.view.StyledTextView
import com.garnenex.benefits.BenefitsFragment
import com.tmobile.techphd.R
import android.widget.EditText
import com.garnenex.data.store.metadata.MetadataStore
import com.garnenex.protection.preferences.DebugPreferencesActivity
import com.garnenex.protection.zipcodeconfiguration.ZipCodeEntryActivity
import com.garnenex.protection.zipcodeconfiguration.ui.ZipCodeEntryInteractorImpl
import org.robolectric.shadows.ShadowToast
import com.garnenex.content.ContentHostFragment
import android.view.inputmethod.EditorInfo
import com.garnenex.content.search.ContentSearchActivity
import android.os.Bundle
import com.garnenex.protection.PolicyDocumentsFragment
import com.garnenex.protection.entities.PolicyDocument
import com.garnenex.protection.DeductibleDetailsFragment
import com.garnenex.protection.entities.Deductible
import com.garnenex.protection.entities.DeductibleType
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
import java.net.ServerSocket
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

/** The other version's home tabs (Extras, Tech Support content, Protection) and their pages. */
@RunWith(RobolectricTestRunner::class)
class GarneNexTabsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val backend = GarneNexBackend()
    private lateinit var account: GarneNexBackend.Account

    @Before
    fun setUp() {
        account = signIn(backend)
    }

    @After
    fun stop() = backend.close()

    @Test // GN-6
    fun extrasShowTheBenefitsOfAnEnrolledAccountAndTheErrorBannerWhenTheServerFails() {
        // Each image download breaks off partway.
        val imageRequests = AtomicInteger()
        val images = ServerSocket(0)
        thread(isDaemon = true) {
            runCatching {
                while (true) images.accept().use {
                    imageRequests.incrementAndGet()
                    it.getInputStream().read(ByteArray(4096))
                    it.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n64\r\ncut".toByteArray())
                }
            }
        }
        account.enrolled = true
        backend.benefits += mapOf("title" to "Cloud storage", "description" to "100 GB",
            "imageUrl" to "http://localhost:${images.localPort}/cloud.png", "url" to "https://example.com/c")
        backend.benefits += mapOf("title" to "Music", "description" to "Streams", "imageUrl" to "", "url" to "https://example.com/m")
        val activity = host(BenefitsFragment())
        val cards = activity.findViewById<RecyclerView>(R.id.benefits_card_list)
        waitFor { cards.adapter!!.itemCount == 2 }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.benefits_enrolled_view).visibility)
        layOut(cards)
        val first = cards.getChildAt(0)
        assertEquals("Cloud storage", first.findViewById<StyledTextView>(R.id.benefit_title).text.toString())
        first.findViewById<View>(R.id.tappable_benefit_area).performClick()
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.benefit_expandable_area).visibility)
        first.findViewById<View>(R.id.benefit_button).performClick()
        assertEquals("https://example.com/c", shadowOf(activity).nextStartedActivity.dataString)

        // The next list fetches the broken-off image again instead of keeping its part.
        waitFor { imageRequests.get() == 1 }
        val again = host(BenefitsFragment()).findViewById<RecyclerView>(R.id.benefits_card_list)
        waitFor { again.adapter!!.itemCount == 2 }
        layOut(again)
        waitFor { imageRequests.get() == 2 }
        images.close()

        backend.failing += "/benefits"
        val failed = host(BenefitsFragment())
        waitFor { failed.findViewById<View>(R.id.benefits_error_banner).visibility == View.VISIBLE }
    }

    @Test // GN-15
    fun zipEntryRefusesAnUnknownZipAndAcceptsTheAccountsOne() {
        val activity = Robolectric.buildActivity(ZipCodeEntryActivity::class.java).setup().get()
        val zip = activity.findViewById<EditText>(R.id.zip_code_edittext)
        val submit = activity.findViewById<View>(R.id.zip_code_entry_button)
        zip.setText("123")
        assertTrue(!submit.isEnabled)
        zip.setText("55555")
        submit.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "That ZIP code is not on the account" }
        assertTrue(!activity.isFinishing)

        zip.setText("98006")
        submit.performClick()
        waitFor { activity.isFinishing }
        assertEquals("98006", account.zip)
        assertEquals("98006", MetadataStore(app).get(ZipCodeEntryInteractorImpl.ZIP_KEY))
    }

    @Test // GN-16: the debug screen is titled and holds no preference that no code reads
    fun debugScreenShowsItsTitleAlone() {
        val activity = Robolectric.buildActivity(DebugPreferencesActivity::class.java).setup().get()
        assertEquals("Protection debug", activity.supportActionBar!!.title)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.preferences) as DebugPreferencesActivity.ProtectionDebugPreferenceFragment
        assertEquals(0, fragment.preferenceScreen.preferenceCount)
    }

    @Test // GN-7
    fun contentTabShowsTheCategoriesAndPopularArticlesAndOpensACategory() {
        backend.modelName = "Pixel 9"
        backend.articles += mapOf("title" to "Set up voicemail", "url" to "https://help.example/vm", "category" to "Calling", "popular" to true)
        backend.articles += mapOf("title" to "Turn on Wi-Fi calling", "url" to "https://help.example/wifi", "category" to "Connectivity", "popular" to false)
        val activity = host(ContentHostFragment())
        val categories = activity.findViewById<RecyclerView>(R.id.content_categories)
        waitFor { activity.findViewById<StyledTextView>(R.id.content_friendly_model_name).text.toString() == "Help for your Pixel 9" }
        assertEquals(2, categories.adapter!!.itemCount)
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.content_popular_articles).adapter!!.itemCount)
        layOut(categories)
        categories.getChildAt(1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.garnenex.content.category.host.ContentCategoryHostActivity", started.component!!.className)
        assertEquals("CONNECTIVITY", started.getStringExtra("content_category_type"))
    }

    @Test // GN-10
    fun searchListsMatchingArticlesAndSaysWhenNoneMatch() {
        backend.articles += mapOf("title" to "Set up voicemail", "url" to "https://help.example/vm", "category" to "Calling")
        backend.articles += mapOf("title" to "Reset voicemail password", "url" to "https://help.example/pw", "category" to "Calling")
        backend.articles += mapOf("title" to "Turn on Wi-Fi calling", "url" to "https://help.example/wifi", "category" to "Connectivity")
        val activity = Robolectric.buildActivity(ContentSearchActivity::class.java).setup().get()
        val query = activity.findViewById<EditText>(R.id.content_search_query)
        val results = activity.findViewById<RecyclerView>(R.id.content_search_results)
        query.setText("reset voicemail")
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { query.isEnabled && results.adapter!!.itemCount == 3 }
        layOut(results)
        assertEquals("Reset voicemail password", results.getChildAt(0).findViewById<StyledTextView>(R.id.content_search_results_list_item_text).text.toString())
        results.getChildAt(0).performClick()
        assertEquals("https://help.example/pw", shadowOf(activity).nextStartedActivity.getStringExtra("content_host_url"))

        query.setText("roaming")
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { activity.findViewById<View>(R.id.content_search_no_results).visibility == View.VISIBLE }
        assertEquals("No articles match “roaming”.", activity.findViewById<StyledTextView>(R.id.content_search_no_results_body).text.toString())
    }

    @Test // GN-14
    fun coverageDocumentsAreListedWithTheirDatesAndOpen() {
        val fragment = PolicyDocumentsFragment()
        fragment.arguments = Bundle().apply {
            putParcelableArrayList("policies", arrayListOf(
                PolicyDocument("Terms and conditions", "https://docs.example/terms.pdf", "03/15/2024"),
                PolicyDocument("Coverage summary", "https://docs.example/summary.pdf", "soon")))
        }
        val activity = host(fragment)
        val list = activity.findViewById<RecyclerView>(R.id.policy_document_list)
        layOut(list)
        assertEquals(2, list.adapter!!.itemCount)
        val first = list.getChildAt(0)
        assertEquals("Terms and conditions", first.findViewById<android.widget.TextView>(R.id.document_title).text.toString())
        assertEquals("Mar 15, 2024", first.findViewById<android.widget.TextView>(R.id.document_date).text.toString())
        assertEquals("soon", list.getChildAt(1).findViewById<android.widget.TextView>(R.id.document_date).text.toString())
        first.findViewById<View>(R.id.tappable_policy_area).performClick()
        assertEquals("https://docs.example/terms.pdf", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test // GN-13
    fun deductiblesAreListedWithTheirDisclaimers() {
        val fragment = DeductibleDetailsFragment()
        fragment.arguments = Bundle().apply {
            putInt("position", 1)
            putParcelableArrayList("deductibles", arrayListOf(
                Deductible("Screen repair", "A cracked screen is repaired", "$29", "$29 per claim", DeductibleType.SCREEN_DAMAGE, mutableListOf("Two screen claims a year.")),
                Deductible("Loss and theft", "A lost device is replaced", "$249", "$249 per claim", DeductibleType.fromName("LOSS_AND_THEFT"), mutableListOf("A police report is needed."))))
        }
        val activity = host(fragment)
        assertEquals("Details", activity.title)
        val list = activity.findViewById<RecyclerView>(R.id.deductible_list)
        layOut(list)
        assertEquals(3, list.adapter!!.itemCount)
        val loss = list.getChildAt(1)
        assertEquals("Loss and theft", loss.findViewById<android.widget.TextView>(R.id.deductible_detail_list_item_title).text.toString())
        assertEquals("$249 per claim", loss.findViewById<android.widget.TextView>(R.id.deductible_detail_list_item_subheader).text.toString())
        assertEquals("Two screen claims a year.\nA police report is needed.\n",
            list.getChildAt(2).findViewById<android.widget.TextView>(R.id.deductible_detail_disclaimers).text.toString())
    }
}
