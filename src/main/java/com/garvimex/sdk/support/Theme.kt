package com.garvimex.sdk.support

/** The caller's colours for the support screens; kept in the configuration as the caller gives it. */
data class Theme(val primaryColor: String? = null, val accentColor: String? = null)
