/*
 * Base activity that reports connectivity changes to subclasses through onConnectivityChanged,
 * only while the activity is resumed.
 */
package com.garnenex.screenshare.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.appcompat.app.AppCompatActivity;

import com.garnenex.core.network.util.NetworkUtils;

public abstract class ScreenShareNetworkMonitorActivity extends AppCompatActivity {


    protected BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast's contents are ignored; availability is queried again, so the callback
            // gets the current state.
            onConnectivityChanged(isConnected());
        }
    };

    protected abstract void onConnectivityChanged(boolean isConnected);

    private boolean isConnected() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume; subclasses that override these methods must
        // call super, since unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(
                connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
