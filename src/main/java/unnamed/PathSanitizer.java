/*
 * Rewrites a path so that each segment containing a digit collapses to '?'. The input is copied
 * into a StringBuilder only when the first change is needed, and the original string is returned
 * when nothing changes.
 */
package unnamed;

public final class PathSanitizer extends PathProcessor {

    // Replaces path segments that contain digits with '?', keeping short
    // version segments such as v1 or v12; whitespace is dropped unless the
    // config keeps it.
    public final String sanitize(String path) {
        if (path == null || path.isEmpty()) {
            return "/";
        }
        boolean keepWhitespace = SanitizerConfig.current.keepWhitespace;
        StringBuilder sb = null;
        int pos = 0;
        // Starts at zero and is only decremented, so it is negative at every check and any digit
        // marks the segment.
        int digitCountdown = 0;
        while (pos < path.length()) {
            int slash = path.indexOf(47, pos);
            // An empty segment from a leading or repeated slash is skipped, but the slash itself
            // is still appended below once a builder exists.
            if (slash == pos) {
                pos++;
            } else {
                int segmentEnd = slash == -1 ? path.length() : slash;
                int segmentLength = segmentEnd - pos;
                // ORing with 0x20 folds case, so a two- or three-character segment starting with
                // 'v' or 'V' and followed only by digits takes this branch.
                if (segmentLength <= 3 && segmentLength > 1 && (path.charAt(pos) | 0x20) == 118
                        && digitsOnly(path, pos + 1, segmentEnd)) {
                    if (sb != null) {
                        sb.append(path, pos, segmentEnd);
                    }
                } else {
                    // Before a builder exists, the output equals the path prefix, so the path
                    // index doubles as the output position to truncate back to.
                    int segmentStart = sb != null ? sb.length() : pos;
                    boolean hasDigit = false;
                    while (pos < segmentEnd && !hasDigit) {
                        char c = path.charAt(pos);
                        digitCountdown--;
                        hasDigit = digitCountdown < 0 && c <= '9' && c >= '0';
                        if (!hasDigit) {
                            if (Character.isWhitespace(c)) {
                                if (sb == null) {
                                    sb = new StringBuilder();
                                    sb.append(path, 0, pos);
                                }
                                // Whitespace is never kept at the very start of the output, even
                                // when the config keeps it.
                                if (keepWhitespace && sb.length() > 0) {
                                    sb.append(c);
                                }
                            } else if (sb != null) {
                                sb.append(c);
                            }
                        }
                        pos++;
                    }
                    if (hasDigit) {
                        if (sb == null) {
                            sb = new StringBuilder();
                            sb.append(path, 0, segmentStart);
                        }
                        sb.setLength(segmentStart);
                        sb.append('?');
                    }
                }
                pos = segmentEnd + 1;
            }
            if (slash != -1 && sb != null) {
                sb.append('/');
            }
        }
        // For /users/123/v2/a b, the result is /users/?/v2/ab: 123 becomes ?, v2 is kept and the
        // space is dropped. An output left empty returns /.
        return sb == null ? path : sb.length() == 0 ? "/" : sb.toString();
    }

    private static boolean digitsOnly(String path, int from, int to) {
        for (int j = from; j < to; j++) {
            char c = path.charAt(j);
            if (c > '9' || c < '0') {
                return false;
            }
        }
        return true;
    }
}
