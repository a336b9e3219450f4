/*
 * Runs the onboarding screen, which has a swipeable pager of title, description and image pages
 * and a terms disclaimer with a checkbox and a Get Started button. onCreate injects the activity,
 * gives the presenter its router and this activity as its view, and hands the presenter to the
 * terms helper, all before the layout is built. Taps on the checkbox and the button go to the
 * presenter, and the presenter answers through enableGetStarted or disableGetStarted.
 */
package com.garnenex.onboarding.ui

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.garnenex.GarneNexApplication
import com.garnenex.base.di.ApplicationComponent
import com.garnenex.base.ui.view.StyledButton
import com.garnenex.base.ui.view.StyledTextView
import com.garnenex.feature.onboarding.OnboardingModule
import com.garnenex.onboarding.ui.helper.SpannableTermsTextHelper
import com.garnenex.onboarding.ui.view.PagerIndicatorView
import com.tmobile.techphd.R
import javax.inject.Inject

class OnboardingActivity : AppCompatActivity(), TermsView {

    @Inject
    lateinit var presenter: TermsPresenter

    @Inject
    lateinit var router: ClaimsTrackerInteractor

    @Inject
    lateinit var spannableTermsHelper: SpannableTermsHelper

    private lateinit var onboardViewPager: ViewPager
    private lateinit var pagerAdapter: OnboardingPagerAdapter
    private lateinit var pagerIndicator: PagerIndicatorView
    private lateinit var disclaimerTextView: StyledTextView
    private lateinit var getStartedButton: StyledButton
    private lateinit var disclaimerCheck: CheckBox
    private lateinit var appByAssurantText: StyledTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (GarneNexApplication.requireDependencies() as ApplicationComponent)
            .plus(OnboardingModule(this))
            .inject(this)
        (presenter as TermsPresenterImpl).setRouter(router)
        (presenter as TermsPresenterImpl).setView(this)
        (spannableTermsHelper as SpannableTermsTextHelper).setPresenter(presenter)

        setContentView(R.layout.activity_onboarding)

        onboardViewPager = findViewById(R.id.view_pager)
        pagerIndicator = findViewById(R.id.pager_indicator) as PagerIndicatorView
        disclaimerTextView = findViewById(R.id.disclaimer_text)
        getStartedButton = findViewById(R.id.get_started_button)
        disclaimerCheck = findViewById(R.id.disclaimer_check)
        appByAssurantText = findViewById(R.id.app_by_assurant_text)


        disclaimerTextView.text = (spannableTermsHelper as SpannableTermsTextHelper).createTermsText(this)
        // Without LinkMovementMethod, clickable spans in the terms text would not respond to taps.
        disclaimerTextView.movementMethod = LinkMovementMethod.getInstance()

        getStartedButton.setOnClickListener { (presenter as TermsPresenterImpl).onGetStarted() }
        disclaimerCheck.setOnCheckedChangeListener { _, isChecked -> (presenter as TermsPresenterImpl).onDisclaimerChecked(isChecked) }

        val appName = getString(R.string.app_name)
        // The app name fills the format argument of the by-line string.
        appByAssurantText.text = getString(R.string.app_by_assurant_text, appName)

        val titles = resources.getStringArray(R.array.onboarding_title)
        val descriptions = resources.getStringArray(R.array.onboarding_description)
        // The typed array is read only for resource ids and must be recycled once they are copied
        // out; getResourceId gives 0 for an entry that is not a resource.
        val drawables = resources.obtainTypedArray(R.array.onboarding_images)
        val images = IntArray(drawables.length())
        for (i in images.indices) {
            images[i] = drawables.getResourceId(i, 0)
        }
        drawables.recycle()

        // The indicator size and the adapter's page count both come from descriptions.size. Titles
        // and images are read at the same positions, so each of those arrays needs at least that
        // many entries.
        pagerIndicator.setSize(descriptions.size)
        pagerAdapter = OnboardingPagerAdapter(titles, descriptions, images)
        onboardViewPager.adapter = pagerAdapter
        onboardViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // do nothing
            }

            // Only page selection is handled, and it moves the indicator to the current page.
            override fun onPageSelected(position: Int) {
                pagerIndicator.selectItem(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // do nothing
            }
        })
        // The button starts disabled and stays disabled until enableGetStarted is called.
        disableGetStarted()
    }

    override fun disableGetStarted(){
        getStartedButton.isEnabled = false
    }

    override fun enableGetStarted(){
        getStartedButton.isEnabled = true
    }

    private inner class OnboardingPagerAdapter(
        private val titles: Array<String>,
        private val details: Array<String>,
        private val images: IntArray
    ) : PagerAdapter() {

        /**
         * instantiateItem returns the page view itself as its key, so an identity check matches a
         * key to its view.
         */
        override fun isViewFromObject(view: View, any: Any): Boolean {
            return view === any
        }

        override fun getCount(): Int {
            return details.size
        }

        override fun instantiateItem(collection: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(this@OnboardingActivity)
            val layout: View = inflater.inflate(R.layout.onboarding_viewpager_item, collection, false)

            val descriptionTextView = layout.findViewById<StyledTextView>(R.id.description)
            val titleTextView = layout.findViewById<StyledTextView>(R.id.title)
            val imageView = layout.findViewById<ImageView>(R.id.image)

            titleTextView.text = titles[position]
            descriptionTextView.text = details[position]
            imageView.setImageDrawable(getDrawable(images[position]))
            // Each page is inflated fresh and attached to the pager. destroyItem later removes the
            // same view by using the key returned here.
            collection.addView(layout)
            return layout
        }

        override fun destroyItem(collection: ViewGroup, position: Int, any: Any) {
            collection.removeView(any as View?)
        }
    }
}
