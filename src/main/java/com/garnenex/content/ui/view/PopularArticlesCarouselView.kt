/*
 * Shows a horizontally scrolling, snapping carousel of article cards. Assigning popularArticles
 * diffs the old list against the new one and pushes the changes into the inner adapter, which
 * binds each card from that same property. Real articles get a title, a category, an optional
 * image from the shared cache and a tap listener that reports the card's position to
 * itemTapsObserver. Stubs render as empty cards that do not respond to taps.
 */
package com.garnenex.content.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.text.format.categoryLabel
import com.garnenex.base.ui.view.StyledTextView
import com.garnenex.common.util.Observer
import com.garnenex.content.data.model.Content
import com.tmobile.techphd.R

class PopularArticlesCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var popularArticles: List<Content.Article> = emptyList()
        set(value) {
            // The diff compares the list still held in field with the new value, so it has to run
            // before field is reassigned; with no adapter set, only the stored list changes.
            adapter?.let {
                val diffResult = DiffUtil.calculateDiff(ArticleDiffCallback(field, value))
                diffResult.dispatchUpdatesTo(it)
            }
            field = value
        }

    private val itemSpacing =
        resources.getDimensionPixelSize(R.dimen.popular_articles_carousel_item_spacing)
    /**
     * A single loader serves all cards and is created once per carousel under this cache name.
     */
    private val imageCache = BackgroundImageCache(
        context,
        context,
        "recommended_content_background_images"
    )

    var itemTapsObserver: Observer<Int>? = null

    init {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter = ArticleAdapter()
        addItemDecoration(SpacingItemDecoration())
        LinearSnapHelper().attachToRecyclerView(this)
        // With no item animator, diff updates from the popularArticles setter apply without
        // animation.
        itemAnimator = null
    }

    private inner class ArticleAdapter : RecyclerView.Adapter<ArticleViewHolder>() {

        override fun getItemCount(): Int = popularArticles.size

        override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
            val article = popularArticles[position]
            holder.titleView.text = article.title

            when (article) {
                is Content.Article.Real -> {
                    // Holders are recycled, so views that a stub binding hid must be made visible
                    // again here.
                    holder.titleView.visibility = View.VISIBLE
                    holder.categoryView.text = categoryLabel(article.category)
                    holder.categoryView.visibility = View.VISIBLE
                    if (article.imageUrl == null) {
                        holder.imageView.visibility = View.GONE
                    } else {
                        holder.imageView.visibility = View.VISIBLE
                        imageCache.load(article.imageUrl, holder.imageView)
                    }
                    // The listener reports the position looked up at tap time.
                    holder.itemView.setOnClickListener {
                        val tappedPosition = holder.adapterPosition
                        if (tappedPosition != RecyclerView.NO_POSITION) itemTapsObserver?.onChange(tappedPosition)
                    }
                }
                is Content.Article.Stub -> {
                    holder.titleView.visibility = View.GONE
                    holder.categoryView.visibility = View.GONE
                    holder.imageView.visibility = View.GONE
                    // Clearing the listener stops a recycled holder from still forwarding taps it
                    // was given for a real article.
                    holder.itemView.setOnClickListener(null)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, pos: Int): ArticleViewHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.popular_articles_carousel_item, parent, false)

            val rippleColor = ColorStateList.valueOf(
                ContextCompat.getColor(view.context, R.color.ripple_light)
            )
            val solid = ColorDrawable(ContextCompat.getColor(view.context, R.color.white))
            // The white drawable is the ripple's mask, which bounds the ripple to the overlay;
            // with no content drawable, only the ripple itself is drawn.
            val ripple = RippleDrawable(rippleColor, null, solid)
            // Layers draw in order: a black layer at alpha 128 of 255, about half opacity, dims
            // the card, and the ripple draws above it.
            view.findViewById<View>(R.id.popular_articles_carousel_item_overlay).background =
                LayerDrawable(
                    arrayOf(
                        ColorDrawable(ContextCompat.getColor(view.context, R.color.black))
                            .apply { alpha = 128 },
                        ripple
                    )
                )
            view.clipToOutline = true
            val holder = ArticleViewHolder(view)
            // Three spacings are held back: with a 1080 px parent and 24 px spacing, a card is
            // 1008 px wide, and the first card plus its left and right gaps takes 1056 px, leaving
            // 24 px where the next card shows.
            val width: Int = parent.measuredWidth - (itemSpacing * 3)
            holder.itemView.layoutParams = LayoutParams(width, LayoutParams.MATCH_PARENT)

            return holder
        }
    }

    private class ArticleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: StyledTextView =
            itemView.findViewById(R.id.popular_articles_carousel_item_title)
        val categoryView: StyledTextView =
            itemView.findViewById(R.id.popular_articles_carousel_item_category)
        val imageView: ImageView = itemView.findViewById(R.id.popular_articles_carousel_item_image)
    }

    private inner class SpacingItemDecoration : ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: State
        ) {
            // A view without an adapter position gets no offsets set here.
            val position = parent.getChildAdapterPosition(view)

            if (position == NO_POSITION) return

            outRect.top = 0
            outRect.bottom = 0

            // Only the first item gets spacing on its left side
            outRect.left = if (position == 0) itemSpacing else 0

            // Every card, the last included, gets a right gap, so adjacent cards are exactly one
            // spacing apart.
            outRect.right = itemSpacing
        }
    }

    private class ArticleDiffCallback(
        private val oldList: List<Content.Article>,
        private val newList: List<Content.Article>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Identity is plain equality, so an edited article counts as a different item and is
            // dispatched as a removal plus an insertion rather than as a change.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // This is only called for pairs already found equal, so their contents match as well.
            return areItemsTheSame(oldItemPosition, newItemPosition)
        }
    }
}
