/*
 * Decides whether a request record passes a filter built from optional host, path and query
 * matchers and a set of required headers; sampleRates goes to FilterBase.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public final class RequestMatcherFilter extends FilterBase {
    public final ValueMatcher hostMatcher;
    public final ValueMatcher pathMatcher;
    public final ValueMatcher queryMatcher;
    public final ReaderDelegate headerMatchers;

    public RequestMatcherFilter(String host, String path, String query, Map headers, ProbabilitySampler sampleRates) {
        super(sampleRates);

        // A null result from parseMatcher is treated by accepts() as matching any value.
        this.hostMatcher = UiHelpers2LibraryTwin.parseMatcher(host);
        this.pathMatcher = UiHelpers2LibraryTwin.parseMatcher(path);
        this.queryMatcher = UiHelpers2LibraryTwin.parseMatcher(query);
        Set<Map.Entry<String, String>> entries = headers.entrySet();
        HashMap<String, ValueMatcher> newHeaders = new HashMap<>();
        for (Map.Entry<String, String> entry : entries) {
            String key = entry.getKey();
            String value = entry.getValue();
            // values without wildcards are compared literally, the others as patterns
            if (value.indexOf('*') == -1 && value.indexOf('?') == -1) {
                newHeaders.put(key, new ValueMatcher(0, value));
            } else {
                Pattern pattern = GlobPatterns.toPattern(value);
                newHeaders.put(key, new ValueMatcher(1, pattern));
            }
        }
        this.headerMatchers = new ReaderDelegate(newHeaders);
    }

    @Override
    public final boolean accepts(RequestRecord span) {
        String host = span.request.host;
        if (!(this.hostMatcher == null || this.hostMatcher.matchesValue(host))) {
            return false;
        }
        CharSequence path = span.request.path;
        if (!(this.pathMatcher == null || this.pathMatcher.matches(path))) {
            return false;
        }
        CharSequence query = span.request.query();
        if (!(this.queryMatcher == null || this.queryMatcher.matches(query))) {
            return false;
        }
        ReaderDelegate headerMatchers = this.headerMatchers;
        HashMap<CharSequence, ValueMatcher> map = (HashMap) headerMatchers.delegate;
        // Each configured header must be present and match, and a missing header rejects the
        // record. With no headers configured, only host, path and query decide. The loop iterates
        // over a HashSet copy of the entries.
        for (Map.Entry<CharSequence, ValueMatcher> headerMatcher : new HashSet<>(map.entrySet())) {
            String value = (String) span.header(String.valueOf(headerMatcher.getKey()));
            if (value == null || !headerMatcher.getValue().matchesValue(value)) {
                return false;
            }
        }
        return true;
    }
}
