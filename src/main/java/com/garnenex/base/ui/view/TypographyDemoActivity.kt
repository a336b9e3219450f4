/*
 * Shows a StyledTextView with a spinner that lists every StyledTextView.TextStyle value, and
 * restyles the text with whichever entry the user picks.
 */
package com.garnenex.base.ui.view

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.tmobile.techphd.R

/**
 * Displays the various typical text styles that a [StyledTextView] can be assigned.
 */
class TypographyDemoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.typography_demo)

        setSupportActionBar(findViewById<Toolbar>(R.id.typography_demo_toolbar))

        val styledText = findViewById<StyledTextView>(R.id.typography_demo_text)
        val spinner = findViewById<Spinner>(R.id.typography_demo_spinner)

        // The adapter is built from TextStyle.values(), so each spinner position matches that
        // value's index.
        spinner.adapter = ArrayAdapter<StyledTextView.TextStyle>(this, R.layout.demo_spinner_item, StyledTextView.TextStyle.values())

        spinner.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // Position indexes the same values() order used by the adapter, so position 0
                // applies the first declared style.
                StyledTextView.TextStyle.values()[position].applier(styledText)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
    }

}
