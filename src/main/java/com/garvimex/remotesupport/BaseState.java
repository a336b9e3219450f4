/*
 * Empty abstract base extended by the EmptyState and NoneState singletons.
 */
package com.garvimex.remotesupport;

public abstract class BaseState {
}
