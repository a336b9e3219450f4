/*
 * Configures a speed-dial floating action button with fixed opened and closed icons and no
 * rotation, and restyles every action item it adds. Each addActionItem overload and
 * addAllActionItems first calls the SpeedDialView implementation. The returned item views are then
 * handed to one shared styler, which centers the item's icon and styles its label through a common
 * text style.
 */
package com.garnenex.base.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.leinardi.android.speeddial.FabWithLabelView
import com.leinardi.android.speeddial.SpeedDialActionItem
import com.leinardi.android.speeddial.SpeedDialView
import com.tmobile.techphd.R

/**
 * A styled flavor of [SpeedDialView] that applies a common styling to every action item it adds.
 */
class StyledFloatingActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SpeedDialView(context, attrs, defStyleAttr) {
    /**
     * Set once in init to ItemStyler. It accepts a nullable view, so it can be passed straight to
     * also and forEach.
     */
    private val actionItemStyling: (FabWithLabelView?) -> Unit

    init {
        mainFab.apply {
            scaleType = ImageView.ScaleType.CENTER
            size = 0
        }
        // A zero angle keeps the main button from rotating as it opens. The swap between the two
        // drawables below marks the state instead.
        setMainFabAnimationRotateAngle(0.0f)
        setMainFabClosedDrawable(ContextCompat.getDrawable(context, R.drawable.fab_closed))
        setMainFabOpenedDrawable(ContextCompat.getDrawable(context, R.drawable.fab_open))

        // play the opening animation in reverse when closing
        setUseReverseAnimationOnClose(true)

        actionItemStyling = ItemStyler
    }

    /**
     * Returns the same view the superclass produced, after styling it. A null result is passed to
     * the styler, which then does nothing.
     */
    override fun addActionItem(actionItem: SpeedDialActionItem?): FabWithLabelView? =
        super.addActionItem(actionItem).also(actionItemStyling)

    override fun addActionItem(actionItem: SpeedDialActionItem?, position: Int): FabWithLabelView? =
        super.addActionItem(actionItem, position).also(actionItemStyling)

    override fun addActionItem(actionItem: SpeedDialActionItem?, position: Int, animate: Boolean): FabWithLabelView? =
        super.addActionItem(actionItem, position, animate).also(actionItemStyling)

    /**
     * Styles each returned item view and returns the collection unchanged.
     */
    override fun addAllActionItems(actionItemCollection: Collection<SpeedDialActionItem>?): Collection<FabWithLabelView> =
        super.addAllActionItems(actionItemCollection).apply { forEach(actionItemStyling) }

    // styles the fab and the label of an added action item
    private object ItemStyler : (FabWithLabelView?) -> Unit {
        /**
         * Both steps use safe calls, so a null item, or an item without the label view, is
         * skipped.
         */
        override fun invoke(fabWithLabelView: FabWithLabelView?) {
            fabWithLabelView?.fab?.apply {
                scaleType = ImageView.ScaleType.CENTER
            }

            // The label is found by the speed-dial library's label id, and the TextView is handed
            // to the FAB_ITEM text style's applier.
            fabWithLabelView
                ?.findViewById<TextView>(R.id.sd_label)
                ?.let(StyledTextView.TextStyle.FAB_ITEM.applier)
        }
    }
}
