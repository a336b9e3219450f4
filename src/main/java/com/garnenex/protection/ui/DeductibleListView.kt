/*
 * Vertical RecyclerView that shows one row per Deductible followed by a single footer row that
 * gathers every deductible's disclaimer lines. Assigning deductibles diffs the old list against
 * the new one with DiffUtil and sends the changes to the inner adapter, which reads that same
 * property for its counts and bindings. A decoration indents every row by itemSpacing on the left
 * and draws a thin line above each visible child except the first, starting to the right of the
 * icon column.
 */
package com.garnenex.protection.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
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
import androidx.recyclerview.widget.RecyclerView
import com.garnenex.base.ui.view.StyledTextView
import com.garnenex.protection.entities.Deductible
import com.garnenex.protection.entities.DeductibleType
import com.tmobile.techphd.R
import core.ui.util.NetworkUtils

class DeductibleListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Left inset that getItemOffsets applies to every row, the footer included.
     */
    private val itemSpacing = resources.getDimensionPixelSize(R.dimen.popular_articles_carousel_item_spacing)
    var deductibles = listOf<Deductible>()
        set(value) {
            adapter?.let {
                // The diff runs against field before it is replaced; assigning field first would
                // compare the new list with itself and dispatch no changes. With no adapter
                // attached, the list is only stored.
                DiffUtil.calculateDiff(DeductibleDiffCallback(field, value))
                    .dispatchUpdatesTo(it)
            }
            field = value
        }

    init {
        // Declares that adapter changes do not resize the RecyclerView itself, so item updates
        // skip relaying out the parent.
        setHasFixedSize(true)
        adapter = DeductibleAdapter()
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        addItemDecoration(DeductibleItemDecoration())
        // With no item animator, dispatched diff updates show at once, without fade or move
        // animations.
        itemAnimator = null
    }

    private inner class DeductibleAdapter : RecyclerView.Adapter<DeductibleViewHolder>() {

        /**
         * Adds one slot for the footer; with three deductibles the count is 4, positions 0 to 2
         * are deductibles and position 3 is the footer.
         */
        override fun getItemCount() = deductibles.size + 1
        override fun getItemViewType(position: Int): Int {
            return if (position == deductibles.size) {
                ItemType.FOOTER.ordinal
            } else {
                ItemType.DEDUCTIBLE.ordinal
            }
        }

        override fun onBindViewHolder(holder: DeductibleViewHolder, position: Int) {
            with(holder) {
                when (this) {
                    is DeductibleViewHolder.DetailViewHolder -> {
                        // Indexing is in range because this holder type is only created for view
                        // types that getItemViewType gives to positions below deductibles.size.
                        val deductible = deductibles[position]
                        descriptionView.text = deductible.description
                        subheaderView.text = deductible.subheader
                        titleView.text = deductible.title

                        when (deductible.type) {
                            DeductibleType.MECHANICAL_BREAKDOWN -> bindIcon(
                                R.drawable.ic_deductible_hardware_service,
                                this
                            )
                            DeductibleType.LOSS_AND_THEFT -> bindIcon(
                                R.drawable.ic_deductible_loss_and_theft,
                                this
                            )
                            DeductibleType.OTHER_ACCIDENTAL_DAMAGE -> bindIcon(
                                R.drawable.ic_deductible_accidental_damage,
                                this
                            )
                            DeductibleType.SCREEN_DAMAGE -> bindIcon(
                                R.drawable.ic_deductible_screen_damage,
                                this
                            )
                            // UNKNOWN reuses the same drawable as OTHER_ACCIDENTAL_DAMAGE.
                            DeductibleType.UNKNOWN -> bindIcon(
                                R.drawable.ic_deductible_accidental_damage,
                                this
                            )
                        }
                    }
                    is DeductibleViewHolder.FooterViewHolder -> {
                        // Cleared first because holders are recycled, and the loop below appends
                        // to the current text. Disclaimers ["a", "b"] followed by an empty list
                        // give "a\nb\n" and then "a\nb\n\n", so every deductible adds a trailing
                        // newline even when it has no disclaimers.
                        disclaimersView.text = ""
                        deductibles.forEach {
                            val disclaimer = it.disclaimers.joinToString("\n")
                            disclaimersView.text = "${disclaimersView.text}$disclaimer\n"
                        }
                    }
                }
            }
        }

        private fun bindIcon(@DrawableRes iconRes: Int, holder: DeductibleViewHolder.DetailViewHolder) {
            holder.iconView.setImageDrawable(ContextCompat.getDrawable(context, iconRes))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeductibleViewHolder {
            // Any view type other than the DEDUCTIBLE ordinal is built as a footer.
            return if (viewType == ItemType.DEDUCTIBLE.ordinal) {
                DeductibleViewHolder.DetailViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.deductible_detail_list_item, parent, false)
                        .apply {
                            // Replaces the inflated params so each detail row spans the full width
                            // and takes its height from its content.
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                        }
                )
            } else {
                DeductibleViewHolder.FooterViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.deductible_list_footer, parent, false)
                )
            }
        }
    }

    private abstract class DeductibleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        class DetailViewHolder(itemView: View) :
            DeductibleViewHolder(itemView) {
            val descriptionView: TextView = itemView.findViewById(R.id.deductible_detail_list_item_description)
            val titleView: TextView = itemView.findViewById(R.id.deductible_detail_list_item_title)
            val subheaderView: TextView = itemView.findViewById(R.id.deductible_detail_list_item_subheader)
            val iconView: ImageView = itemView.findViewById(R.id.deductible_detail_list_item_icon)
        }

        class FooterViewHolder(itemView: View) : DeductibleViewHolder(itemView) {
            val disclaimersView: StyledTextView = itemView.findViewById(R.id.deductible_detail_disclaimers)
        }
    }

    /**
     * Provides the left inset for every row and the divider lines drawn over the list.
     */
    private inner class DeductibleItemDecoration : ItemDecoration() {
        private val paint = Paint()

        init {
            paint.color = ContextCompat.getColor(context, R.color.black)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = NetworkUtils.dpToPx(resources, 1).toFloat()
        }

        override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            with(canvas) {
                // The canvas state is saved and restored so the line drawing leaves the canvas as
                // it found it.
                save()
                // Starting at 1 skips the first child by layout index rather than adapter
                // position, so the topmost visible row has no line above it even after scrolling.
                for (childPos in 1 until parent.childCount) {
                    val child = parent.getChildAt(childPos)
                    val rect = Rect()
                    parent.getDecoratedBoundsWithMargins(child, rect)
                    // The line starts 64dp, as converted by NetworkUtils.dpToPx, to the right of
                    // the row's left bound, which leaves the icon column clear, and runs to
                    // parent.right along the row's top edge.
                    val iconWidth = NetworkUtils.dpToPx(resources, 64).toFloat()
                    canvas.drawLine(
                        rect.left + iconWidth,
                        rect.top.toFloat(),
                        parent.right.toFloat(),
                        rect.top.toFloat(),
                        paint
                    )
                }
                restore()
            }
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val childPos = parent.getChildAdapterPosition(view)
            // Views without an adapter position, such as ones being removed, keep whatever offsets
            // they already have.
            if (childPos == NO_POSITION) {
                return
            }

            with(outRect) {
                top = 0
                bottom = 0
                left = itemSpacing
                // Only a left inset is set, so rows touch vertically and each one is shifted right
                // by itemSpacing.
                right = 0
            }
        }
    }

    private class DeductibleDiffCallback(
        private val oldList: List<Deductible>,
        private val newList: List<Deductible>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size

        /**
         * Identity uses the data class equals over every field, including price and the disclaimer
         * list, so a deductible whose title alone changes is reported as a removal plus an
         * insertion rather than as a change.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        /**
         * Delegating means this is only reached for items that are already fully equal, so it
         * always returns true.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            areItemsTheSame(oldItemPosition, newItemPosition)
    }

    /**
     * Ordinals serve as the view type ints, with DEDUCTIBLE as 0 and FOOTER as 1; getItemViewType
     * and onCreateViewHolder both compare ordinals, so they stay consistent if the constants are
     * reordered.
     */
    private enum class ItemType {
        DEDUCTIBLE,
        FOOTER
    }
}
