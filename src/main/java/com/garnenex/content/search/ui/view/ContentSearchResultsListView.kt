/*
 * Shows search results as a vertical list that always ends with one footer row. Assigning results
 * diffs the old and new lists, each with the footer appended, and sends the changes to the
 * adapter. The adapter reads results directly for counts and binding. A tap on a result row
 * reports its adapter position through itemTapsObserver. A decoration draws a 1dp line across the
 * top of every visible row, inset 16dp on the left.
 */
package com.garnenex.content.search.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnenex.base.ui.view.StyledTextView
import com.garnenex.common.util.Observer
import com.garnenex.content.data.model.Content
import com.tmobile.techphd.R
import ui.util.dimensions.dpToPx

class ContentSearchResultsListView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    style: Int = 0
): RecyclerView(context, attributeSet, style) {
    /**
     * Result rows occupy positions 0 to results.size - 1, so a reported position indexes straight
     * into results; the footer has no tap handling.
     */
    var itemTapsObserver: Observer<Int>? = null

    var results: List<Content.SearchResult> = emptyList()
        set(value) {
            // The footer is appended to both lists to match the adapter's count. For example, 3
            // old and 5 new results diff as 4 against 6 items, with the footer last in each.
            val oldList = field.map(ListItem::Result) + ListItem.FOOTER
            val newList = value.map(ListItem::Result) + ListItem.FOOTER

            val callback = ResultsDiffCallback(oldList, newList)
            // With no adapter, no diff is computed but the new value is still stored.
            adapter?.also { DiffUtil.calculateDiff(callback).dispatchUpdatesTo(it) }

            field = value
        }

    init {
        setHasFixedSize(true)

        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        adapter = ResultsAdapter()

        addItemDecoration(ResultsDecoration())

        // With no animator, diff updates appear instantly.
        itemAnimator = null
    }

    private inner class ResultsAdapter: Adapter<ItemViewHolder>() {
        override fun getItemCount() = results.size + 1

        /**
         * For 3 results, positions 0 to 2 are RESULT and position 3 is FOOTER.
         */
        override fun getItemViewType(position: Int) = when (position) {
            results.size -> ItemType.FOOTER.ordinal
            else -> ItemType.RESULT.ordinal
        }

        /**
         * Footer holders need no binding.
         */
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            when (holder) {
                is ResultViewHolder -> {
                    val result = results[position]

                    holder.textView.text = result.title
                    holder.textView.stubbed = result.isStubbed

                    // Reports the holder's current adapter position at tap time, not a result object.
                    holder.itemView.setOnClickListener {
                        holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { itemTapsObserver?.next(it) }
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
            ItemType.RESULT.ordinal -> LayoutInflater.from(context)
                .inflate(R.layout.content_search_results_list_item, parent, false)
                .apply {
                    // With a null mask, the ripple is confined to the white content drawable that
                    // fills the row.
                    background = RippleDrawable(
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.ripple_dark)),
                        null,
                        ColorDrawable(ContextCompat.getColor(context, R.color.white))
                    )
                    layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                .let(::ResultViewHolder)

            else -> LayoutInflater.from(context)
                .inflate(R.layout.content_search_results_list_footer, parent, false)
                .let(::FooterViewHolder)
        }
    }

    /**
     * A shared base type lets one adapter hold both row kinds.
     */
    private abstract class ItemViewHolder(itemView: View): ViewHolder(itemView)

    private class FooterViewHolder(itemView: View): ItemViewHolder(itemView)
    private class ResultViewHolder(itemView: View): ItemViewHolder(itemView) {
        val textView: StyledTextView = itemView.findViewById(R.id.content_search_results_list_item_text)
    }

    private inner class ResultsDecoration: RecyclerView.ItemDecoration() {
        private val paint = Paint()

        init {
            paint.color = ContextCompat.getColor(context, R.color.black)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = resources.dpToPx(1)
        }

        override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // Save and restore keep drawing-state changes from leaking into later drawing.
            canvas.save()

            // Only attached children are visited, so lines are drawn for on-screen rows, footer
            // included.
            repeat(parent.childCount) { i ->
                val child = parent.getChildAt(i)
                val bounds = Rect()

                // Bounds include decorations and margins. At density 2, the line starts 32px right
                // of the row's left edge and runs to its right edge.
                parent.getDecoratedBoundsWithMargins(child, bounds)

                canvas.drawLine(
                    (bounds.left + resources.dpToPx(16)).toFloat(),
                    bounds.top.toFloat(),
                    bounds.right.toFloat(),
                    bounds.top.toFloat(),
                    paint
                )
            }

            canvas.restore()
        }
    }

    /**
     * Ordinals act as view types: RESULT is 0 and FOOTER is 1.
     */
    private enum class ItemType { RESULT, FOOTER }

    private class ResultsDiffCallback(
        private val oldItems: List<ListItem>,
        private val newItems: List<ListItem>
    ): DiffUtil.Callback() {
        /**
         * Contents equal identity here, so a changed result counts as a removal plus an insertion
         * rather than an update.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            areItemsTheSame(oldItemPosition, newItemPosition)

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldItems[oldItemPosition] == newItems[newItemPosition]

        override fun getNewListSize() = newItems.size
        override fun getOldListSize() = oldItems.size
    }

    /**
     * FOOTER equals only itself; Result items are equal when the wrapped search results are equal.
     */
    private sealed class ListItem {
        object FOOTER: ListItem()
        data class Result(val result: Content.SearchResult): ListItem()
    }
}
