package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A raw API answer: the response's headers and body, unparsed. ApiClient answers a request whose
 * response type is this class with it (ArticleWebView reads the article HTML and its
 * Solvirel-Restriction-Level header). Header names are matched ignoring case, as HTTP has them.
 */
public final class HttpResponse {
    private final Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final byte[] body;

    public HttpResponse(Map<String, List<String>> headers, byte[] body) {
        this.headers.putAll(headers);
        this.body = body;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    /** A new stream over the body on each call. */
    public InputStream getInputStream() {
        return new ByteArrayInputStream(body);
    }
}
