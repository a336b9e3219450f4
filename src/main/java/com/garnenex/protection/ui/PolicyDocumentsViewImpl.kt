/*
 * Builds the policy documents screen by inflating its layout into this vertical, white-backed
 * container, handing the document list to the list view and restoring the previous scroll
 * position.
 */
package com.garnenex.protection.ui

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.garnenex.protection.entities.PolicyDocument
import com.tmobile.techphd.R

@SuppressLint("ViewConstructor")
internal class PolicyDocumentsViewImpl(
    context: Context,
    policyDocuments: ArrayList<PolicyDocument>,
    scrollPosition: Int = 0
) : LinearLayout(context), PolicyDocumentsView {

    /**
     * Not set here; it must be assigned before any member reads it.
     */
    override lateinit var interactor: PolicyDocumentsInteractor

    private val policyDocumentList by lazy {
        findViewById<PolicyDocumentsListView>(R.id.policy_document_list)
    }

    init {
        inflate(context, R.layout.policy_documents, this)

        setBackgroundColor(ContextCompat.getColor(context, R.color.anchor_white))
        orientation = VERTICAL

        policyDocumentList.policyDocuments = policyDocuments

        // Set scroll location to previous spot
        val layoutManager = policyDocumentList.layoutManager
        layoutManager?.scrollToPosition(scrollPosition)
        // Taps on a document go to an observer built around this view.
        policyDocumentList.policyDocumentItemTapped = PolicyDocumentTapObserver(this)
    }
}
