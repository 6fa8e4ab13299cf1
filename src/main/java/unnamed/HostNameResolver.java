/*
 * Resolves the host name once at class load and trims what it finds. It tries the HOSTNAME
 * variable first, then the first line printed by the hostname command, then
 * InetAddress.getLocalHost.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;

public abstract class HostNameResolver {

    public static final String HOST_NAME;

    static {
        String hostName = System.getenv("HOSTNAME");
        if (hostName == null || hostName.isEmpty()) {
            // Throwable is swallowed so a missing command or a read failure only moves on to the
            // next source; try-with-resources closes the reader either way.
            try (BufferedReader buf = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec("hostname").getInputStream()))) {
                hostName = buf.readLine();
            } catch (Throwable ex) {
                // ignore
            }

            // Empty output counts as no answer; if the local host lookup then fails, HOST_NAME is
            // null.
            if (hostName != null && !hostName.isEmpty()) {
                hostName = hostName.trim();
            } else {
                try {
                    hostName = InetAddress.getLocalHost().getHostName();
                } catch (UnknownHostException ex) {
                    hostName = null;
                }
            }
        } else {
            hostName = hostName.trim();
        }
        HOST_NAME = hostName;
    }
}
