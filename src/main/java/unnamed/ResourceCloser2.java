/*
 * Releases one wrapped resource in the way its kind selects, so that different resources can be
 * handled as a single Closeable. It also describes failed HTTP responses. The no-argument
 * constructor wraps a new nowrap Inflater under kind 4. describeFailure treats the resource as an
 * HttpURLConnection and returns null for a 2xx code; otherwise it returns a message with the URL,
 * the code and the error body.
 */
package unnamed;

import android.database.Cursor;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.zip.Inflater;

public final class ResourceCloser2 implements Closeable {
    public final int kind;
    public final Object resource;

    public ResourceCloser2() {
        kind = 4;
        resource = new Inflater(true);
    }

    public ResourceCloser2(int kind, Object resource) {
        this.kind = kind;
        this.resource = resource;
    }

    public static String readErrorStream(HttpURLConnection connection) throws IOException {
        // When getErrorStream gives null, building the reader throws NullPointerException, and
        // describeFailure catches that.
        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
        StringBuilder builder = new StringBuilder();
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line gets a trailing newline, so a non-empty body always ends with one.
                builder.append(line).append('\n');
            }
        } finally {
            try {
                reader.close();
            } catch (Exception ignored) {
            }
        }
        return builder.toString();
    }

    public String describeFailure() {
        HttpURLConnection connection = (HttpURLConnection) resource;
        boolean success = false;
        try {
            // Integer division maps 200 to 299 onto 2. For example, 404 / 100 is 4, so the method
            // goes on to build the failure message.
            success = connection.getResponseCode() / 100 == 2;
        } catch (IOException ignored) {
        } catch (NullPointerException exception) {
            xla.c("get error failed ", exception);
            return exception.getMessage();
        }
        // An IOException above leaves success false, so the message is still attempted and may
        // fail the same way below.
        if (success) {
            return null;
        }
        try {
            return "Unable to fetch " + connection.getURL() + ". Failed with " + connection.getResponseCode() + "\n" + readErrorStream(connection);
        } catch (IOException | NullPointerException exception) {
            xla.c("get error failed ", exception);
            return exception.getMessage();
        }
    }

    @Override
    public final void close() {
        // Checked exceptions from the wrapped resources are rethrown unchanged.
        try {
            // Kind 2 disconnects instead of closing. Any kind outside 0 to 3, including the
            // default 4, ends the Inflater, which frees its native memory.
            switch (kind) {
                case 0:
                    ((pj) resource).close();
                    break;
                case 1:
                    ((Cursor) resource).close();
                    break;
                case 2:
                    ((HttpURLConnection) resource).disconnect();
                    break;
                case 3:
                    ((z06) resource).close();
                    break;
                default:
                    ((Inflater) resource).end();
                    break;
            }
        } catch (Throwable error) {
            // rethrow uses an unchecked generic cast, so checked exceptions leave close unchanged
            // even though close declares none.
            throw rethrow(error);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
