package com.garvimex.sdk.support

import android.app.Activity
import android.app.Application
import com.garvimex.remotesupport.AppCalloutFeatureImpl
import com.garvimex.remotesupport.ApplicationHolder
import com.garvimex.remotesupport.ApplicationHolder2
import com.garvimex.remotesupport.ChatFeatureImpl
import com.garvimex.remotesupport.PhoneValidator
import com.garvimex.remotesupport.SessionManager
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.garvimex.remotesupport.AppointmentsRepository
import com.garvimex.remotesupport.AvailableStateProvider
import com.garvimex.remotesupport.CallFeatureImpl
import com.garvimex.remotesupport.ConfigurationCache
import com.garvimex.remotesupport.ConfigurationFetcher
import com.garvimex.remotesupport.ConfigurationLoader
import com.garvimex.remotesupport.ConfigurationStore
import com.garvimex.remotesupport.ContextHolder
import com.garvimex.remotesupport.DisabledAppCalloutFeature
import com.garvimex.remotesupport.DisabledAppointmentsFeature
import com.garvimex.remotesupport.DisabledCallFeature
import com.garvimex.remotesupport.DisabledChatFeature
import com.garvimex.remotesupport.DisabledRemoteSupportFeature
import com.garvimex.remotesupport.EmailAppointmentsFeature
import com.garvimex.remotesupport.MoshiFactory
import com.garvimex.remotesupport.OpeningHoursChecker
import com.garvimex.remotesupport.RemoteSupportFeatureImpl
import com.garvimex.remotesupport.RemoteSupportGateway
import com.garvimex.sdk.support.appointments.Appointment
import com.garvimex.sdk.support.core.Server
import com.garvimex.sdk.support.core.configuration.Configuration
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.net.URL

/**
 * The support SDK's entry: [load] fetches the configuration for an API key (or takes the cached
 * one) and builds each feature from it, the working feature where the configuration enables it,
 * else its disabled counterpart.
 */
class GarviMexSupport internal constructor(
    val remoteSupport: RemoteSupportFeature,
    val call: CallFeature,
    val appCallout: AppCalloutFeature,
    val chat: ChatFeature,
    val appointments: AppointmentsFeature,
) {
    enum class State { AVAILABLE, UNAVAILABLE }

    enum class Day { SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY }

    data class Time(val hour: Int, val minute: Int, val second: Int)

    data class HoursRange(val startDay: Day, val startTime: Time, val endDay: Day, val endTime: Time)

    /** Weekly opening ranges in the zone [timeZoneId]; [dates] (ISO yyyy-MM-dd) are closed. */
    data class Hours(val ranges: List<HoursRange>, val timeZoneId: String, val dates: List<String>)

    interface RemoteSupportFeature {
        val isEnabled: Boolean
        fun open(activity: Activity)
    }

    interface CallFeature {
        val isEnabled: Boolean
        fun start()
    }

    interface AppCalloutFeature {
        val isEnabled: Boolean
        fun appName(): String
        fun launch()
    }

    interface ChatFeature {
        val isEnabled: Boolean
        val hasActiveParticipants: Boolean
        fun startChat(activity: Activity, customerId: String?, phoneNumber: String?, firstName: String?, lastName: String?, email: String?, company: String?, title: String?, incidentId: String?, id: String?, description: String?)
    }

    interface AppointmentsFeature {
        val isEnabled: Boolean
        fun fetchAppointments(email: String, filtered: Boolean, completionHandler: (success: Boolean, response: AppointmentsResponse?, message: String?) -> Unit)
        fun sendEmail(email: String, fallback: Boolean, completionHandler: (success: Boolean, url: URL?, message: String?) -> Unit)
    }

    data class AppointmentsResponse(val appointments: List<Appointment>)

    open class SupportException(message: String) : RuntimeException(message)
    class FeatureDisabledException(feature: String) : SupportException("$feature is not enabled")
    class UnavailableException : SupportException("Support is closed at this time")
    class CallNotSupportedException : SupportException("No app can place the call")
    class AppCalloutException : SupportException("Neither the app nor its store page can be opened")
    class ChatException(message: String) : SupportException(message)
    class AppointmentsException : SupportException("Appointments could not be fetched")

    companion object {
        /** System property that, when set, overrides the string resource garvimex_support_base_url. */
        const val BASE_URL_PROPERTY = "garvimex.support.baseUrl"
        private const val CLIENT_VERSION = "1.0"

        /**
         * Loads the configuration for [apiKey] (the caller's [theme] kept in it) and builds the
         * features; with no configuration fetched or cached, every feature is disabled.
         */
        suspend fun load(application: Application, apiKey: String, theme: Theme = Theme()): GarviMexSupport {
            val baseUrl = System.getProperty(BASE_URL_PROPERTY) ?: application.getString(R.string.garvimex_support_base_url)
            val server = Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(MoshiConverterFactory.create(MoshiFactory.moshi))
                .build().create(Server::class.java)
            val store = ConfigurationStore(application)
            val loader = ConfigurationLoader(
                ConfigurationFetcher(server, store, apiKey),
                ConfigurationCache(store, MoshiFactory.moshi.adapter(Configuration::class.java))
            )
            return create(application, server, loader.fetchConfiguration(apiKey, CLIENT_VERSION, theme))
        }

        internal fun create(application: Application, server: Server, configuration: Configuration?): GarviMexSupport {
            val hours = configuration?.hours?.let { OpeningHoursChecker(it) } ?: AvailableStateProvider()
            return GarviMexSupport(
                configuration?.remoteSupport?.let { RemoteSupportFeatureImpl(RemoteSupportGateway(application, it)) }
                    ?: DisabledRemoteSupportFeature(),
                configuration?.call?.let { CallFeatureImpl(hours, ContextHolder(application), it.phoneNumber) }
                    ?: DisabledCallFeature(),
                configuration?.appCallout?.let { AppCalloutFeatureImpl(ApplicationHolder(application), it.appName, it.appUrl, it.appStoreUrl) }
                    ?: DisabledAppCalloutFeature(),
                configuration?.chat?.let {
                    ChatFeatureImpl(hours, SessionManager(application, ConfigurationStore(application)), it.serviceApiUrl,
                        PhoneValidator(ApplicationHolder2(application), PhoneNumberUtil.getInstance()), it.developerName, it.organizationId, it.lineOfBusiness, null)
                } ?: DisabledChatFeature(),
                configuration?.appointmentsToken?.let { EmailAppointmentsFeature(AppointmentsRepository(server), "Bearer $it") }
                    ?: DisabledAppointmentsFeature(),
            )
        }
    }
}
