/*
 * Mutable static slots for a CoreClient and a Conversation; both stay null until something assigns
 * them.
 */
package com.garvimex.remotesupport;

import com.salesforce.android.smi.core.CoreClient;
import com.salesforce.android.smi.network.data.domain.conversation.Conversation;

public abstract class SessionHolder {

    public static CoreClient coreClient;

    public static Conversation conversation;
}
