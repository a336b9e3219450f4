/*
 * Exposes a module named RNSynchronoss to JavaScript. Its query methods resolve fixed answers:
 * false for status checks, the string "0" for sizes, the number 0 for the cloud count, true for
 * Wi-Fi-only backup, an empty array for available content and null for the settings cache.
 * getConstants exports no entries. The public string constants are available to other classes.
 */
package com.garvimex.android.synchronoss;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableNativeArray;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class RNSynchronossModule extends ReactContextBaseJavaModule {
  public static final String NOTIFICATION_TYPE_BACKUP = "NOTIFICATION_TYPE_BACKUP";
  public static final String NOTIFICATION_TYPE_RESTORE = "NOTIFICATION_TYPE_RESTORE";
  public static final String EVENT_BACKUP = "BackupEvent";
  public static final String EVENT_BACKUP_NOTIFICATION_ACTION = "BackupNotificationActionEvent";

  public static final String BACKUP_WIDGET_DEEPLINK_EVENT = "BackupWidgetDeeplinkEvent";

  public RNSynchronossModule(@Nonnull ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Nullable
  @Override
  public Map<String, Object> getConstants() {
    // A new empty map is built on each call, so JavaScript sees no constants from this module.
    final HashMap<String, Object> constants = new HashMap<>();

    return constants;
  }

  @Nonnull
  @Override
  public String getName() {
    return "RNSynchronoss";
  }

  @ReactMethod
  public void startBackup() {

  }

  @ReactMethod
  public void stopBackup() {

  }

  @ReactMethod
  public void startRestore() {

  }

  @ReactMethod
  public void stopRestore() {

  }

  @ReactMethod
  public void getCloudDataCount(String dataType, Promise promise) {
    // Resolves the number 0 for any dataType, including null.
    promise.resolve(0);
  }

  @ReactMethod
  public void isDataTypeEnabledForBackup(String dataType, Promise promise) {
    // Resolves false whatever dataType is given.
    promise.resolve(false);
  }

  @ReactMethod
  public void enableDataTypeForBackup(String dataType, boolean enabled) {

  }

  @ReactMethod
  public void enableDataTypeForRestore(String dataType, boolean enabled) {

  }

  @ReactMethod
  public void initSDK() {

  }

  @ReactMethod
  public void deinitSDK() {

  }

  @ReactMethod
  public void isDataTypeEnabledForRestore(String dataType, Promise promise) {
    // Resolves false for any dataType, so restore is never reported as enabled.
    promise.resolve(false);
  }

  @ReactMethod
  public void scheduleBackUp() {

  }

  @ReactMethod
  public void isDefaultSMSApplication(Promise promise) {
    // Resolves false, so JavaScript always sees the app as not the default SMS handler.
    promise.resolve(false);
  }

  @ReactMethod
  public void isBackupInProgress(Promise promise) {
    // Both progress checks resolve false, so no backup or restore ever appears to be running.
    promise.resolve(false);
  }

  @ReactMethod
  public void isRestoreInProgress(Promise promise) {
    promise.resolve(false);
  }

  @ReactMethod
  public void setDefaultSMSApplication() {

  }

  @ReactMethod
  public void restoreDefaultSMSApplication() {

  }

  @ReactMethod
  public void scan() {

  }

  @ReactMethod
  public void startRestoreScan() {

  }

  @ReactMethod
  public void logout() {

  }

  @ReactMethod
  public void fetchRecentMedia() {

  }

  @ReactMethod
  public void refreshStorageAndTimestampWidget() {

  }

  @ReactMethod
  public void fullSync() {

  }

  @ReactMethod
  public void closeApp() {

  }

  @ReactMethod
  public void isBackupPaused(Promise promise) {
    // Both paused checks resolve false.
    promise.resolve(false);
  }

  @ReactMethod
  public void isRestorePaused(Promise promise) {
    promise.resolve(false);
  }

  @ReactMethod
  public void enableBackupOnWifiOnly(boolean isEnabled) {

  }

  @ReactMethod
  public void isBackupOnWifiOnly(Promise promise) {
    // This is the only status query that resolves true.
    promise.resolve(true);
  }

  @ReactMethod
  public void getUsageForDataType(String dataType, Promise promise) {
    // Sizes resolve as the string "0", not a number, for any dataType; JavaScript must parse them
    // before doing any math.
    promise.resolve("0");
  }

  @ReactMethod
  public void getFreeSpace(Promise promise) {
    // Resolves the string "0" like the other size queries.
    promise.resolve("0");
  }

  @ReactMethod
  public void getPendingSize(String dataType, Promise promise) {
    promise.resolve("0");
  }

  @ReactMethod
  public void getTotalUsageSize(Promise promise) {
    promise.resolve("0");
  }

  @ReactMethod
  public void getTotalCloudSize(Promise promise) {
    promise.resolve("0");
  }

  @ReactMethod
  public void fetchStorage() {

  }

  @ReactMethod
  public void getContentAvailableForBackup(Promise promise) {
    // Resolves a new empty array, so the list of content available for backup has no items.
    promise.resolve(new WritableNativeArray());
  }

  @ReactMethod
  public void scheduleWeeklyBackupReminder() {}

  @ReactMethod
  public void setSynchronossSDKEnable(boolean isEnabled) {

  }

  @ReactMethod
  public void isRestoreAvailable(Promise promise) {
    // Resolves false, so no restore is offered.
    promise.resolve(false);
  }

  @ReactMethod
  public void authenticate(String updateToken) {

  }

  @ReactMethod
  public void shouldWarnGoogleMessagesAppError(Promise promise) {
    // Resolves false, so the warning is never requested.
    promise.resolve(false);
  }

  @ReactMethod
  public void cacheSettingsForContactsRestore(ReadableArray types, Promise promise) {
    // Resolves null whatever types holds, including an empty or null array.
    promise.resolve(null);
  }
}
