package shared.util.network

/** The same size conversions as app.ui.util's, under the name some views import. */
typealias NetworkUtils = app.ui.util.NetworkUtils
