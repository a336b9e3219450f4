package com.salesforce.android.smi.ui.internal

import androidx.navigation.NavHostController
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.core.internal.InternalConversationClient
import com.salesforce.android.smi.ui.UIConfiguration
import com.salesforce.android.smi.ui.ViewComponents
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination
import com.salesforce.android.smi.ui.internal.navigation.ChatNavigation
import com.salesforce.android.smi.ui.internal.theme.SMIIcons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * [SMIGlobalState] is used to centralize a set of shared dependencies and to provide the session
 * exit callback.
 * @param navController Used to perform chat navigation.
 * @param scope Used to perform chat-level work.
 * @param onDismiss A callback which is executed when the session is dismissed.
 * @param uiConfiguration Used to configure the global in-app UI experience.
 * @param coreClient Used to provide access to required core functionality throughout the session.
 * @param conversationClient Used to perform session functions like sending a text message or closing a conversation.
 * @param icons Used to configure icons used within the UI.
 * @param viewComponents Used to configure custom [ViewComponents].
 */
public class SMIGlobalState internal constructor(
    public val navController: NavHostController,
    scope: CoroutineScope,
    public val onDismiss: () -> Unit,
    public val uiConfiguration: UIConfiguration,
    public val coreClient: CoreClient,
    internal val conversationClient: InternalConversationClient,
    public val icons: SMIIcons?,
    public val viewComponents: ViewComponents,
) {

    /**
     * The scope is not kept as a property. It is only handed to ChatNavigation, which is created
     * once per state.
     */
    internal val navigation: ChatNavigation = ChatNavigation(navController, scope)

    // The max number of chat feed entries to be rendered at any given time.
    public val maxEntries: Int = 500

    /**
     * This always navigates with this state's navController, through ChatNavigation's debounced
     * navigator.
     */
    internal fun navigateTo(destination: TelleTixDestination) {
        navigation.coroutineScope.launch { navigation.debounce.execute(destination) }
    }

    /**
     * This empty named companion exists so that extension functions can be declared on
     * SMIGlobalState.Factory.
     */
    public companion object Factory
}
