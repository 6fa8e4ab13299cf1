/*
 * Opens a URI-backed resource either over HTTP or through the java.nio file system. For http and
 * https schemes, matched case-insensitively, it opens a URLConnection wrapped by the FS and
 * Firebase Performance instrumentation calls and applies each open option to it. It then returns
 * the connection's input stream, either raw or as a channel. Every other scheme goes through
 * getPath and Files. origin must be a URI, or the casts throw ClassCastException.
 */
package unnamed;

import com.fullstory.FS;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLConnection;
import java.nio.channels.Channel;
import java.nio.channels.Channels;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

public final class HttpAwarePath extends ResourceOrigin {
    public HttpAwarePath(Object origin) {
        super(origin);
    }

    @Override // unnamed.ResourceOrigin
    public final Channel openChannel(OpenOption... options) throws IOException {
        URI originalUri = (URI) this.origin;
        String scheme = originalUri.getScheme();
        // A URI with no scheme has a null scheme, which neither equalsIgnoreCase call matches, so
        // relative URIs take the file branch.
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return Files.newByteChannel(getPath(), options);
        }
        URLConnection openConnection = (URLConnection) FirebasePerfUrlConnection.instrument(FS.urlconnection_wrapInstance(originalUri.toURL()
                .openConnection()));
        // options is null only when a caller passes a null array explicitly; an empty varargs call
        // reaches the loop and applies nothing.
        if (options != null) {
            Stream.of(options).forEach(new ConnectionOptionApplier(this, openConnection));
        }
        return Channels.newChannel(openConnection.getInputStream());
    }

    @Override // unnamed.ResourceOrigin
    public final InputStream openStream(OpenOption... options) throws IOException {
        URI originalUri = (URI) this.origin;
        String scheme = originalUri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return Files.newInputStream(getPath(), options);
        }
        URLConnection openConnection = (URLConnection) FirebasePerfUrlConnection.instrument(FS.urlconnection_wrapInstance(originalUri.toURL()
                .openConnection()));
        if (options != null) {
            Stream.of(options).forEach(new ConnectionOptionApplier(this, openConnection));
        }
        return openConnection.getInputStream();
    }

    @Override // unnamed.ResourceOrigin
    public final File getFile() {
        // Uses the same Paths.get conversion of the URI as getPath.
        return getPath().toFile();
    }

    @Override // unnamed.ResourceOrigin
    public final Path getPath() {
        return Paths.get((URI) origin);
    }
}
