/*
 * Shows a horizontally scrolling, snapping row of deductible cards, one card for each entry in
 * fees, and reports which card was tapped. Assigning fees diffs the old list against the new one
 * and sends the changes to the inner adapter. The adapter reads fees directly, both for its item
 * count and for each bind. Each card's width comes from the carousel's measured width, and the
 * spacing decoration adds the gaps between cards. Taps reach itemTapsObserver as adapter
 * positions.
 */
package com.garnenex.protection.ui

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.garnenex.common.util.Observer
import com.garnenex.protection.entities.Deductible
import com.garnenex.protection.entities.DeductibleType
import com.tmobile.techphd.R
import kotlin.jvm.JvmOverloads

class FeeCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Receives the adapter position of a tapped card. While it is null, taps are ignored.
     */
    var itemTapsObserver: Observer<Int>? = null

    var fees: List<Deductible> = listOf()
        set(value) {
            // The diff needs the old list, so it runs before field is replaced. dispatchUpdatesTo
            // turns the diff into insert, remove and move notifications. With no adapter attached,
            // the list is only stored.
            adapter?.let {
                DiffUtil.calculateDiff(DeductibleDiffCallback(field, value)).dispatchUpdatesTo(it)
            }
            field = value
        }

    /**
     * This pixel gap is used both by the spacing decoration and in the card width calculation.
     */
    private val itemSpacing = resources.getDimensionPixelSize(R.dimen.popular_articles_carousel_item_spacing)

    init {
        // Content changes never resize the carousel itself, so RecyclerView can skip a full
        // relayout on updates.
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter = DeductibleAdapter()
        addItemDecoration(SpacingItemDecoration())
        // After a scroll or fling, the card closest to the center is snapped to the center.
        LinearSnapHelper().attachToRecyclerView(this)

        // With no animator, diff updates take effect at once, without fade or move animations.
        itemAnimator = null
    }

    private inner class DeductibleAdapter : Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Card width comes from the parent's measured width. With a 1080 px parent and 24 px
            // spacing, each card is 1080 - 5 * 24 = 960 px wide. Height fills the carousel.
            val deductibleDetailCardView = LayoutInflater
                    .from(context)
                    .inflate(R.layout.protection_coverage_detail_card, parent, false)
                    .also { it.layoutParams = LinearLayout.LayoutParams(parent.measuredWidth - (itemSpacing * 5), LinearLayout.LayoutParams.MATCH_PARENT) }

            return DeductibleViewHolder(deductibleDetailCardView)
        }

        override fun getItemCount() = fees.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as DeductibleViewHolder).apply {
                val deductible = fees[position]
                description.text = deductible.description
                title.text = deductible.title

                // UNKNOWN falls back to the same icon as OTHER_ACCIDENTAL_DAMAGE.
                when (deductible.type) {
                    DeductibleType.MECHANICAL_BREAKDOWN -> bindIcon(R.drawable.ic_deductible_hardware_service, this)
                    DeductibleType.LOSS_AND_THEFT -> bindIcon(R.drawable.ic_deductible_loss_and_theft, this)
                    DeductibleType.OTHER_ACCIDENTAL_DAMAGE -> bindIcon(R.drawable.ic_deductible_accidental_damage, this)
                    DeductibleType.SCREEN_DAMAGE -> bindIcon(R.drawable.ic_deductible_screen_damage, this)
                    DeductibleType.UNKNOWN -> bindIcon(R.drawable.ic_deductible_accidental_damage, this)
                }
                // Reports the position looked up at tap time, not the position captured at bind
                // time.
                itemView.setOnClickListener {
                    val tappedPosition = holder.adapterPosition
                    // Holders that are no longer in the adapter report NO_POSITION, and those taps
                    // are dropped.
                    if (tappedPosition != RecyclerView.NO_POSITION) itemTapsObserver?.next(tappedPosition)
                }
                // Only the text size is checked, not the text length, so a long title at a small
                // size still wraps.
                truncateLargeText(title)
                truncateLargeText(description)
            }
        }

        private fun bindIcon(@DrawableRes iconRes: Int, holder: DeductibleViewHolder) {
            holder.icon.setImageDrawable(ContextCompat.getDrawable(this@FeeCarouselView.context, iconRes))
        }

        private fun truncateLargeText(view: TextView) {
            // textSize is in pixels, so the cutoff depends on screen density. At density 3.0, 20sp
            // is 60 px and keeps multiple lines. At density 3.5, 20sp is 70 px and is cut to one
            // line ending in an ellipsis.
            if (view.textSize > 60) {
                view.maxLines = 1
                view.ellipsize = TextUtils.TruncateAt.END
            }
        }
    }

    /**
     * Looks up the three card views once per holder, so binding does no view searches.
     */
    private class DeductibleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val description: TextView = itemView.findViewById(R.id.protection_coverage_detail_description)
        val title: TextView = itemView.findViewById(R.id.protection_coverage_detail_title)
        val icon: ImageView = itemView.findViewById(R.id.protection_coverage_detail_icon)
    }

    private inner class SpacingItemDecoration : ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // A view being removed can have no adapter position, and it gets no offsets.
            when (parent.getChildAdapterPosition(view)) {
                RecyclerView.NO_POSITION -> return
                else -> {
                    outRect.top = 0
                    outRect.bottom = 0
                    // Only the first card gets a left gap, while every card gets a right gap. With
                    // three cards the row reads gap, card, gap, card, gap, card, gap, and each gap
                    // is one itemSpacing wide.
                    outRect.left = when (parent.getChildAdapterPosition(view)) {
                        0 -> itemSpacing
                        else -> 0
                    }
                    outRect.right = itemSpacing
                }
            }
        }
    }

    private class DeductibleDiffCallback(
        private val oldList: List<Deductible>,
        private val newList: List<Deductible>
    ) : DiffUtil.Callback() {
        /**
         * Identity compares whole entries with ==, so an edited entry counts as a removal plus an
         * insertion rather than a change.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition] == newList[newItemPosition]

        /**
         * This repeats the identity check, so it returns true for every pair that reaches it, and
         * no item is rebound in place.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            areItemsTheSame(oldItemPosition, newItemPosition)

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size
    }
}
