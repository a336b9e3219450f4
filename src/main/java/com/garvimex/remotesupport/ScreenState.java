/*
 * Empty abstract base extended by the IdleState singleton.
 */
package com.garvimex.remotesupport;

public abstract class ScreenState {
}
