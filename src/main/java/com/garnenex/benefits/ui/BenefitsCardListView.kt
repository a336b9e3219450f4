package com.garnenex.benefits.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnenex.base.ui.view.StyledButton
import com.garnenex.base.ui.view.StyledTextView
import com.garnenex.benefits.model.Benefit
import com.garnenex.core.ui.image.ImageLoader
import com.tmobile.techphd.R
import shared.util.network.NetworkUtils
import kotlin.jvm.JvmOverloads

/**
 * Provides the list of benefits in card form for the user to view. Changes to the benefits list are applied through a diff so that only the affected cards
 * are updated.
 *
 * <p>Requires setting [benefits] whenever the list of benefits to show is updated</p>
 *
 * <p>Requires setting [benefitLaunchOperation] in order to launch an individual benefit when a corresponding benefit button is tapped</p>
 */
class BenefitsCardListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Must be set before a benefit button is tapped. Reading it unset throws.
     */
    lateinit var benefitLaunchOperation: (benefit: Benefit) -> Unit

    private val imageCache = object : ImageLoader(context, "policy_benefits_images") {}


    /**
     * When the list of benefits is set, the previous list of benefits is used to calculate the differences when compared with the new list, and the corresponding update is
     * applied to the recycler view to ensure that the data changes are reflected appropriately without less need for an entire data refresh, indiscriminately updating the views
     * for all cards in the list.
     */
    var benefits = listOf<Benefit>()
        set(value) {
            // The diff needs the old list, so field is replaced only after the updates are
            // dispatched. The adapter reads benefits, so it sees the new list.
            adapter?.also {
                DiffUtil.calculateDiff(BenefitsDiffCallback(field, value)).dispatchUpdatesTo(it)
            }
            field = value
        }

    /**
     * The RecyclerView is told that its size may change with its content. [layoutManager] describes how cards are laid out, in this case, as a vertical list. The adapter
     * [CardAdapter] of the class is responsible for creating the visual [RecyclerView.ViewHolder] component for each item in the list, and binding [RecyclerView.ViewHolder]
     * instances with the corresponding [Benefit] object. Finally, an item decoration is added to add space below each card, nested scrolling is turned off and item
     * animations are disabled.
     */
    init {
        setHasFixedSize(false)
        layoutManager = LinearLayoutManager(context)
        adapter = CardAdapter()
        addItemDecoration(SpacingItemDecoration())
        isNestedScrollingEnabled = false
        // With no animator, diff updates appear at once without change animations.
        itemAnimator = null
    }

    /**
     * Responsible for creating the view holder which will render the given object hidden by the [Benefit] class, and for populating the view holder with the corresponding benefit
     * information.
     */
    private inner class CardAdapter : Adapter<ViewHolder>() {

        override fun getItemCount() = benefits.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // This cast holds because onCreateViewHolder only ever creates BenefitViewHolder.
            val benefitViewHolder = holder as BenefitViewHolder

            benefits[position].let { benefit ->
                if (!benefit.isHidden) {
                    // An empty URL skips loading and leaves the icon as it was.
                    if (benefit.imageUrl.isNotEmpty()) {
                        imageCache.load(benefit.imageUrl, benefitViewHolder.icon)
                    }
                    with(benefitViewHolder) {
                        title.text = benefit.title
                        description.text = benefit.description

                        tappableArea.setOnClickListener {
                            // Expansion state lives only in the card's views, not in the Benefit,
                            // so it stays with the holder when the holder is reused.
                            toggleExpansion(this)
                        }
                        button.setOnClickListener {
                            benefitLaunchOperation(benefit)
                        }
                    }
                }
            }

        }

        /**
         * Inflates the layout which will hold each card's information/view holder, assigning the measured width of the parent's view (i.e. the BenefitsCardListView) to the
         * corresponding layoutParams for unified formatting. This is done to ensure that each card has the proper width and height to fulfill the space held in the parent container.
         *
         * Finally the the view holder is returned so that the Adapter [CardAdapter] can keep track of the view holder's that have been visible onscreen throughout the life of the
         * application so that it can reassign them to a new benefit when the benefit list is updated, so that memory is better used and efficiency is attained.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return LayoutInflater.from(context)
                .inflate(R.layout.benefit_list_item, parent, false).apply {
                    // The parent's measured width at creation time is fixed for this holder's
                    // lifetime.
                    layoutParams = LayoutParams(parent.measuredWidth, LayoutParams.WRAP_CONTENT)
                }.let { cardView ->
                    BenefitViewHolder(cardView)
                }
        }

        private fun toggleExpansion(view: BenefitViewHolder) {
            // Only VISIBLE and GONE toggle. An INVISIBLE area makes a tap do nothing.
            when (view.expandableArea.visibility) {
                View.VISIBLE -> {
                    view.expandableArea.visibility = View.GONE
                    // 0° means collapsed and 180° means expanded, each over 100 ms.
                    animateExpandArrow(view, 100, 0F)
                }
                View.GONE -> {

                    view.expandableArea.visibility = View.VISIBLE
                    animateExpandArrow(view, 100, 180F)
                }
            }
        }

        private fun animateExpandArrow(view: BenefitViewHolder, duration: Long, final: Float) {
            // rotation() sets an absolute target, so quick repeated taps settle on the last state
            // instead of adding angles. The animation starts by itself.
            view.expandArrow.animate()
                .setInterpolator(LinearInterpolator())
                .setDuration(duration)
                .rotation(final)
        }
    }

    /**
     * Holds the [View]s of a single benefit card.
     */
    private class BenefitViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val icon: ImageView = itemView.findViewById(R.id.benefit_icon)
        val title: StyledTextView = itemView.findViewById(R.id.benefit_title)
        val description: StyledTextView = itemView.findViewById(R.id.benefit_description)
        val button: StyledButton = itemView.findViewById(R.id.benefit_button)
        val expandArrow: ImageView = itemView.findViewById(R.id.benefit_expand_button)
        val tappableArea: LinearLayout = itemView.findViewById(R.id.tappable_benefit_area)
        val expandableArea: LinearLayout = itemView.findViewById(R.id.benefit_expandable_area)
    }


    private class BenefitsDiffCallback(private val oldList: List<Benefit>, private val newList: List<Benefit>) : DiffUtil.Callback() {

        /**
         * Contents equal exactly when items are equal, so a changed benefit is treated as a
         * removal plus an insertion, never as an in-place change.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = areItemsTheSame(oldItemPosition, newItemPosition)
        /**
         * Identity comes from Benefit's equals, so two equal entries count as the same card.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition] == newList[newItemPosition]
        override fun getNewListSize() = newList.size
        override fun getOldListSize() = oldList.size

    }

    /**
     * Controls the layout for each card contained in the [BenefitsCardListView] by adding an 8 density-scale pixel spacing below each card.
     *
     * Since mobile elements are rendered by an absolute amount of achievable pixels (independently of the resolution), a conversion from density-scale pixels to absolute pixels
     * is done to ensure that the spacing between all cards maintains equidistant dimensions independent of screen size or resolution.
     */
    private inner class SpacingItemDecoration : ItemDecoration() {

        /**
         * The spacing is computed once, when the decoration is created.
         */
        private val spacing = NetworkUtils.dpToPx(resources, 8)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            super.getItemOffsets(outRect, view, parent, state)

            // An empty list gets no offset.
            if (state.itemCount == 0) return

            // Only the bottom is set, so the last card also gets the spacing below it.
            outRect.bottom = spacing
        }
    }
}
