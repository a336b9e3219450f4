/*
 * Abstract base class with no members; it adds no state or behaviour.
 */
package com.garvimex.remotesupport;

public abstract class EmptyBase {
}
