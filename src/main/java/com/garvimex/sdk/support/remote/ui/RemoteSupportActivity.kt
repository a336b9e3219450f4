package com.garvimex.sdk.support.remote.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.garvimex.remotesupport.RemoteSupportFragment
import com.garvimex.sdk.support.R

/**
 * Hosts the remote-support screens in R.id.container under the SDK's toolbar; it opens on the
 * PIN entry.
 */
class RemoteSupportActivity : AppCompatActivity() {

    val toolbar: Toolbar
        get() = findViewById(R.id.toolbar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.remote_support_activity)
        setSupportActionBar(toolbar)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, RemoteSupportFragment(), "com.garvimex.sdk.support.remote.FRAGMENT_TAG")
                .commit()
        }
    }
}
