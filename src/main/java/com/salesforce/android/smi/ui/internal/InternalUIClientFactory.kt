/*
 * Hands SingletonHolder a creator building InternalUIClient from a UIConfiguration and uses that
 * configuration itself as key.
 */
package com.salesforce.android.smi.ui.internal

import com.salesforce.android.smi.common.internal.util.SingletonHolder
import com.salesforce.android.smi.ui.UIClient
import com.salesforce.android.smi.ui.UIConfiguration

internal object InternalUIClientFactory :
    SingletonHolder<UIClient, UIConfiguration>(creator = { InternalUIClient(it) }, key = { it })
