package com.garnenex.shared.services

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a web address outside the app. */
interface LinkLauncher {
    fun openLink(url: String)
}

/** Opens the address in the browser from the given context. */
class ContextLinkLauncher(private val context: Context) : LinkLauncher {
    override fun openLink(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
