/*
 * Builds the in-app messaging screen in Compose. It takes the UI client's configuration, core
 * client and icons, plus a conversation client for the configured conversation id built from the
 * core client's repositories and services. These go into one SMIGlobalState, unless the caller
 * passes its own. Inside the theme, it replaces LocalUriHandler with an InternalUriHandler, which
 * gets the configured URL display mode, the previous handler and a custom-tab launcher. Then it
 * renders the navigation host under the configured view components.
 */
package com.salesforce.android.smi.ui.internal

import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.navigation.compose.rememberNavController
import com.salesforce.android.smi.core.internal.InternalConversationClient
import com.salesforce.android.smi.core.internal.InternalCoreClient
import com.salesforce.android.smi.ui.UIClient
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.component.ViewComponentsProvider
import com.salesforce.android.smi.ui.internal.common.domain.extensions.launchUrl
import com.salesforce.android.smi.ui.internal.navigation.InternalUriHandler
import com.salesforce.android.smi.ui.internal.navigation.NavigationHost
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import java.net.URL
import java.util.logging.Logger

/**
 * Shared by the custom-tab launcher below to record each launch and each failed launch.
 */
private val logger: Logger = Logger.getLogger("InternalMessagingInAppUI")

/**
 * Retrieves a composable UI containing the in-app messaging navigation host.
 * @param uiClient The UI client used to configure the UI appearance and behavior.
 * @param onDismiss A callable to be executed when the chat is dismissed by the user.
 * @param state A [SMIGlobalState] may be provided for hoisting and holding dependency state outside
 * the composition.
 */
@Composable
internal fun InternalMessagingInAppUI(
    uiClient: UIClient,
    onDismiss: () -> Unit,
    state: SMIGlobalState? = null,
) {
    val context = LocalContext.current
    val navController = rememberNavController()
    val scope = rememberCoroutineScope()
    // This cast is unchecked, so any UIClient that is not an InternalUIClient fails here with a
    // ClassCastException.
    val client = uiClient as InternalUIClient
    val uiConfiguration = client.configuration
    val coreClient = client.getCoreClient(context)
    // The cast gives access to the repositories, event and network services, and coroutine scope
    // that the conversation client is built from.
    val internalCoreClient = client.getCoreClient(context) as InternalCoreClient
    val conversationClient = InternalConversationClient(
        uiConfiguration.conversationId,
        internalCoreClient.conversationRepository,
        internalCoreClient.conversationEntryRepository,
        internalCoreClient.participantRepository,
        internalCoreClient.eventService,
        internalCoreClient.networkService,
        internalCoreClient.coroutineScope
    )
    val icons = (uiClient as? InternalUIClient)?.icons
    val viewComponents = client.viewComponents

    // A state passed in by the caller is used as it is, and none of the values above go into it.
    // Otherwise the state is remembered and rebuilt when any listed key changes. onDismiss is not
    // a key, so a new lambda alone does not rebuild it.
    val smiGlobalState = state ?: remember(
        navController,
        scope,
        uiConfiguration,
        coreClient,
        conversationClient,
        icons,
        viewComponents,
    ) {
        SMIGlobalState(
            navController = navController,
            scope = scope,
            onDismiss = onDismiss,
            uiConfiguration = uiConfiguration,
            coreClient = coreClient,
            conversationClient = conversationClient,
            icons = icons,
            viewComponents = viewComponents
        )
    }

    // Icons are read from the state, so a caller's own state decides the theme's icons rather than
    // the client's.
    SMITheme(smiGlobalState.icons, false) {
        val context = LocalContext.current
        val originalUriHandler = LocalUriHandler.current
        val displayMode = smiGlobalState.uiConfiguration.urlDisplayMode

        // Opens the url in a custom tab, falling back to the default launcher on failure.
        val openCustomTab: (URL) -> Unit = remember(context) {
            { url: URL ->
                try {
                    logger.info("Launching url in custom tab: ${Uri.parse(url.toString())}")
                    // With an empty list of packages, this returns the package of a browser that
                    // supports Custom Tabs, or null if there is none.
                    val packageName = CustomTabsClient.getPackageName(context, emptyList())
                    val customTabIntent = CustomTabsIntent.Builder().run {
                        setShowTitle(true)
                        setUrlBarHidingEnabled(false)
                        setInstantAppsEnabled(true)
                        // When opening, the tab enters with smi_enter_anim and the current screen
                        // has no exit animation. Closing mirrors this with smi_exit_anim.
                        setStartAnimations(context, R.anim.smi_enter_anim, 0)
                        setExitAnimations(context, 0, R.anim.smi_exit_anim)
                        build()
                    }
                    // A null package means no Custom Tabs browser was found, so the URL goes to
                    // launchUrl instead.
                    packageName?.let { packageName ->
                        customTabIntent.run {
                            intent.setPackage(packageName)
                            intent.data = Uri.parse(url.toString())
                            // The activity is started directly so the chosen package and
                            // startAnimationBundle (the start animations set above) are applied.
                            context.startActivity(
                                intent,
                                startAnimationBundle
                            )
                        }
                    } ?: run {
                        launchUrl(context, Uri.parse(url.toString()))
                    }
                } catch (ex: Exception) {
                    // Any exception, including one from startActivity, falls back to launchUrl. An
                    // exception from launchUrl here is not caught.
                    logger.warning("Failed to launch customTab: ${ex.message}")
                    launchUrl(context, Uri.parse(url.toString()))
                }
            }
        }
        // Every URI opened through LocalUriHandler below this point goes through
        // InternalUriHandler, which decides by display mode whether to use openCustomTab or the
        // original handler.
        CompositionLocalProvider(
            LocalUriHandler provides InternalUriHandler(
                urlDisplayMode = displayMode,
                defaultUriHandler = originalUriHandler,
                openCustomTab
            )
        ) {
            ViewComponentsProvider(smiGlobalState.viewComponents) {
                NavigationHost(smiGlobalState)
            }
        }
    }
}
