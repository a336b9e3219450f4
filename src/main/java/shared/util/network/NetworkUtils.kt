package shared.util.network

/** The size conversions of core.ui.util, under the name some views import. */
typealias NetworkUtils = core.ui.util.NetworkUtils
