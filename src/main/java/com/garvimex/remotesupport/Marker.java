/*
 * Declares an empty interface that adds no methods to its implementers.
 */
package com.garvimex.remotesupport;

public interface Marker {
}
