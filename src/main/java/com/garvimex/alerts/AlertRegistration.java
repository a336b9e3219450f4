package com.garvimex.alerts;

/** Adds an app's own alert controller to the alerts API (AlertsApi.registerAlert). */
public class AlertRegistration {
    public final AlertController controller;

    private AlertRegistration(AlertController controller) {
        this.controller = controller;
    }

    public static Builder newRegistrationForController(AlertController controller) {
        return new Builder(controller);
    }

    public static class Builder {
        private final AlertController controller;

        Builder(AlertController controller) {
            this.controller = controller;
        }

        public AlertRegistration build() {
            return new AlertRegistration(controller);
        }
    }
}
