/*
 * Builds a white, vertical deductible details screen by inflating its layout into itself, handing
 * the given deductibles to the embedded DeductibleListView and scrolling that list to a starting
 * row.
 */
package com.garnenex.protection.ui

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.garnenex.protection.entities.Deductible
import com.tmobile.techphd.R

@SuppressLint("ViewConstructor")
class DeductibleDetailsViewImpl(
    context: Context,
    deductibles: ArrayList<Deductible>,
    positionToScrollTo: Int
) : LinearLayout(context), DeductibleDetailsView {

    /**
     * The lookup only finds the child after the inflate call in init, so it must not be touched
     * before that line runs.
     */
    private val deductibleList: DeductibleListView by lazy {
        findViewById<DeductibleListView>(R.id.deductible_list)
    }

    init {
        inflate(context, R.layout.deductible_details, this)
        setBackgroundColor(ContextCompat.getColor(context, R.color.anchor_white))
        orientation = VERTICAL
        // Goes through the list's setter, which diffs against its empty starting list before
        // storing.
        deductibleList.deductibles = deductibles
        deductibleList.layoutManager?.scrollToPosition(positionToScrollTo)
    }

    override fun setInteractor(interactor: DeductibleDetailsInteractor) {
    }

}
