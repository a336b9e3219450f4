/*
 * Wraps a Controller reference in a final field set at construction.
 */
package com.garvimex.remotesupport;

public final class ControllerHolder {
    public final Controller controller;

    public ControllerHolder(Controller controller) {
        this.controller = controller;
    }
}
