/*
 * Declares an empty final class with no fields or methods.
 */
package com.garvimex.remotesupport;

public final class Stub {}
