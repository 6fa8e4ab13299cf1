package unnamed

/**
 * Library twin, kept out of the build: kind 5 of the merged switch class
 * UnpauseSubscriptionCoroutine (unnamed/UnpauseSubscriptionCoroutine.kt), a copy of DataStore's
 * SharedPreferencesMigration step that deletes the migrated keys (and the emptied file), moved here
 * word for word. No file of the tree constructs this kind.
 */
class UnpauseSubscriptionCoroutineLibraryCases(
    private val target: Any,
    private val kind: Int
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return when (kind) {
            5 -> {
                val migration = target as SharedPreferencesKeyMigration
                val editor = migration.sharedPrefs.value.edit()
                val keySet = migration.keySet
                // A null key set wipes the whole preferences file. Otherwise only the listed keys
                // are removed.
                if (keySet == null) {
                    editor.clear()
                } else {
                    for (key in keySet) {
                        editor.remove(key)
                    }
                }
                // commit is synchronous and reports failure. On failure this returns null and
                // leaves keySet unchanged.
                if (!editor.commit()) {
                    Logger.error("Unable to delete migrated keys from SharedPreferences.")
                    return null
                }
                // The file is deleted only when nothing remains in it and a context is available.
                if (migration.sharedPrefs.value.all.isEmpty()) {
                    val context = migration.context
                    if (context != null) {
                        context.deleteSharedPreferences(migration.prefsName)
                    }
                }
                // The key set is emptied only after a successful commit.
                keySet?.clear()
                Unit
            }
            // The other kinds stay in UnpauseSubscriptionCoroutine.
            else -> null
        }
    }
}
