package com.garvimex.alerts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import androidx.core.content.ContextCompat;

import com.garvimex.GarviMexException;
import com.garvimex.alerts.data.dao.AlertDao;
import com.garvimex.base.data.dao.ClientFeatureDao;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The alerts of the device SDK. Each enabled code is checked by its controller on refresh; an
 * alert that a check finds is kept active until a later check no longer finds it. A change of
 * the active alerts is broadcast to the receiver registered for updates.
 */
public class AlertsApi {
    public static final String ACTION_ALERTS_CHANGED = "com.garvimex.alerts.ACTION_ALERTS_CHANGED";
    /** Storage at least this full (in percent) raises the storage alert. */
    public static final double LOW_STORAGE_PERCENT = 90;

    public static class AlertException extends GarviMexException {
        public AlertException(String message) {
            super(message);
        }
    }

    private final Context context;
    public final AlertDao alertDao;
    public final ClientFeatureDao featureDao;
    private final Map<String, AlertController> controllers = new LinkedHashMap<>();
    private BroadcastReceiver updateReceiver;

    public AlertsApi(Context context, AlertDao alertDao, ClientFeatureDao featureDao) {
        this.context = context.getApplicationContext();
        this.alertDao = alertDao;
        this.featureDao = featureDao;
        add(new StorageController());
        add(new BatteryHealthController());
        add(new RootedController());
    }

    private void add(AlertController controller) {
        controllers.put(controller.getCode().toString(), controller);
    }

    public void registerAlert(AlertRegistration registration) {
        add(registration.controller);
    }

    public void enable(AlertCode[] codes) throws AlertException {
        for (AlertCode code : codes) {
            if (code == null) {
                throw new AlertException("No alert code");
            }
            featureDao.setEnabled(code.getFeature(), true);
        }
    }

    /** Disabled codes are checked no more, and their active alerts are resolved. */
    public void disable(AlertCode[] codes) throws AlertException {
        boolean changed = false;
        for (AlertCode code : codes) {
            if (code == null) {
                throw new AlertException("No alert code");
            }
            featureDao.setEnabled(code.getFeature(), false);
            changed |= alertDao.resolve(code) > 0;
        }
        if (changed) {
            notifyChanged();
        }
    }

    public void resetIgnoredAlerts() {
        featureDao.resetIgnored();
    }

    /** Checks each enabled code that has a controller; codes not enabled are left as they are. */
    public void refreshAlerts(AlertCode[] codes) {
        boolean changed = false;
        for (AlertCode code : codes) {
            AlertController controller = controllers.get(code.toString());
            if (controller == null || !featureDao.isEnabled(code.getFeature())) {
                continue;
            }
            Alert alert = controller.check(context);
            changed |= alert != null ? alertDao.save(alert) : alertDao.resolve(code) > 0;
        }
        if (changed) {
            notifyChanged();
        }
    }

    /** The codes that have a controller and are enabled. */
    public AlertCode[] getEnabledCodes() {
        ArrayList<AlertCode> codes = new ArrayList<>();
        for (AlertController controller : controllers.values()) {
            if (featureDao.isEnabled(controller.getCode().getFeature())) {
                codes.add(controller.getCode());
            }
        }
        return codes.toArray(new AlertCode[0]);
    }

    public ArrayList<Alert> getList() {
        return alertDao.getActive();
    }

    public void registerForUpdates(BroadcastReceiver receiver) {
        updateReceiver = receiver;
        ContextCompat.registerReceiver(context, receiver, new IntentFilter(ACTION_ALERTS_CHANGED),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void unregisterForUpdates() {
        if (updateReceiver != null) {
            context.unregisterReceiver(updateReceiver);
            updateReceiver = null;
        }
    }

    private void notifyChanged() {
        context.sendBroadcast(new Intent(ACTION_ALERTS_CHANGED).setPackage(context.getPackageName()));
    }

    /** Storage: the data partition at least LOW_STORAGE_PERCENT full. */
    static class StorageController extends AlertController {
        @Override
        public AlertCode getCode() {
            return AlertCode.STORAGE;
        }

        @Override
        public Alert check(Context context) {
            StatFs data = new StatFs(Environment.getDataDirectory().getPath());
            long total = data.getTotalBytes();
            long used = total - data.getAvailableBytes();
            double percent = total > 0 ? used * 100.0 / total : 0;
            if (percent < LOW_STORAGE_PERCENT) {
                return null;
            }
            StatFs primary = new StatFs(Environment.getExternalStorageDirectory().getPath());
            Alert alert = Alert.ofCode(getCode())
                    .put("storage_used", used).put("storage_total", total).put("percent_used", percent)
                    .put("primary_total", primary.getTotalBytes())
                    .put("primary_used", primary.getTotalBytes() - primary.getAvailableBytes());
            alert.title = "Storage almost full";
            alert.shortDescription = String.format(Locale.US, "%.0f%% used", percent);
            alert.message = "Free up space to keep your device running well.";
            return alert;
        }
    }

    /** Battery health: the battery reports a health other than good (or unknown). */
    static class BatteryHealthController extends AlertController {
        @Override
        public AlertCode getCode() {
            return AlertCode.BATTERY_HEALTH;
        }

        @Override
        public Alert check(Context context) {
            Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            int health = battery == null ? BatteryManager.BATTERY_HEALTH_UNKNOWN
                    : battery.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
            String state;
            switch (health) {
                case BatteryManager.BATTERY_HEALTH_OVERHEAT: state = "OVERHEAT"; break;
                case BatteryManager.BATTERY_HEALTH_DEAD: state = "DEAD"; break;
                case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE: state = "OVER_VOLTAGE"; break;
                case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE: state = "FAILURE"; break;
                case BatteryManager.BATTERY_HEALTH_COLD: state = "COLD"; break;
                default: return null;
            }
            Alert alert = Alert.ofCode(getCode()).put("health_state", state);
            if (battery.hasExtra(BatteryManager.EXTRA_VOLTAGE)) {
                alert.put("voltage", battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0));
            }
            alert.title = "Battery needs attention";
            alert.shortDescription = "Battery health: " + state.toLowerCase(Locale.US);
            alert.message = "Your battery reports a problem. Have it checked.";
            return alert;
        }
    }

    /** Rooted: an su binary on the usual paths, or a build signed with test keys. */
    static class RootedController extends AlertController {
        static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su"};

        @Override
        public AlertCode getCode() {
            return AlertCode.ROOTED;
        }

        @Override
        public Alert check(Context context) {
            boolean rooted = Build.TAGS != null && Build.TAGS.contains("test-keys");
            for (String path : SU_PATHS) {
                rooted |= new File(path).exists();
            }
            if (!rooted) {
                return null;
            }
            Alert alert = Alert.ofCode(getCode());
            alert.title = "Device is rooted";
            alert.shortDescription = "Root access found";
            alert.message = "Rooted devices are easier to attack.";
            return alert;
        }
    }
}
