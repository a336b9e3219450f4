package com.salesforce.android.smi.ui

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.robolectric.Shadows.shadowOf

/** Test helper: [compose] behind a rule that registers its host ComponentActivity, which the app's manifest doesn't declare. */
internal fun withRegisteredHost(compose: TestRule): RuleChain = RuleChain.outerRule { base, _ ->
    val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
    base
}.around(compose)
