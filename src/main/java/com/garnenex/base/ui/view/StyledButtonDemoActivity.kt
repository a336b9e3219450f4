/*
 * Shows a demo screen with three styled buttons. Tapping any of them pops a short toast with that
 * button's own message string.
 */
package com.garnenex.base.ui.view

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.tmobile.techphd.R

class StyledButtonDemoActivity : AppCompatActivity() {
    /**
     * The three button fields are looked up lazily, so they resolve only after setContentView has
     * installed the layout in onCreate.
     */
    private val textButton by lazy { findViewById<StyledButton>(R.id.styled_button_demo_text_button) }
    private val containedButton by lazy { findViewById<StyledButton>(R.id.styled_button_demo_contained_button) }
    private val outlinedButton by lazy { findViewById<StyledButton>(R.id.styled_button_demo_outlined_button) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.styled_button_demo)

        // The layout's toolbar becomes the action bar.
        setSupportActionBar(findViewById<Toolbar>(R.id.styled_button_demo_toolbar))

        // Each listener uses the activity as the toast context and differs only in the string
        // resource shown.
        textButton.setOnClickListener {
            Toast.makeText(
                this@StyledButtonDemoActivity,
                R.string.styled_button_demo_text_button_message,
                Toast.LENGTH_SHORT
            ).show()
        }

        containedButton.setOnClickListener {
            Toast.makeText(
                this@StyledButtonDemoActivity,
                R.string.styled_button_demo_contained_message,
                Toast.LENGTH_SHORT
            ).show()
        }

        outlinedButton.setOnClickListener {
            Toast.makeText(
                this@StyledButtonDemoActivity,
                R.string.styled_button_demo_outlined_message,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
