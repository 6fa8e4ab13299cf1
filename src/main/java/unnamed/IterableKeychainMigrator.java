/*
 * Runs one of two tasks chosen by kind. Kind 20 opens encrypted shared preferences for the
 * helper's context and copies the stored email, user id and auth token into the helper's
 * KeychainStore, removing each copied key from the encrypted store. It then clears the helper's
 * migration flags and reports to its MigrationCallback: null on success, or an error when the
 * preferences could not be opened. Kind 21 calls q() on an in-app HTML notification fragment, and
 * any other kind does nothing.
 */
package unnamed;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import com.iterable.iterableapi.IterableInAppFragmentHTMLNotification;

/**
 * Library twin, left out of the build: the Iterable SDK (IterableKeychainMigrator encrypted-prefs migration; IterableInAppFragmentHTMLNotification).
 * Moved word for word out of the merged switch class DispatchRunnable5 (kinds 20, 21); no app file constructs these kinds.
 */
public final class IterableKeychainMigrator implements Runnable {
  /**
   * The kind picks the branch in run and fixes target's type: a FlexLayoutHelper for 20, an
   * IterableInAppFragmentHTMLNotification for 21.
   */
  public final int kind;
  public final Object target;

  public IterableKeychainMigrator(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }


  @Override
  public final void run() {
    switch (this.kind) {
      case 20: {
        FlexLayoutHelper helper = (FlexLayoutHelper) this.target;
        Context context = (Context) helper.owner;
        SecurePreferences prefs = null;
        try {
          MasterKeyBuilder builder = new MasterKeyBuilder(context);
          if (EnumOrdinals.ordinalOf(1) != 0) {
            throw new IllegalArgumentException("Unsupported scheme: ".concat("AES256_GCM"));
          }
          // The key scheme may only be set while no KeyGenParameterSpec is present; both guards
          // throw IllegalArgumentException, which the catch below turns into a null prefs.
          if ((KeyGenParameterSpec) builder.keyGenParameterSpec != null) {
            throw new IllegalArgumentException("KeyScheme set after setting a KeyGenParamSpec");
          }
          builder.keyScheme = 1;
          // Any exception from building the key or creating the preferences leaves prefs null,
          // which selects the failure branch.
          prefs = SecurePreferences.create(context, builder.build());
        } catch (Exception ignored) {
          // a failure leaves prefs null and is reported below
        }
        // On failure nothing is copied: the flags are cleared first, then the callback, if one is
        // set, receives a CallByException.
        if (prefs == null) {
          helper.clearMigrationFlags();
          CallByException error = new CallByException("Failed to load EncryptedSharedPreferences", 6, null);
          MigrationCallback callback = (MigrationCallback) helper.flags;
          if (callback != null) {
            callback.invoke(error);
          }
        } else {
          KeychainStore store = (KeychainStore) helper.items;
          // All removals go through this one editor and are applied together after the three keys
          // are handled, and each key is put into the store before its removal is queued.
          SecurePreferencesEditor editor = (SecurePreferencesEditor) prefs.edit();
          // Each key migrates on its own: a missing value is only logged and does not stop the
          // others. A missing user id logs at warning level, the other two at debug level.
          String email = prefs.getString("iterable-email", null);
          if (email != null) {
            store.putString("iterable-email", email);
            editor.remove("iterable-email");
            DebugLog.logDebug("IterableKeychainMigrator", "Email migrated: " + email);
          } else {
            DebugLog.logDebug("IterableKeychainMigrator", "No email found to migrate.");
          }
          String userId = prefs.getString("iterable-user-id", null);
          if (userId != null) {
            store.putString("iterable-user-id", userId);
            editor.remove("iterable-user-id");
            DebugLog.logDebug("IterableKeychainMigrator", "User ID migrated: " + userId);
          } else {
            DebugLog.logWarning("IterableKeychainMigrator", "No user ID found to migrate.");
          }
          String authToken = prefs.getString("iterable-auth-token", null);
          if (authToken != null) {
            store.putString("iterable-auth-token", authToken);
            editor.remove("iterable-auth-token");
            DebugLog.logDebug("IterableKeychainMigrator", "Auth token migrated.");
          } else {
            DebugLog.logDebug("IterableKeychainMigrator", "No auth token found to migrate.");
          }
          editor.apply();
          helper.clearMigrationFlags();
          // In both branches the callback is read from helper.flags only after clearMigrationFlags
          // has run.
          MigrationCallback callback = (MigrationCallback) helper.flags;
          if (callback != null) {
            callback.invoke(null);
          }
        }
        return;
      }
      case 21:
        ((IterableInAppFragmentHTMLNotification) this.target).q();
        return;
      // The other kinds stay in DispatchRunnable5.
      default:
        // Unknown kinds return without doing anything.
        return;
    }
  }
}
