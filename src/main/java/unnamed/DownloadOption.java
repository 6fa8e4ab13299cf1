package unnamed;

/**
 * An audio network setting the user can change: whether streaming or downloading is allowed on
 * Wi-Fi only. Each subclass is one setting and carries its wifiOnly flag.
 */
public abstract class DownloadOption {
}
