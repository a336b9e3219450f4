/*
 * Empty abstract base that DefaultState extends; it declares no members.
 */
package com.garvimex.remotesupport;

public abstract class AbstractState {
}
