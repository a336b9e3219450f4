/*
 * Demonstrates StyledShimmerLayout with a spinner listing its states. Each selection sets the
 * layout's state, stubs the text while a shimmer is installed, and enables the button only when
 * the shimmer is off, so both child widgets follow the chosen state.
 */
package com.garnenex.base.ui.view

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.tmobile.techphd.R

class StyledShimmerLayoutDemoActivity : AppCompatActivity() {
    /**
     * These lookups are lazy and must not be used before setContentView in onCreate, or
     * findViewById finds nothing.
     */
    private val toolbar by lazy { findViewById<StyledToolbar>(R.id.styled_shimmer_layout_demo_toolbar) }
    private val spinner by lazy { findViewById<Spinner>(R.id.styled_shimmer_layout_demo_spinner) }
    private val shimmerLayout by lazy { findViewById<StyledShimmerLayout>(R.id.styled_shimmer_layout_demo_layout) }
    private val shimmerText by lazy { findViewById<StyledTextView>(R.id.styled_shimmer_layout_demo_text) }
    private val shimmerButton by lazy { findViewById<StyledButton>(R.id.styled_shimmer_layout_demo_button) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.styled_shimmer_layout_demo)
        toolbar.setTitle(applicationContext.getString(R.string.styled_shimmer_layout_demo_title))
        toolbar.configureNavigation({
            onBackPressed()
        })
        shimmerButton.setOnClickListener {
            Toast.makeText(this, R.string.styled_shimmer_layout_demo_button_message, Toast.LENGTH_SHORT).show()
        }

        // The adapter lists the enum values in declaration order, so each spinner position equals
        // an ordinal, which onItemSelected relies on.
        spinner.adapter = ArrayAdapter(this, R.layout.demo_spinner_item, StyledShimmerLayout.ShimmerState.values())
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View, pos: Int, id: Long) {
                val currentValue = StyledShimmerLayout.ShimmerState.values()[pos]
                shimmerLayout.setState(currentValue)
                // ON and ANIMATING both stub the text. For example, position 1 gives ON, a stubbed
                // text and a disabled button.
                shimmerText.stubbed = (currentValue != StyledShimmerLayout.ShimmerState.OFF)
                shimmerButton.isEnabled = currentValue == StyledShimmerLayout.ShimmerState.OFF
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {
                // Do nothing
            }
        }
    }
}
