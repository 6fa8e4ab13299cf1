package com.solvirel.api.sync;

import com.activeandroid.Model;

/**
 * Base of the models kept in a local ActiveAndroid table and synced with the server: each change
 * is saved locally first, then sent.
 */
public abstract class SyncableModel extends Model {
}
