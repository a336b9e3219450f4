/*
 * Shows a vertical list of articles followed by one footer row, and reports taps on real articles
 * as positions to an observer. Assigning articles builds old and new row lists with the footer
 * appended, lets DiffUtil turn their difference into adapter notifications, then stores the new
 * list. The adapter reads that stored list for its count, view types and binding. Stub articles
 * are shown as stubbed and take no taps, and a decoration draws an inset line over the top of
 * every visible row, the footer included.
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
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnenex.base.ui.view.StyledTextView
import com.garnenex.common.util.Observer
import com.garnenex.content.data.model.Content
import com.tmobile.techphd.R
import ui.util.extensions.dpToPx

class ContentArticlesListView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var articles: List<Content.Article> = listOf()
        /**
         * The JVM setter is renamed so it does not clash with the explicit setArticles function
         * below. The diff is taken before the field is overwritten, because oldItems must come
         * from the previous list: going from 2 to 3 articles compares 3 rows with 4.
         */
        @JvmName("assignArticles") set(value) {
            // The footer row always follows the articles
            val oldItems = field.map(ListItem::Article).plus(ListItem.Footer)
            val newItems = value.map(ListItem::Article).plus(ListItem.Footer)
            adapter?.let { DiffUtil.calculateDiff(ListItemDiffCallback(oldItems, newItems)).dispatchUpdatesTo(it) }
            field = value
        }

    init {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = ArticlesAdapter()
        addItemDecoration(SeparatorDecoration())
        // With no item animator, diff updates are applied at once without animations.
        itemAnimator = null
    }


    /**
     * Renamed for the same reason as the articles setter, which leaves setItemTapsObserver free
     * for the explicit function.
     */
    @set:JvmName("assignItemTapsObserver")
    var itemTapsObserver: Observer<Int>? = null

    /** The same as assigning the properties, as some callers write it. */
    fun setArticles(articles: List<Content.Article>) { this.articles = articles }
    fun setItemTapsObserver(observer: Observer<Int>?) { itemTapsObserver = observer }

    /**
     * Row model used only for diffing; Footer is a single object, so the old and new footers
     * always compare equal.
     */
    private sealed class ListItem {
        data class Article(val article: Content.Article) : ListItem()
        object Footer : ListItem()
    }

    private sealed class ListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        class Article(itemView: View) : ListViewHolder(itemView) {
            val textView: StyledTextView = itemView.findViewById(R.id.content_articles_list_item_text)
        }

        class Footer(itemView: View) : ListViewHolder(itemView)
    }

    private class ListItemDiffCallback(
            private val oldList: List<ListItem>,
            private val newList: List<ListItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Rows match only when equal, so areContentsTheSame, which delegates here, never reports a
         * change; an article differing in any compared field becomes a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldList[oldItemPosition] == newList[newItemPosition]

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                areItemsTheSame(oldItemPosition, newItemPosition)
    }

    private inner class ArticlesAdapter : RecyclerView.Adapter<ViewHolder>() {
        /**
         * One extra row for the footer, so an empty list still shows the footer.
         */
        override fun getItemCount(): Int = articles.size + 1

        /**
         * The footer takes the index just past the articles: with 3 articles, positions 0 to 2 are
         * articles and 3 is the footer.
         */
        override fun getItemViewType(position: Int): Int = if (position == articles.size) {
            Type.FOOTER.ordinal
        } else {
            Type.ARTICLE.ordinal
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val viewHolder = holder as ListViewHolder
            when (viewHolder) {
                is ListViewHolder.Article -> {
                    val article = articles[position]
                    viewHolder.textView.text = article.title
                    when (article) {
                        is Content.Article.Real -> {
                            viewHolder.textView.stubbed = false
                            viewHolder.itemView.setOnClickListener {
                                // Read at tap time so a moved row reports its current place, and
                                // NO_POSITION, seen while updates are pending, is dropped. Because
                                // the footer is last, the position is also the index in articles.
                                val tappedPosition = viewHolder.adapterPosition
                                if (tappedPosition != RecyclerView.NO_POSITION) itemTapsObserver?.onNext(tappedPosition)
                            }
                        }
                        is Content.Article.Stub -> {
                            viewHolder.textView.stubbed = true
                            // Holders are recycled, so a holder that last showed a real article
                            // would otherwise keep its listener.
                            viewHolder.itemView.setOnClickListener(null)
                        }
                    }
                }
                is ListViewHolder.Footer -> Unit
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = if (viewType == Type.ARTICLE.ordinal) {
            val view = LayoutInflater.from(context)
                    .inflate(R.layout.content_articles_list_item, parent, false)
                    .apply {
                        // Ripple tinted with ripple_dark, with no content layer and a white mask
                        // that confines the ripple to the row's bounds.
                        background = RippleDrawable(
                                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.ripple_dark)),
                                null,
                                ColorDrawable(ContextCompat.getColor(context, R.color.white))
                        )
                        // Explicit params make the row span the list's width and wrap its height.
                        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                    }
            ListViewHolder.Article(view)

        } else {
            // Any view type other than ARTICLE gets the footer layout.
            val view = LayoutInflater.from(context).inflate(R.layout.content_articles_list_footer, parent, false)
            ListViewHolder.Footer(view)
        }
    }

    private enum class Type {
        ARTICLE,
        FOOTER,
    }

    private inner class SeparatorDecoration : ItemDecoration() {
        private val paint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.black)
            style = Paint.Style.STROKE
            strokeWidth = resources.dpToPx(1).toFloat()
        }

        override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: State) {
            canvas.save()

            (0 until parent.childCount).forEach { position ->
                val child = parent.getChildAt(position)
                val bounds = Rect()
                parent.getDecoratedBoundsWithMargins(child, bounds)

                // Each line starts 16dp in from the row's decorated left edge and runs to its
                // right edge, drawn over the child.
                val dx = bounds.left + resources.dpToPx(16)
                val dy = bounds.top

                canvas.drawLine(dx.toFloat(), dy.toFloat(), bounds.right.toFloat(), dy.toFloat(), paint)
            }

            canvas.restore()
        }
    }
}
