/*
 * Shows a vertical list of content categories, each row an icon and a name, and reports taps as
 * adapter positions to an observer. Assigning categories lets DiffUtil compare the previous and
 * new lists and send the adapter notifications before the new list is stored, and the adapter
 * reads the stored list when binding. Stubbed categories get a white, empty image area and a
 * stubbed label but still take taps. A decoration draws an inset line above every visible row and
 * one more below the last row.
 */
package com.garnenex.content.ui.view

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
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnenex.base.ui.view.StyledTextView
import com.garnenex.common.util.Observer
import com.garnenex.content.data.model.Content
import com.tmobile.techphd.R
import ui.util.extensions.dpToPx
import ui.util.extensions.getNameResId

class ContentCategoriesListView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var categories: List<Content.Category> = listOf()
        set(value) {
            // Uses the old field before it is replaced; with no adapter attached the list is just
            // stored.
            adapter?.let { DiffUtil.calculateDiff(CategoryDiffCallback(field, value)).dispatchUpdatesTo(it) }
            field = value
        }

    init {
        // Left unfixed, so item changes can change the size of this view.
        setHasFixedSize(false)
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = CategoriesAdapter()
        addItemDecoration(SeparatorDecoration())
        itemAnimator = null
    }

    /**
     * Receives the adapter position of each tapped row, stubbed ones included; while null, taps
     * are dropped.
     */
    var itemTapsObserver: Observer<Int>? = null

    private class CategoryDiffCallback(
            private val oldList: List<Content.Category>,
            private val newList: List<Content.Category>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Equality alone decides matching, so a changed category is removed and reinserted rather
         * than rebound in place.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldList[oldItemPosition] == newList[newItemPosition]

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                areItemsTheSame(oldItemPosition, newItemPosition)
    }

    private class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.content_categories_list_item_image)
        val textView: StyledTextView = itemView.findViewById(R.id.content_categories_list_item_text)
    }

    private inner class CategoriesAdapter : RecyclerView.Adapter<ViewHolder>() {
        override fun getItemCount(): Int = categories.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val viewHolder = holder as CategoryViewHolder
            val category = categories[position]
            // Background and image are both set in each branch because a recycled holder keeps
            // whatever the other branch set.
            if (category.isStubbed) {
                viewHolder.imageView.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                viewHolder.imageView.setImageDrawable(null)
            } else {
                viewHolder.imageView.background = null
                // A when expression over the enum, so every Type must map to a drawable here or
                // the code does not compile.
                viewHolder.imageView.setImageResource(when (category.type) {
                    Content.Category.Type.CALLING -> R.drawable.ic_content_category_calling
                    Content.Category.Type.CONNECTIVITY -> R.drawable.ic_content_category_connectivity
                    Content.Category.Type.GETTING_STARTED -> R.drawable.ic_content_category_getting_started
                    Content.Category.Type.GPS -> R.drawable.ic_content_category_gps
                    Content.Category.Type.MESSAGING_AND_EMAIL -> R.drawable.ic_content_category_messaging_and_email
                    Content.Category.Type.PERSONALIZATION -> R.drawable.ic_content_category_personalization
                    Content.Category.Type.SETTINGS -> R.drawable.ic_content_category_settings
                })
            }
            // The name comes from the category type for stubbed and real rows alike.
            viewHolder.textView.text = resources.getString(category.type.getNameResId())
            viewHolder.textView.stubbed = category.isStubbed
            // The position is read from the holder at tap time, so moved rows report where they are now.
            viewHolder.itemView.setOnClickListener {
                viewHolder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { itemTapsObserver?.onNext(it) }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.content_categories_list_item, parent, false)
                    .apply {
                        // Ripple tinted with ripple_dark, with a white mask bounding it to the row
                        // and no content layer.
                        background = RippleDrawable(
                                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.ripple_dark)),
                                null,
                                ColorDrawable(ContextCompat.getColor(context, R.color.white))
                        )
                        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                    }

            // All rows share one layout, so viewType is not read.
            return CategoryViewHolder(view)
        }
    }

    private inner class SeparatorDecoration : ItemDecoration() {
        private val paint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.black)
            style = Paint.Style.STROKE
            strokeWidth = resources.dpToPx(1).toFloat()
        }

        override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            canvas.save()

            (0 until parent.childCount).forEach { position ->
                val child = parent.getChildAt(position)
                // Runs once per attached child, so an empty list draws nothing; each Rect is
                // filled with the child's bounds including decorations and margins.
                val bounds = Rect()
                parent.getDecoratedBoundsWithMargins(child, bounds)

                // Separators start 72dp in from the row's left edge and run to its right edge.
                val dx = bounds.left + resources.dpToPx(72)
                val dy = bounds.top

                canvas.drawLine(dx.toFloat(), dy.toFloat(), bounds.right.toFloat(), dy.toFloat(), paint)

                // When this child is the last item, a second line closes the list along its
                // bottom edge.
                if (parent.getChildAdapterPosition(child) == state.itemCount - 1) {
                    // state.itemCount counts adapter items, so with 5 categories only the child at
                    // adapter position 4 gets this line, and only while it is on screen.
                    canvas.drawLine(dx.toFloat(), bounds.bottom.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat(), paint)
                }
            }

            canvas.restore()
        }
    }
}
