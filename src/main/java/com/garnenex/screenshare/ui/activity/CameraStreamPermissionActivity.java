/*
 * Runs a screen with no content whose only job is to make sure camera permission is granted. If
 * the permission is already held, it returns RESULT_OK at once. Otherwise it requests the
 * permission with code 1010, and on the callback it either returns RESULT_OK or shows a dialog.
 * That dialog leads to app settings or back. Both of those paths finish without setting a result,
 * so the caller gets the default canceled result.
 */
package com.garnenex.screenshare.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garnenex.permissions.ActivityPermissionsGateway;
import com.garnenex.permissions.PermissionCheck;
import com.garnenex.permissions.PermissionChecker;
import com.garnenex.permissions.PermissionRequester;
import com.tmobile.techphd.R;

public class CameraStreamPermissionActivity extends AppCompatActivity {

    private ActivityPermissionsGateway permissionGateway;
    private PermissionCheck permissionChecker;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        permissionGateway = new PermissionRequester(this);
        permissionChecker = new PermissionChecker(this);

        // The fields are declared as interfaces, so they are cast back to the concrete classes to
        // reach hasPermission and requestPermissions.
        if (((PermissionChecker) permissionChecker).hasPermission(Manifest.permission.CAMERA)) {
            setResult(RESULT_OK);
            finish();
        } else {
            ((PermissionRequester) permissionGateway).requestPermissions(1010, new String[]{Manifest.permission.CAMERA});
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Other request codes are ignored, and the grant is read again from the checker instead of
        // from grantResults.
        if (requestCode == 1010) {
            if (((PermissionChecker) permissionChecker).hasPermission(Manifest.permission.CAMERA)) {
                setResult(RESULT_OK);
                finish();
            } else {
                showPermissionDenialDialog();
            }
        }
    }

    private void showPermissionDenialDialog() {
        // setCancelable(false) forces a choice between the two buttons, and both of them finish
        // the activity.
        new AlertDialog.Builder(this, R.style.Theme_AlertDialog)
                .setTitle(getString(R.string.permissions))
                .setMessage(getText(R.string.camera_access_permission_info_body))
                .setPositiveButton(getString(R.string.app_settings), (dialogInterface, i) -> openAppSettings())
                .setNegativeButton(getString(R.string.go_back), (dialogInterface, i) -> finish())
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Opens this package's app-details settings page so the user can grant the camera permission
     * by hand, then finishes without a result.
     */
    final void openAppSettings() {
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
        finish();
    }
}
