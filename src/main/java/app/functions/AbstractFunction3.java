/*
 * Base type for three-argument Kotlin function objects; it adds no members and leaves invoke to
 * subclasses.
 */
package app.functions;

import kotlin.jvm.functions.Function3;

public abstract class AbstractFunction3 implements Function3 {
}
