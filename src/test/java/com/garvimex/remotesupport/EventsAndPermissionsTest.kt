package com.garvimex.remotesupport

import android.Manifest
import android.content.ContextWrapper
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EventsAndPermissionsTest {
    // GV-P6
    @Test
    fun eventIsBroadcastAsJsonToHoldersOfTheEventPermission() {
        val sent = mutableListOf<Pair<Intent, String?>>()
        val context = object : ContextWrapper(RuntimeEnvironment.getApplication()) {
            override fun sendBroadcast(intent: Intent, receiverPermission: String?) {
                sent += intent to receiverPermission
            }
        }
        RemoteSupportEventBroadcaster(context).broadcast(PausedStateChange(ConsentOption.CAMERA_SHARE, ActorRole.ANALYST))
        RemoteSupportEventBroadcaster(context).broadcast(RemoteSupportTermsButtonTap(ConsentOption.SCREEN_SHARE, ActionType.AGREE))

        val (intent, permission) = sent.first()
        assertEquals("com.garvimex.sdk.support.ACTION_EVENT", intent.action)
        assertEquals(context.packageName, intent.`package`)
        assertEquals(context.packageName + ".garvimex.sdk.support.permission.EVENT_RECEIVER", permission)
        assertEquals(
            """{"event":"RemoteSupportStateChangeToPaused","initiator":"analyst","sessionType":"camera_share"}""",
            intent.getStringExtra("com.garvimex.sdk.support.EXTRA_EVENT")
        )
        assertEquals(
            """{"event":"RemoteSupportTermsButtonTap","sessionType":"screen_share","action":"agree"}""",
            sent[1].first.getStringExtra("com.garvimex.sdk.support.EXTRA_EVENT")
        )
    }

    // GV-P7
    @Test
    fun cameraAndNotificationStatesTellNeverAskedFromAskedBefore() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()
        val permissions = PermissionHandlerFactory.create(fragment)

        for ((type, name) in listOf(PermissionType.CAMERA to Manifest.permission.CAMERA, PermissionType.POST_NOTIFICATIONS to Manifest.permission.POST_NOTIFICATIONS)) {
            assertEquals(PermissionState.DENIED, permissions.checkState(type))
            permissions.canHandle(1010, type)
            assertEquals(name, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
            permissions.isAllowed(type)
            assertEquals(PermissionState.DENIED_INDEFINITELY, permissions.checkState(type))
            shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(name, true)
            assertEquals(PermissionState.DENIED, permissions.checkState(type))
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(name)
            assertEquals(PermissionState.GRANTED, permissions.checkState(type))
        }
    }
}
