/*
 * Empty abstract base class with no fields or methods.
 */
package com.garvimex.remotesupport;

public abstract class SupportScreen {
}
