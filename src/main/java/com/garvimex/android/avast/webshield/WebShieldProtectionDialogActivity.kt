package com.garvimex.android.avast.webshield

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.tmobile.techphd.R

/**
 * Warns before a website that the web shield flagged is opened. Continuing opens it and returns
 * RESULT_OK with the view intent; going back returns RESULT_CANCELED.
 */
class WebShieldProtectionDialogActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra(URL_KEY).orEmpty()
        AlertDialog.Builder(this)
            .setTitle(R.string.web_shield_title)
            .setMessage(getString(R.string.web_shield_message, url))
            .setNegativeButton(R.string.web_shield_go_back) { _, _ -> finish() }
            .setPositiveButton(R.string.web_shield_continue) { _, _ ->
                val view = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(view)
                setResult(Activity.RESULT_OK, view)
                finish()
            }
            .setOnCancelListener { finish() }
            .show()
    }

    companion object {
        private const val URL_KEY = "website_url"
    }
}
