/*
 * Shows a vertical list of policy documents, each row giving a name and a reformatted date, and
 * reports a tap on a row by sending that document's URL to the tap observer. Assigning
 * policyDocuments diffs the old list against the new one and pushes the changes into the inner
 * adapter, which reads the current list on every count and bind. The divider decoration indents
 * each row and draws a thin black line across the top of every visible row after the first. Setup
 * in init runs once: layout manager, then adapter, then decoration, then no item animator.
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
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnenex.common.util.Observer
import com.garnenex.protection.entities.PolicyDocument
import com.tmobile.techphd.R
import common.ui.extensions.dpToPixel
import java.text.SimpleDateFormat

internal class PolicyDocumentsListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Receives the tapped document's URL, or an empty string when the URL is null; no tap is
     * reported while this is null.
     */
    var policyDocumentItemTapped: Observer<String>? = null

    var policyDocuments: List<PolicyDocument> = emptyList()
        set(value) {
            // The diff runs against the old field before it is replaced, since the callback needs
            // both lists; with no adapter attached the new list is only stored.
            adapter?.let {
                val diffCallback = DocumentDiffCallback(field, value)
                val diffResult = DiffUtil.calculateDiff(diffCallback)
                diffResult.dispatchUpdatesTo(it)
            }
            field = value
        }

    /**
     * Left inset applied to every row by the divider decoration.
     */
    private val itemSpacing: Int = resources.getDimensionPixelSize(R.dimen.popular_articles_carousel_item_spacing)

    private sealed class DocumentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        class DocumentItemViewHolder(itemView: View) : DocumentViewHolder(itemView) {
            val titleView: TextView = itemView.findViewById(R.id.document_title)
            val dateView: TextView = itemView.findViewById(R.id.document_date)
            val tappableArea: View = itemView.findViewById(R.id.tappable_policy_area)
        }

        class FooterViewHolder(itemView: View) : DocumentViewHolder(itemView)
    }

    private enum class ItemType {
        DOCUMENT,
        FOOTER
    }

    /**
     * Compares by equality for both identity and contents, so an edited document counts as a
     * removal plus an insertion rather than a change.
     */
    private class DocumentDiffCallback(
        private val oldList: List<PolicyDocument>,
        private val newList: List<PolicyDocument>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.count()

        override fun getNewListSize() = newList.count()

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return areItemsTheSame(oldItemPosition, newItemPosition)
        }
    }

    private inner class DividerDecoration : RecyclerView.ItemDecoration() {

        private val dividerPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.black)
            style = Paint.Style.STROKE
            strokeWidth = resources.dpToPixel(1)
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Views being removed have no adapter position and get no inset.
            if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) {
                return
            }

            outRect.apply {
                left = itemSpacing
                top = 0
                right = 0
                bottom = 0
            }
        }

        override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            canvas.save()

            // Each line starts 64dp to the right of the row's decorated left edge and runs to the
            // list's right edge, at the row's top.
            val lineStart = resources.dpToPixel(64)
            // Starting at index 1 skips the first visible child, so with three rows on screen two
            // lines are drawn, above the second and third.
            for (i in 1 until parent.childCount) {
                val child = parent.getChildAt(i)

                val bounds = Rect()
                parent.getDecoratedBoundsWithMargins(child, bounds)
                canvas.drawLine(
                    lineStart + bounds.left.toFloat(),
                    bounds.top.toFloat(),
                    parent.right.toFloat(),
                    bounds.top.toFloat(),
                    dividerPaint
                )
            }

            canvas.restore()
        }
    }

    private inner class PolicyDocumentAdapter : RecyclerView.Adapter<DocumentViewHolder>() {

        override fun getItemCount() = policyDocuments.count()

        override fun getItemViewType(position: Int) = when (position) {
            policyDocuments.count() -> ItemType.FOOTER.ordinal
            else -> ItemType.DOCUMENT.ordinal
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
            return when (viewType) {
                ItemType.DOCUMENT.ordinal -> {
                    val document = LayoutInflater.from(context)
                        .inflate(R.layout.policy_document_list_item, parent, false)

                    document.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    DocumentViewHolder.DocumentItemViewHolder(document)
                }
                else -> {
                    val footer = LayoutInflater.from(context)
                        .inflate(R.layout.deductible_list_footer, parent, false)
                    DocumentViewHolder.FooterViewHolder(footer)
                }
            }
        }

        override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
            (holder as? DocumentViewHolder.DocumentItemViewHolder)?.let { documentItemViewHolder ->

                val document = policyDocuments[position]
                documentItemViewHolder.titleView.text = document.documentName

                // Reformat the document date for display, falling back to the raw value
                val inputFormat = SimpleDateFormat("MM/dd/yyyy")
                val dateFormat = SimpleDateFormat("MMM dd, yyyy")
                // Text in MM/dd/yyyy form comes out with an abbreviated month name; a null or
                // unparseable date throws, and the raw string is shown instead.
                documentItemViewHolder.dateView.text = try {
                    dateFormat.format(inputFormat.parse(document.date))
                } catch (e: Exception) {
                    document.date
                }

                // The listener captures the document bound here, so a recycled row reports the
                // document it was last bound to.
                documentItemViewHolder.tappableArea.setOnClickListener {
                    policyDocumentItemTapped?.update(document.documentUrl.orEmpty())
                }
            }
        }
    }

    init {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(
            context, RecyclerView.VERTICAL, false
        )

        adapter = PolicyDocumentAdapter()
        addItemDecoration(DividerDecoration())

        // With no item animator, diff updates apply at once without change animations.
        itemAnimator = null
    }
}
