/*
 * Demo screen with a styled speed-dial button that holds one labeled action. Choosing that action
 * shows a toast and closes the dial.
 */
package com.garnenex.base.ui.view

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.leinardi.android.speeddial.SpeedDialActionItem
import com.tmobile.techphd.R

class StyledFloatingActionButtonDemoActivity : AppCompatActivity() {
    /**
     * Looked up lazily, so it resolves only after setContentView runs in onCreate.
     */
    private val fabButton by lazy { findViewById<StyledFloatingActionButton>(R.id.styled_floating_action_button_demo_button) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.styled_floating_action_button_demo)

        setSupportActionBar(findViewById<Toolbar>(R.id.styled_floating_action_button_demo_toolbar))

        fabButton.run {
            addActionItem(
                SpeedDialActionItem.Builder(View.generateViewId(), R.drawable.fab_item_demo).apply {
                    setLabel("Item")
                    setFabSize(1)
                    setLabelClickable(true)
                }.create()
            )

            // The selected item is ignored because there is only one. The listener closes the dial
            // itself before returning true.
            setOnActionSelectedListener { _ ->
                Toast.makeText(context, "Item tapped", Toast.LENGTH_SHORT).show()
                fabButton.close()
                true
            }
        }
    }
}
