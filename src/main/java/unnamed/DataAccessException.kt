package unnamed

/**
 * A failed read or write of the app's local database, as the review and saved-library stores
 * catch it: the platform's SQLException (SQLiteException and the Room/SQLite driver errors
 * extend it), so a database failure there is logged instead of reaching the caller.
 */
typealias DataAccessException = android.database.SQLException
