package com.salesforce.android.smi.remote.internal.api.config

import com.salesforce.android.smi.remote.internal.api.AbstractHttpService

/** The remote configuration API; its calls come with the core client that fetches the configuration. */
internal class RemoteConfigService : AbstractHttpService()
