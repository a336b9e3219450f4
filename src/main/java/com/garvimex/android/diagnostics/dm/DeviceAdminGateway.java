package com.garvimex.android.diagnostics.dm;

import java.util.HashSet;

public class DeviceAdminGateway {
    public static DeviceAdminGateway instance;
    public final HashSet callbacks = new HashSet();

    public interface Callback {
        void onFailure();

        void onSuccess();
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second read
     * inside it stops two racing callers from each building one.
     */
    public static DeviceAdminGateway getInstance() {
        DeviceAdminGateway deviceAdminGateway = instance;
        if (deviceAdminGateway == null) {
            synchronized (DeviceAdminGateway.class) {
                deviceAdminGateway = instance;
                if (deviceAdminGateway == null) {
                    deviceAdminGateway = new DeviceAdminGateway();
                    instance = deviceAdminGateway;
                }
            }
        }
        return deviceAdminGateway;
    }
}
