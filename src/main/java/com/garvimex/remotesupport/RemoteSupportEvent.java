/*
 * Empty abstract base that the state-change and tap event classes extend.
 */
package com.garvimex.remotesupport;

public abstract class RemoteSupportEvent {
}
