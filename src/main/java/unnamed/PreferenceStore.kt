package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's named SharedPreferences files. SolvirelApp sets [context] first thing in onCreate.
 * Without a file name, "solvirel_preferences" is used. Writes are applied asynchronously.
 */
object PreferenceStore {
    const val DEFAULT_FILE = "solvirel_preferences"

    lateinit var context: Context

    @JvmStatic
    fun get(): SharedPreferences = get(DEFAULT_FILE)

    @JvmStatic
    fun get(name: String): SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /** The stored string, or null when the key is absent. */
    @JvmStatic
    fun getString(name: String, key: String): String? = get(name).getString(key, null)

    @JvmStatic
    fun getBoolean(name: String, key: String, defaultValue: Boolean): Boolean = get(name).getBoolean(key, defaultValue)

    @JvmStatic
    fun getInt(defaultValue: Int, name: String, key: String): Int = get(name).getInt(key, defaultValue)

    @JvmStatic
    fun put(name: String, key: String, value: Boolean) {
        get(name).edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun put(name: String, key: String, value: String?) {
        get(name).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun putInt(value: Int, name: String, key: String) {
        get(name).edit().putInt(key, value).apply()
    }

    /** Writes to the default file. */
    @JvmStatic
    fun putLong(key: String, value: Long) {
        get().edit().putLong(key, value).apply()
    }

    @JvmStatic
    fun saveOpenDocumentId(documentId: Int) {
        // apply() queues the write and returns at once. The file name and key must stay in
        // step with clearOpenDocumentId.
        get("solvirel_preferences").edit().putInt("open_document_id", documentId).apply()
    }

    @JvmStatic
    fun clearOpenDocumentId() {
        // Uses the same file and key as saveOpenDocumentId, and only this key is removed.
        get("solvirel_preferences").edit().remove("open_document_id").apply()
    }
}
