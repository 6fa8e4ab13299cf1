/*
 * Reasons a sync can fail, named in lowercase snake case.
 */
package unnamed;

public enum SyncFailureReason {
    deleted_on_server,
    download_error,
    logged_out,
    offline,
    out_of_storage
}
