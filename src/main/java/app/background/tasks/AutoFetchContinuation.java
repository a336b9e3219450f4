/*
 * Runs after two tasks finish: configTask yields a FetchResponse, and fetchTask yields the
 * ConfigContainer used as the current side of a comparison. A response that is not yet current is
 * handed back to autoFetch.a, with the target generation and fetchTime, and nothing else happens.
 * A current response's container is diffed key by key against the current one. The added, removed
 * or changed keys then go out as one ConfigUpdate to every listener held in autoFetch.a.
 */
package app.background.tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.internal.ConfigAutoFetch;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AutoFetchContinuation implements Continuation {

    public final ConfigAutoFetch autoFetch;
    public final Task configTask;
    public final Task fetchTask;
    public final long fetchTime;
    public final int targetGeneration;

    public AutoFetchContinuation(ConfigAutoFetch configAutoFetch, Task task, Task task2, long j, int i) {
        this.autoFetch = configAutoFetch;
        this.configTask = task;
        this.fetchTask = task2;
        this.fetchTime = j;
        this.targetGeneration = i;
    }

    @Override
    public final Object then(Task task) throws JSONException {
        ConfigAutoFetch autoFetch = this.autoFetch;
        Task configTask = this.configTask;
        Task then = this.fetchTask;
        long j = this.fetchTime;
        int i = this.targetGeneration;
        // configTask is checked first, so when both tasks fail only the auto-fetch message and
        // configTask's i() cause come back.
        if (!configTask.n()) {
            return Tasks.d(new FirebaseRemoteConfigClientException("Failed to auto-fetch config update.", configTask.i()));
        }
        if (!then.n()) {
            return Tasks.d(new FirebaseRemoteConfigClientException("Failed to get activated config for auto-fetch", then.i()));
        }
        ConfigFetchHandler.FetchResponse response = (ConfigFetchHandler.FetchResponse) configTask.j();
        ConfigContainer fetchedContainer = (ConfigContainer) then.j();
        ConfigContainer newContainer = response.b;
        // With a container, the response is current once that container's f reaches fetchTime: f =
        // 7 with j = 7 passes, while f = 5 with j = 7 does not. Without a container, only
        // response.a == 1 counts as current.
        boolean isUpToDate = newContainer != null ? newContainer.f >= j : response.a == 1;
        // Schedules another auto-fetch when the response does not reach the target
        if (!isUpToDate) {
            autoFetch.a(i, j);
            return Tasks.e(null);
        }
        // A current response without a container has nothing to diff, so no listener hears
        // anything.
        if (response.b == null) {
            return Tasks.e(null);
        }
        // A missing current container is replaced by one from a fresh Builder(0), so the diff
        // below still has a left side to read.
        if (fetchedContainer == null) {
            Date defaultDate = ConfigContainer.h;
            fetchedContainer = new ConfigContainer.Builder(0).a();
        }
        newContainer = response.b;
        JSONObject activeNested = fetchedContainer.e;
        JSONObject newRaw = newContainer.a;
        JSONObject newValues = newContainer.b;
        JSONObject newNested = newContainer.e;
        // Keys left here after the loop exist only in the new config
        JSONObject addedKeys = ConfigContainer.a(new JSONObject(newRaw.toString())).b;
        HashMap activeMaps = fetchedContainer.b();
        HashMap newMaps = newContainer.b();
        HashSet changedKeys = new HashSet<>();
        JSONObject activeValues = fetchedContainer.b;
        // Only keys of the current values are walked. A key stays out of changedKeys only if its
        // value, its nested object presence and text, and its map presence and content all match
        // the new config; a key absent from the new values counts as changed.
        Iterator<String> iterator = activeValues.keys();
        while (iterator.hasNext()) {
            String str = iterator.next();
            if (!newValues.has(str)) {
                changedKeys.add(str);
                continue;
            }
            if (!activeValues.get(str).equals(newValues.get(str))) {
                changedKeys.add(str);
                continue;
            }
            if (activeNested.has(str) && !newNested.has(str) || !activeNested.has(str) && newNested.has(str)) {
                changedKeys.add(str);
                continue;
            }
            if (activeNested.has(str) && newNested.has(str)
                    && !activeNested.getJSONObject(str).toString().equals(newNested.getJSONObject(str).toString())) {
                changedKeys.add(str);
                continue;
            }
            if (activeMaps.containsKey(str) != newMaps.containsKey(str)) {
                changedKeys.add(str);
                continue;
            }
            if (activeMaps.containsKey(str) && newMaps.containsKey(str) && !((Map) activeMaps.get(str)).equals(newMaps.get(str))) {
                changedKeys.add(str);
                continue;
            }
            // Changed keys present in both configs also stay in addedKeys, but changedKeys is a
            // set, so they collapse. For example, with current {a:1, b:2} against new {a:1, c:3},
            // and addedKeys starting as {a, c}, addedKeys ends as {c} and changedKeys as {b, c}.
            addedKeys.remove(str);
        }
        Iterator<String> it2 = addedKeys.keys();
        while (it2.hasNext()) {
            changedKeys.add((String) it2.next());
        }
        if (changedKeys.isEmpty()) {
            return Tasks.e(null);
        }
        ConfigUpdate configUpdate = ConfigUpdate.a(changedKeys);
        // Listeners run on this thread while the autoFetch lock is held, so other code
        // synchronizing on autoFetch waits until every onUpdate returns.
        synchronized (autoFetch) {
            Iterator it = autoFetch.a.iterator();
            while (it.hasNext()) {
                ((ConfigUpdateListener) it.next()).onUpdate(configUpdate);
            }
        }
        return Tasks.e(null);
    }
}
