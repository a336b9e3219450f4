package com.garvimex.alerts.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.garvimex.alerts.Alert;
import com.garvimex.alerts.AlertCode;
import com.garvimex.base.data.GarviMexDatabase;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;

/** Keeps the alerts: one row for each code and instance, active until its check clears it. */
public class AlertDao {
    private final GarviMexDatabase database;

    public AlertDao(GarviMexDatabase database) {
        this.database = database;
    }

    public int countActiveAlertsByCodes(AlertCode code) {
        return (int) DatabaseUtils.queryNumEntries(database.getReadableDatabase(), "Alert",
                "code = ? AND state = ?", new String[] {code.toString(), Alert.State.ACTIVE.name()});
    }

    /**
     * Stores a check's alert. An alert already active for the same code and instance keeps its
     * id and creation time, and takes the new texts and values. Returns whether anything new
     * became active.
     */
    public boolean save(Alert alert) {
        ContentValues values = new ContentValues();
        values.put("title", alert.title);
        values.put("short_description", alert.shortDescription);
        values.put("message", alert.message);
        values.put("checked_at", alert.checkedAt);
        values.put("data", alert.data.toString());
        String[] key = {alert.code.toString(), alert.instanceId, Alert.State.ACTIVE.name()};
        if (database.getWritableDatabase().update("Alert", values,
                "code = ? AND instance_id = ? AND state = ?", key) > 0) {
            return false;
        }
        values.put("code", alert.code.toString());
        values.put("instance_id", alert.instanceId);
        values.put("state", Alert.State.ACTIVE.name());
        values.put("created_at", alert.createdAt.getTime());
        alert.id = database.getWritableDatabase().insertOrThrow("Alert", null, values);
        return true;
    }

    /** Resolves the code's active alerts; returns how many there were. */
    public int resolve(AlertCode code) {
        ContentValues values = new ContentValues();
        values.put("state", Alert.State.RESOLVED.name());
        return database.getWritableDatabase().update("Alert", values, "code = ? AND state = ?",
                new String[] {code.toString(), Alert.State.ACTIVE.name()});
    }

    /** The active alerts, the most urgent first. */
    public ArrayList<Alert> getActive() {
        ArrayList<Alert> alerts = new ArrayList<>();
        try (Cursor c = database.getReadableDatabase().query("Alert", null, "state = ?",
                new String[] {Alert.State.ACTIVE.name()}, null, null, "created_at, id")) {
            while (c.moveToNext()) {
                Alert alert = Alert.ofCode(AlertCode.forName(c.getString(c.getColumnIndexOrThrow("code"))));
                alert.id = c.getLong(c.getColumnIndexOrThrow("id"));
                alert.instanceId = c.getString(c.getColumnIndexOrThrow("instance_id"));
                alert.title = c.getString(c.getColumnIndexOrThrow("title"));
                alert.shortDescription = c.getString(c.getColumnIndexOrThrow("short_description"));
                alert.message = c.getString(c.getColumnIndexOrThrow("message"));
                alert.state = Alert.State.valueOf(c.getString(c.getColumnIndexOrThrow("state")));
                alert.createdAt = new Date(c.getLong(c.getColumnIndexOrThrow("created_at")));
                int notified = c.getColumnIndexOrThrow("last_notified");
                alert.lastNotified = c.isNull(notified) ? null : new Date(c.getLong(notified));
                alert.checkedAt = c.getLong(c.getColumnIndexOrThrow("checked_at"));
                alert.data = new JSONObject(c.getString(c.getColumnIndexOrThrow("data")));
                alerts.add(alert);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        alerts.sort((a, b) -> Integer.compare(a.getPriority(), b.getPriority()));
        return alerts;
    }
}
