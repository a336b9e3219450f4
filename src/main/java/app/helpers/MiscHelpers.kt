/*
 * Groups small standalone helpers: string and StringBuilder concatenation, integer and double
 * arithmetic, HashMap insertion, fixed call sequences on a ComposerImpl, and closeResource, which
 * ends an AutoCloseable or an ExecutorService. The helpers keep no state of their own, and the
 * Compose helpers differ mainly in which composer calls they make and in what order.
 */
@file:JvmName("MiscHelpers")
@file:JvmMultifileClass

package app.helpers

import android.os.Bundle
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.input.key.Key_androidKt
import androidx.media3.common.util.Log
import androidx.room.util.TableInfo
import com.mikepenz.markdown.compose.components.MarkdownComponentModel
import com.salesforce.android.smi.ui.internal.theme.SMIThemeKt
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KMutableProperty1

fun logMessage(prefix: String, message: String) {
    Log.h(prefix + message)
}

fun appendAll(builder: StringBuilder, first: String, second: String, third: String, fourth: String) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
}

fun putEntries(map: HashMap<String, Any?>, key: String, boxed: Int?, value: Int, otherKey: String) {
    // A null boxed value is stored as a null entry. If key equals otherKey, value overwrites it;
    // putIntEntries follows the same rule.
    map[key] = boxed
    map[otherKey] = value
}

fun joinStrings(a: String, b: String): String {
    return a + b
}

fun multiplyAddDouble(a: Double, b: Double, c: Double, d: Double): Double {
    // Example: 2, 3, 4 and 1 give 2 * 3 * 4 + 1 = 25.
    return a * b * c + d
}

fun multiplyDivideAddInt(a: Int, b: Int, c: Int, d: Int): Int {
    // This is evaluated as (a * b) / c + d with truncating integer division. For example, 3, 5, 2
    // and 1 give 15 / 2 = 7 and then 8, and c = 0 throws ArithmeticException.
    return a * b / c + d
}

fun composeAndGet(key: Int, composer: ComposerImpl, flag: Boolean): Any? {
    composer.q(flag)
    composer.V(key)
    return composer.I()
}

fun getBundleValue(bundle: Bundle?, bundleName: String, first: String?, second: String, key: String): Any? {
    Intrinsics.g(bundle, bundleName)
    Intrinsics.g(first, second)
    // The safe call returns null when bundle is null, after both Intrinsics.g calls have already
    // run.
    return bundle?.get(key)
}

fun appendCharSuffix(suffix: Char, base: String, text: String): String {
    // The output order differs from the parameter order: ('!', "a", "b") gives "ab!".
    return StringBuilder(base).append(text).append(suffix).toString()
}

fun concatLong(value: Long, text: String): String {
    // The text comes first, so (42, "n=") gives "n=42".
    return StringBuilder(text).append(value).toString()
}

fun appendLongAndString(value: Long, text: String, builder: StringBuilder): String {
    // The returned string is the builder's whole contents, including anything it held before this
    // call; appendIntChar and appendListChar behave the same way.
    builder.append(value)
    builder.append(text)
    return builder.toString()
}

fun concatObject(value: Any?, text: String): String {
    return StringBuilder(text).append(value).toString()
}

fun concatTableInfos(first: String, info: TableInfo, second: String, info1: TableInfo): String {
    return StringBuilder(first).append(info).append(second).append(info1).toString()
}

fun appendIntChar(builder: StringBuilder, value: Int, c: Char): String {
    builder.append(value)
    builder.append(c)
    return builder.toString()
}

fun appendListChar(builder: StringBuilder, list: List<*>, c: Char): String {
    builder.append(list)
    builder.append(c)
    return builder.toString()
}

fun appendClassName(factory: ReflectionFactory, type: Class<*>, builder: StringBuilder): String {
    builder.append(factory.b(type))
    return builder.toString()
}

fun newBuilderOf(first: String, second: String): StringBuilder {
    // Returns the builder rather than a string so callers can keep appending.
    return StringBuilder().append(first).append(second)
}

fun buildString5(first: String, second: String, third: String, fourth: String, fifth: String): StringBuilder {
    return StringBuilder(first).append(second).append(third).append(fourth).append(fifth)
}

fun singletonMap(key: String, value: String): Map<String, String> {
    return mapOf(key to value)
}

fun createNoWhenBranchException(key: Int, composer: ComposerImpl, flag: Boolean): NoWhenBranchMatchedException {
    composer.V(key)
    composer.q(flag)
    // The exception is returned, not thrown, so the caller must throw it.
    return NoWhenBranchMatchedException()
}

fun mutablePropertyOf(owner: Class<*>, name: String, signature: String, flags: Int, factory: ReflectionFactory): KMutableProperty1<*, *> {
    return factory.e(MutablePropertyReference1Impl(owner, name, signature, flags))
}

fun validateKeyCodes(code1: Int, code2: Int, code3: Int, code4: Int, code5: Int) {
    // Each code is passed to Key_androidKt.a, and every result is discarded.
    Key_androidKt.a(code1)
    Key_androidKt.a(code2)
    Key_androidKt.a(code3)
    Key_androidKt.a(code4)
    Key_androidKt.a(code5)
}

fun invokeComposableLambda(key: Int, lambda: ComposableLambdaImpl, composer: ComposerImpl, flag: Boolean) {
    // The lambda runs before q is called on the composer.
    lambda.invoke(composer, key)
    composer.q(flag)
}

fun logIntMessage(value: Int, text: String) {
    Log.h(text + value)
}

fun putIntEntries(value: Int, map: HashMap<String, Any?>, key: String, otherValue: Int, otherKey: String) {
    map[key] = value
    map[otherKey] = otherValue
}

fun touchTheme(theme: MaterialTheme, composer: ComposerImpl, key: Int) {
    SMIThemeKt.c(theme, composer)
    composer.V(key)
}

// Closes the resource; an executor service is shut down and awaited, keeping the thread's interrupt status.
fun closeResource(closeable: AutoCloseable?) {
    // A null argument matches no branch, so the function returns without effect.
    try {
        // Executors are excluded here so that they go through shutdown and waiting instead of
        // close.
        if (closeable is AutoCloseable && closeable !is ExecutorService) {
            closeable.close()
        } else if (closeable is ExecutorService) {
            val executorService = closeable as ExecutorService
            // The common pool is shared and is not ended by shutdown, so it is left running.
            if (executorService != ForkJoinPool.commonPool()) {
                var terminated = executorService.isTerminated()
                if (!terminated) {
                    executorService.shutdown()
                    var interrupted = false
                    while (!terminated) {
                        try {
                            // Waits in one-day slices, and the loop repeats until termination is
                            // reported.
                            terminated = executorService.awaitTermination(1L, TimeUnit.DAYS)
                        } catch (e: InterruptedException) {
                            // Only the first interrupt triggers shutdownNow; later interrupts are
                            // swallowed and waiting resumes.
                            if (!interrupted) {
                                executorService.shutdownNow()
                                interrupted = true
                            }
                        }
                    }
                    if (interrupted) {
                        // Catching InterruptedException clears the thread's interrupt flag, so it
                        // is set again here where callers can see it.
                        Thread.currentThread().interrupt()
                    }
                }
            }
        } else if (closeable != null) {
            throw IllegalArgumentException()
        }
    } catch (throwable: Throwable) {
        throw throwable
    }
}

fun validateMarkdownItem(number: Number, scope: ColumnScope?, scopeName: String, model: MarkdownComponentModel?, modelName: String) {
    // The toInt result is unused; scope and model are then each passed to Intrinsics.g with their
    // names.
    number.toInt()
    Intrinsics.g(scope, scopeName)
    Intrinsics.g(model, modelName)
}
