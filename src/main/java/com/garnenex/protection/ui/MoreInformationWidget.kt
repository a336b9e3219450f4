/*
 * Lists up to three more-information rows: coverage documents, coverage FAQs and store locator.
 * Each row is shown only when it has a URL. Each setter passes its row, URL, label and section to
 * bindItem, which sets the row's visibility and tap action. bindItem then hides the whole section
 * when all three rows are hidden. A tap tracks the section, notifies widgetItemTapsObserver and,
 * for every row except coverage documents, opens the URL through the link launcher.
 */
package com.garnenex.protection.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.StringRes
import com.garnenex.GarneNexApplication
import com.garnenex.shared.services.ContextLinkLauncher
import com.garnenex.shared.services.LinkLauncher
import com.garnenex.base.di.ApplicationComponent
import com.garnenex.common.util.Observer
import com.garnenex.protection.tracking.EventsTrackerUseCase
import com.garnenex.protection.di.ProtectionModule
import com.garnenex.protection.entities.PolicyDocument
import com.tmobile.techphd.R
import javax.inject.Inject
import kotlin.jvm.JvmOverloads

class MoreInformationWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Told which section was tapped, after tracking and before any link opens.
     */
    var widgetItemTapsObserver: Observer<MoreInformationSection>? = null

    @Inject
    lateinit var eventsTrackerUseCase: EventsTrackerUseCase

    private val moreInformationLayout by lazy { findViewById<LinearLayout>(R.id.more_information_layout) }

    init {
        // Inflating first lets the lazy row lookups find their views. Injection follows, so
        // eventsTrackerUseCase is set before any row can be tapped.
        inflate(context, R.layout.protection_more_info_section, this)
        (GarneNexApplication.requireDependencies() as ApplicationComponent).plus(ProtectionModule()).inject(this)
    }

    private val coverageDocsCard by lazy { findViewById<MoreInformationListItem>(R.id.more_information_coverage_docs) }

    /**
     * Only the first document is used, and its URL is wrapped in an embedded viewer link. An empty
     * list yields an empty URL, which hides the row.
     */
    fun setCoverageDocsUrl(policyDocuments: List<PolicyDocument>) {
        var coverageDocsUrl = ""
        if (policyDocuments.isNotEmpty()) {
            val isVisible = coverageDocsCard.visibility
            coverageDocsUrl = "https://docs.google.com/gview?embedded=true&url=${policyDocuments[0].documentUrl}"
        }

        bindItem(coverageDocsCard, coverageDocsUrl, resolveString(R.string.coverage_documents), MoreInformationSection.COVERAGE_DOCUMENTS)
    }

    private val coverageFaqsCard by lazy { findViewById<MoreInformationListItem>(R.id.more_information_coverage_faqs) }

    fun setCoverageFaqsUrl(coverageFaqsUrl: String?) {
        bindItem(coverageFaqsCard, coverageFaqsUrl, resolveString(R.string.coverage_faqs), MoreInformationSection.COVERAGE_FAQS)
    }

    private val storeLocatorCard by lazy { findViewById<MoreInformationListItem>(R.id.more_information_store_locator) }


    /**
     * Property initializers run in order, after the init block. This one is used only inside tap
     * actions, which run later.
     */
    private val urlOpener: LinkLauncher = ContextLinkLauncher(context)

    fun setStoreLocatorUrl(storeLocatorUrl: String?) {
        bindItem(
            storeLocatorCard,
            storeLocatorUrl,
            resolveString(R.string.store_locator),
            MoreInformationSection.STORE_LOCATOR
        )
    }

    private fun bindItem(
        item: MoreInformationListItem,
        url: String?,
        label: String,
        section: MoreInformationSection
    ) {
        // A null or empty URL hides the row. A non-empty URL makes the row visible again.
        if (url.isNullOrEmpty()) {
            item.visibility = View.GONE
        } else {
            item.visibility = View.VISIBLE
            item.setListItemContent(label) {
                eventsTrackerUseCase.trackMoreInformationSection(section)
                widgetItemTapsObserver?.next(section)
                // A coverage documents tap only tracks the section and notifies the observer. No
                // link is opened here.
                if (section != MoreInformationSection.COVERAGE_DOCUMENTS) urlOpener.openLink(url)
            }
        }
        // The section's visibility is recomputed after every bind, so it reappears as soon as any
        // row gets a URL. Rows that are never bound keep the visibility they have in the layout.
        if (coverageDocsCard.visibility == View.GONE
            && coverageFaqsCard.visibility == View.GONE
            && storeLocatorCard.visibility == View.GONE) {
            moreInformationLayout.visibility = View.GONE
        } else {
            moreInformationLayout.visibility = View.VISIBLE
        }
    }

    private fun resolveString(@StringRes stringId: Int): String = context.getString(stringId)

    enum class MoreInformationSection(val label: String) {
        COVERAGE_DOCUMENTS("Coverage Documents"),
        COVERAGE_FAQS("Coverage FAQs"),
        STORE_LOCATOR("Store Locator")
    }
}
