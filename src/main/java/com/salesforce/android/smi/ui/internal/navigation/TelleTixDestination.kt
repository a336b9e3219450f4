package com.salesforce.android.smi.ui.internal.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.salesforce.android.smi.ui.internal.common.domain.extensions.Empty
import kotlin.reflect.KClass

/**
 * Used as a sealed interface, returns the [NamedNavArgument] calls from each implementation.
 */
internal sealed interface TelleTixDestination {

    /** Navigation arguments to be used by Navigation.createGraph */
    val args: List<NamedNavArgument>
        get() = listOf()

    /** Argument values used for [toDestinationPath]; by default each of [args] maps to null */
    val argsValueMap: Map<String, String?>
        get() = args.map { it.name to null }.toMap()

    /** Base of the route, the simple class name by default */
    val name: String
        get() = this::class.java.simpleName

    /**
     * Get the path that should be used with [NavController.navigate]. Creates
     * a path using [name] as the base and [argsValueMap] as the query parameters.
     */
    val toDestinationPath: String
        get() = name + toQueryParamString()

    /**
     * Get the path that should be used with [NavHost]. Creates
     * a path using [name] as the base and a list of possible query params defined in [args].
     */
    val toRoutePath: String
        get() = name + toRouteQueryString()

    /**
     * Helper method to access elements of [TelleTixDestination.args] by argument name
     */
    private fun getArgsMap(): Map<String, NamedNavArgument> = args.associateBy { it.name }

    /**
     * Generate a queryParams section to be appended to a destination's [toDestinationPath] or [toRoutePath]
     * The current format generates: '?key=value&key1=value1&key2=value3'
     */
    private fun toQueryParamString(map: Map<String, String?> = argsValueMap): String =
        with(map.toList()) {
            // An empty map yields no "?" at all. A null value prints as the text "null", so
            // TelleTix(null as String?) gives "TelleTix?entryId=null".
            this.takeIf { it.isNotEmpty() }?.joinToString(
                separator = "&",
                prefix = "?",
            ) { "${it.first}=${it.second}" } ?: String.Empty
        }

    /**
     * Formats the list of available navigation arguments ([args])
     * into the route path that the [NavHost] component requires <br/>
     * Creates a query param string that looks like: '?key1={key1}&key2={key2}'
     *
     * @return The query string that [NavHost] can use in naming the route for path validation
     */
    private fun toRouteQueryString(): String =
        args.associate { it.name to "{${it.name}}" }
            .run { toQueryParamString(this) }

    private companion object {

        val allRoutes: List<KClass<out TelleTixDestination>> = TelleTixDestination::class.sealedSubclasses
    }

    object PopBackStack : TelleTixDestination {
        val index: Int = 0
    }

    open class TelleTix(override val argsValueMap: Map<String, String?> = emptyMap()) : TelleTixDestination {

        /**
         * The key must equal the argument name declared in [args], or the value never reaches the
         * route.
         */
        constructor(entryId: String?) : this(mapOf("entryId" to entryId))

        val index: Int = 1

        override val args: List<NamedNavArgument> = listOf(
            navArgument("entryId") {
                nullable = true
                type = NavType.StringType
            },
        )
    }

    /**
     * Takes TelleTix's name so its path "TelleTix?entryId=null" resolves against TelleTix's route,
     * not a route of its own.
     */
    class Start : TelleTix(null as String?) {
        override val name: String
            get() = TelleTix::class.java.simpleName
    }

    class DorveNo(override val argsValueMap: Map<String, String?> = emptyMap()) : TelleTixDestination {

        /**
         * A null mode is kept as a null value, so the path carries "mode=null".
         */
        constructor(mode: DorveNoMode?) : this(mapOf("mode" to mode?.value))

        enum class DorveNoMode(val value: String) {
            ConversationStart("0"),
            SessionStart("1"),
            SubmissionReceipt("2"),
            ;

            companion object {
                /**
                 * Null or unknown values, including destinations with no "mode" entry, fall back
                 * to SubmissionReceipt.
                 */
                fun fromString(value: String?) = entries.find { it.value == value } ?: SubmissionReceipt
            }
        }

        val index: Int = 2

        override val args: List<NamedNavArgument> = listOf(
            navArgument("mode") {
                nullable = true
                type = NavType.StringType
            },
        )
    }

    class AttachmentViewer(override val argsValueMap: Map<String, String?> = emptyMap()) : TelleTixDestination {

        constructor(attachmentId: String?) : this(mapOf("attachmentId" to attachmentId))

        val index: Int = 5

        /**
         * Unlike entryId in TelleTix, this argument is not declared nullable.
         */
        override val args: List<NamedNavArgument> = listOf(
            navArgument("attachmentId") {
                type = NavType.StringType
            },
        )
    }

    class Form(override val argsValueMap: Map<String, String?> = emptyMap()) : TelleTixDestination {

        constructor(entryId: String) : this(mapOf("entryId" to entryId))

        val index: Int = 3

        override val args: List<NamedNavArgument> = listOf(
            navArgument("entryId") {
                type = NavType.StringType
            },
        )
    }

    object OptionsDestination : TelleTixDestination {
        val index: Int = 4

        /**
         * With no [args], the path is just the simple class name, for example "TranscriptViewer".
         */
        class TranscriptViewer(override val argsValueMap: Map<String, String?> = emptyMap()) : TelleTixDestination {
            val index: Int = 2
        }

        class Options(override val argsValueMap: Map<String, String?> = emptyMap()) : TelleTixDestination {
            val index: Int = 1
        }
    }
}
