/*
 * Shows an onboarding screen that pages through parallel arrays of titles, descriptions and image
 * resources, and switches the visibility of its loading, error and success panels. The constructor
 * reads the arrays from resources and copies the image ids into an IntArray. It hands all three
 * arrays to an inner pager adapter, and sizes the pager indicator from the descriptions so it
 * follows the selected page. The retry and continue buttons forward clicks to the interactor,
 * which is lateinit and must be assigned before either is tapped. The three visibility setters are
 * independent, so callers decide which panels show together.
 */
package com.garnenex.onboarding.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.garnenex.base.ui.view.StyledButton
import com.garnenex.base.ui.view.StyledTextView
import com.garnenex.onboarding.ui.view.PagerIndicatorView
import com.garnenex.onboarding.ui.view.WhatsNewViewPager
import com.tmobile.techphd.R

@SuppressLint(value = ["ViewConstructor"])
class WhatsNewViewImpl(private val activity: Activity) : LinearLayout(activity), WhatsNewView {
    private val titles = resources.getStringArray(R.array.whats_new_titles)
    private val descriptions = resources.getStringArray(R.array.whats_new_descriptions)
    /**
     * The TypedArray is only read during init, where its ids are copied out and it is recycled, so
     * it must not be read afterwards.
     */
    private val images = resources.obtainTypedArray(R.array.whats_new_images)

    override lateinit var interactor: WhatsNewInteractor
    private lateinit var pagerAdapter: WhatsNewPagerAdapter
    /**
     * These lazy lookups must not be touched before the inflate in init, because the child views
     * only exist once the layout is attached.
     */
    private val viewPager: WhatsNewViewPager by lazy {
        findViewById<WhatsNewViewPager>(R.id.whats_new_view_pager)
    }
    private val pagerIndicator: PagerIndicatorView by lazy {
        findViewById<PagerIndicatorView>(R.id.whats_new_pager_indicator)
    }

    private val loadingView: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.whats_new_loading_view)
    }

    private val errorView: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.whats_new_failed_migration_view)
    }

    private val errorButton: StyledButton by lazy {
        findViewById<StyledButton>(R.id.whats_new_error_button)
    }

    private val successfulMigrationView: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.whats_new_successfully_migrated_view)
    }

    private val continueButton: StyledButton by lazy {
        findViewById<StyledButton>(R.id.whats_new_continue_button)
    }

    init {
        // The layout is inflated with this LinearLayout as its root, which is what lets the
        // findViewById calls in the lazy properties resolve.
        View.inflate(activity, R.layout.whats_new_in_tech_phd, this)

        // Each index becomes a plain resource id; an entry that is not a resource gets the default
        // 0. For example, three entries give an IntArray of size 3.
        val imagesArray = IntArray(images.length())
        for (index in 0 until images.length()) {
            imagesArray[index] = images.getResourceId(index, 0)
        }
        images.recycle()

        // The indicator count and the adapter count both come from descriptions.size. Titles and
        // images therefore need at least as many entries. With 4 descriptions and 3 titles,
        // building page 3 throws ArrayIndexOutOfBoundsException.
        pagerIndicator.setSize(descriptions.size)
        pagerAdapter = WhatsNewPagerAdapter(titles, descriptions, imagesArray)

        viewPager.adapter = pagerAdapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Only page selection matters here; swiping to the third page selects indicator item
            // 2.
            override fun onPageSelected(position: Int) {
                pagerIndicator.selectItem(position)
            }
        })

        // The click casts the interactor to WhatsNewInteractorImpl; if it was never assigned, the
        // lateinit read throws UninitializedPropertyAccessException.
        errorButton.setOnClickListener {
            (interactor as WhatsNewInteractorImpl).onRetryClicked()
        }

        continueButton.setOnClickListener {
            (interactor as WhatsNewInteractorImpl).onContinueClicked()
        }
    }

    /**
     * True maps to VISIBLE and false to GONE, so a hidden panel gives up its layout space instead
     * of leaving a gap.
     */
    override fun setErrorVisibility(isEnabled: Boolean) {
        if (isEnabled) {
            errorView.visibility = View.VISIBLE
        } else {
            errorView.visibility = View.GONE
        }
    }

    override fun setLoadingVisibility(isEnabled: Boolean) {
        if (isEnabled) {
            loadingView.visibility = View.VISIBLE
        } else {
            loadingView.visibility = View.GONE
        }
    }

    override fun setSuccessfulMigrationVisibility(isEnabled: Boolean) {
        if (isEnabled) {
            successfulMigrationView.visibility = View.VISIBLE
        } else {
            successfulMigrationView.visibility = View.GONE
        }
    }

    /**
     * It is an inner class so it can use the outer view's context to inflate pages and load
     * drawables.
     */
    private inner class WhatsNewPagerAdapter(
            private val titles: Array<String>,
            private val descriptions: Array<String>,
            private val images: IntArray) : PagerAdapter() {

        /**
         * The page view itself is the key returned by instantiateItem, so removal casts the key
         * back to View.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getCount(): Int {
            return descriptions.size
        }

        override fun instantiateItem(collection: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(context)
            // attachToRoot is false because the page is added to the collection explicitly further
            // down.
            val layout = inflater.inflate(R.layout.whats_new_viewpager_item, collection, false)
            // Inside this nested scope, LayoutParams resolves to LinearLayout.LayoutParams, giving
            // each page full width and wrapped height in place of the inflated params.
            layout.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

            val description = layout.findViewById<StyledTextView>(R.id.description)
            val title = layout.findViewById<StyledTextView>(R.id.title)
            val image = layout.findViewById<ImageView>(R.id.image)

            title.text = titles[position]
            description.text = descriptions[position]
            // An id of 0 copied during init would make getDrawable throw
            // Resources.NotFoundException here.
            image.setImageDrawable(context.getDrawable(images[position]))

            collection.addView(layout)
            return layout
        }

        /**
         * The identity check pairs a page view with the key object that instantiateItem returned
         * for it.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }
    }
}
