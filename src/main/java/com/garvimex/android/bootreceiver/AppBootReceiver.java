package com.garvimex.android.bootreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garnenex.common.util.StringUtils;
import com.garvimex.android.MainApplication;
import com.garvimex.android.avast.RNAvastPackage;
import com.garvimex.android.consent.ConsentGatingBroadcastReceiver;
import com.garvimex.android.schedulednotification.receiver.NotificationRescheduleBootReceiver;
import com.garvimex.android.synchronoss.RNSynchronossPackage;
import com.garvimex.android.util.bugtracker.BugTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Filters specific actions and delegates calls to custom boot receivers.
 */
public class AppBootReceiver extends ConsentGatingBroadcastReceiver {

    /**
     * Vendor quick-boot actions sit beside the platform ones. LOCKED_BOOT_COMPLETED arrives before
     * the user unlocks and BOOT_COMPLETED after, so one boot can run the receivers twice.
     */
    public final String[] bootActions = new String[] {
            "android.intent.action.BOOT_COMPLETED",
            "android.intent.action.QUICKBOOT_POWERON",
            "android.intent.action.LOCKED_BOOT_COMPLETED",
            "com.htc.intent.action.QUICKBOOT_POWERON"
    };

    @Override
    public final void onReceiveWithConsent(Context context, Intent intent) {
        String intentAction = intent.getAction();
        // A null or empty action cannot match and is dropped early.
        if (StringUtils.isEmpty(intentAction)) {
            return;
        }

        for (String bootAction : bootActions) {
            if (bootAction.equals(intentAction)) {
                BugTracker bugTracker = BugTracker.getInstance();
                MainApplication mainApplication = (MainApplication) context.getApplicationContext();
                RNSynchronossPackage synchronossPackage = mainApplication.synchronossPackage;
                RNAvastPackage avastPackage = mainApplication.avastPackage;

                List<BroadcastReceiver> receivers = new ArrayList<>();
                // Neither package registers boot receivers of its own
                receivers.addAll(Collections.<BroadcastReceiver>emptyList());
                receivers.addAll(Collections.<BroadcastReceiver>emptyList());
                receivers.add(new NotificationRescheduleBootReceiver());
                AppBootReceiverImpl impl = new AppBootReceiverImpl(bugTracker, receivers);
                // Receivers run in list order. One that throws is reported and skipped, so the
                // rest still run.
                for (BroadcastReceiver receiver : receivers) {
                    try {
                        receiver.onReceive(context, intent);
                    } catch (Exception e) {
                        impl.bugTracker.log("An exception for receiver: " + receiver, e);
                    }
                }
                // Stops at the first matching action, since each action appears once in the list.
                return;
            }
        }
    }
}
