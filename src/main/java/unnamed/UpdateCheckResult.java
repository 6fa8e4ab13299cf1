package unnamed;

/**
 * What an update check (CheckForUpdatesTask) got: code -1 when the server could not be reached,
 * else the server's update code (0 = no update), with the update info it sent, if any.
 */
public final class UpdateCheckResult {
    public final int code;
    public final UpdateInfo2 updateInfo;

    public UpdateCheckResult(int code, UpdateInfo2 updateInfo) {
        this.code = code;
        this.updateInfo = updateInfo;
    }
}
