/*
 * Interface with no methods; implementing it adds no behaviour.
 */
package com.garvimex.remotesupport;

public interface MarkerInterface {
}
