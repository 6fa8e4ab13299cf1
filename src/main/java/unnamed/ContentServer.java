/*
 * Serves reader content to a local web view over loopback URLs that carry a document id and a
 * random secret generated for the running process. buildUrl produces those URLs. handleRequest
 * parses an incoming path and rejects it unless it matches the pattern and carries this process's
 * secret. It then either opens a bundled asset for a fixed list of viewer files and font prefixes,
 * or opens a file under the document's directory or the cache directory. When the document has a
 * key, the file is decrypted as it is read. appContext must be set before any request is handled,
 * and the handled failures come back as ServerResponse codes.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;

public abstract class ContentServer {
    /**
     * Document keys cached by id and filled from stored keys on first use. Because
     * ConcurrentHashMap rejects null values, a missing key is never stored.
     */
    public static final ConcurrentHashMap documentKeys = new ConcurrentHashMap();
    /**
     * Generated once per process, so URLs built before a restart no longer pass the secret check
     * afterwards.
     */
    public static final long secret = new SecureRandom().nextLong();
    public static Context appContext;

    public static final ThreadLocalFactory patternHolder = new ThreadLocalFactory(6);

    public static String buildUrl(String path, int documentId, boolean pathOnly) {
        // An empty path returns null, while a failure to build the URI returns the empty string.
        // Callers must handle both.
        if (!path.isEmpty()) {
            // A leading slash is added when missing: "ch1.html" with id 7 becomes
            // /7/{secret}/ch1.html.
            String rewrittenPath = path.charAt(0) != '/' ? "/" + path : path;
            Locale locale = Locale.US;
            // "/{documentId}/{secret}/{path}": the form handleRequest's pattern reads back (document id, then secret).
            String resultPath = new StringBuilder().append("/").append(documentId).append("/").append(secret).append(rewrittenPath).toString();

            if (pathOnly) {
                return resultPath;
            } else {
                String resultUrl;
                try {
                    resultUrl = new URI("http", null, "127.0.0.1", 12345, resultPath, null, null).toString();
                } catch (URISyntaxException uriException) {
                    Logger.logErrorReport(uriException, "Reader-ContentServer", "Unable to generate URL for content");
                    return "";
                }
                Logger.logInfoWithTag("Reader-ContentServer", "Generated URL: " + resultUrl);
                return resultUrl;
            }
        } else {
            ErrorReporter.logError("Path must not be empty");
            return null;
        }
    }

    public static ServerResponse handleRequest(String uri) {
        String extension;
        // A null uri gives a null extension. A uri with no extension gives "". Otherwise the
        // extension is the text after the dot that commons-io identifies as the extension
        // separator.
        if (uri == null) {
            char separator = org.apache.commons.io.FilenameUtils.EXTENSION_SEPARATOR;
            extension = null;
        } else {
            int pos = org.apache.commons.io.FilenameUtils.indexOfExtension(uri);
            if (pos == -1) {
                extension = "";
            } else {
                extension = uri.substring(pos + 1);
            }
        }

        String mimeType;
        if ("html".equalsIgnoreCase(extension)) {
            mimeType = "text/html";
        } else if ("css".equalsIgnoreCase(extension)) {
            mimeType = "text/css";
        } else if ("js".equalsIgnoreCase(extension) || "json".equalsIgnoreCase(extension)) {
            mimeType = "text/javascript";
        } else {
            mimeType = "application/octet-stream";
        }

        Logger.logInfoWithTag("Reader-ContentServer",
                new StringBuilder().append("Received request for uri: '").append(uri).append("', extension: '").append(extension).append("', MIME type: '")
                        .append(mimeType).append("'").toString());

        // A null uri skips the matcher and is rejected as illegal below.
        Matcher matcher = uri == null ? null : ((Pattern) patternHolder.get()).matcher(uri);

        if (matcher == null || !matcher.matches()) {
            Logger.logWarningWithTag("Reader-ContentServer", "Illegal request received - incorrect URL format, uri = " + uri);
            return new ServerResponse(2, "Illegal request");
        }

        int documentId;
        long receivedSecret;
        try {
            // An id beyond the int range or a secret beyond the long range throws
            // NumberFormatException and is rejected as illegal.
            documentId = Integer.parseInt(matcher.group(1));
            receivedSecret = Long.parseLong(matcher.group(2));
        } catch (NumberFormatException nfex) {
            Logger.logWarningWithTag("Reader-ContentServer", "Illegal request received - numbers failed to parse");
            return new ServerResponse(2, "Illegal request");
        }

        if (receivedSecret != secret) {
            Logger.logWarningWithTag("Reader-ContentServer", "Illegal request received - bad secret");
            return new ServerResponse(2, "Illegal request");
        }

        // Group 3 is the content path that follows the id and secret, and it is matched against
        // the asset allow-list below.
        String contentPath = matcher.group(3);

        // Viewer shell files are matched by suffix and two font prefixes by start, and all of them
        // are served from the app's assets rather than document storage.
        if (contentPath.endsWith("/mobile_app_android.html") ||
            contentPath.endsWith("/mobile_app.js") ||
            contentPath.endsWith("/reflow_logic.js") ||
            contentPath.endsWith("/mobile_app.css") ||
            contentPath.endsWith("/android.js") ||
            contentPath.endsWith("/note-icon.ttf") ||
            contentPath.startsWith("/fonts/local/") ||
            contentPath.startsWith("/fonts/app/") ||
            contentPath.endsWith("/ic_book_loading_outline.png") ||
            contentPath.endsWith("/ic_book_loading_fill.png") ||
            contentPath.endsWith("/gr_er_chapterfailsload_md.png") ||
            contentPath.endsWith("/gr_er_chapterfailsload_nighttheme_md.png") ||
            contentPath.endsWith("/gr_er_chapterfailsload_sepiatheme_md.png") ||
            contentPath.endsWith("/gr_er_unavailableoffline_md.png") ||
            contentPath.endsWith("/gr_er_unavailableoffline_nighttheme_md.png") ||
            contentPath.endsWith("/gr_er_unavailableoffline_sepiatheme_md.png")) {

            Logger.logInfoWithTag("Reader-ContentServer", "Serving local asset: " + contentPath);

            AssetManager assetManager = appContext.getAssets();
            InputStream inputStream;

            try {
                if (contentPath.startsWith("/fonts/app/")) {
                    // "/fonts/app/x.ttf" is opened as "font/x.ttf". Other allow-listed paths gain
                    // an "mpub" prefix, so "/mobile_app.js" becomes "mpub/mobile_app.js".
                    contentPath = contentPath.replace("/fonts/app/", "font/");
                    Logger.logInfoWithTag("Reader-ContentServer", "Serving local asset by replacing path: " + contentPath);
                    inputStream = assetManager.open(contentPath);
                } else {
                    inputStream = assetManager.open("mpub" + contentPath);
                }
                return new ServerResponse(inputStream, mimeType);
            } catch (IOException ioex) {
                Logger.logErrorReport(ioex, "Reader-ContentServer", "Failed to open viewer asset");
                return new ServerResponse(1, "Failed to open viewer asset");
            }
        } else {
            try {
                // Font paths outside the two asset prefixes are read from the document cache
                // directory instead of the document's own directory.
                boolean isDynamicFont = contentPath.startsWith("/fonts/") && !contentPath.startsWith("/fonts/local/") && !contentPath.startsWith("/fonts/app/");
                File baseDirectory = isDynamicFont ? ResultUtils.documentCacheDir(appContext) : ResultUtils.fileHolderFor(documentId, appContext).file;
                File requestedFile = new File(baseDirectory, contentPath);

                // Canonical paths catch escapes through ".." or links. For example, "/../other/x"
                // resolves outside the base directory and is refused.
                if (!isWithinDirectory(baseDirectory, requestedFile)) {
                    Logger.logWarningWithTag("Reader-ContentServer", "Illegal request received - path outside of base directory, uri = " + uri);
                    return new ServerResponse(2, "Illegal request");
                }

                Logger.logDebugWithTag("Reader-ContentServer", "Serving server file at path: " + requestedFile.getAbsolutePath());

                // A root page has only its leading slash, so "/index.html" is root while
                // "/ch/1.html" is not. Root pages and dynamic fonts are served unencrypted even
                // when a key exists.
                boolean isRootPage = contentPath.lastIndexOf("/") == 0;
                String key = (String) documentKeys.get(documentId);

                // The stored key is looked up only on a cache miss. Documents without a key are
                // looked up again on every request.
                if (key == null && (key = DocumentKeys.storedKeyFor(documentId)) != null) {
                    documentKeys.put(documentId, key);
                }

                boolean useDecryption = !isRootPage && !isDynamicFont && key != null;
                InputStream inputStream;

                if (useDecryption) {
                    Logger.logDebugWithTag("Reader-ContentServer", "Serving encrypted document file");

                    try {
                        // keeps the multi-catch below legal; the cipher factory does not declare this exception
                        if (false) {
                            throw (InvalidAlgorithmParameterException) null;
                        }
                        // Only failures in setting up the cipher are caught here. Bytes are
                        // decrypted as the response stream is consumed.
                        Cipher decryptCipher = DocumentKeys.decryptCipher(key);
                        inputStream = new BufferedInputStream(new CipherInputStream(new FileInputStream(requestedFile), decryptCipher));
                        return new ServerResponse(inputStream, mimeType);
                    } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException fail) {
                        Logger.logErrorReport(fail, "Reader-ContentServer", "Error decrypting content");
                        return new ServerResponse(1, "Internal error");
                    }
                } else {
                    Logger.logDebugWithTag("Reader-ContentServer", "Serving unencrypted document file");
                    inputStream = new BufferedInputStream(new FileInputStream(requestedFile));
                    return new ServerResponse(inputStream, mimeType);
                }
            } catch (FileNotFoundException fex) {
                // Both the encrypted and the plain branch reach this handler when the file is
                // missing, and both return code 4.
                Logger.logFatalTagged("Reader-ContentServer", "File not found - this should never be the case: " + uri);
                return new ServerResponse(4, "File not found");
            }
        }
    }

    private static boolean isWithinDirectory(File baseDirectory, File file) {
        try {
            String basePath = baseDirectory.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // A trailing separator is added so that a base of /data/doc1 does not accept
            // /data/doc10/x. A path equal to the base itself is allowed.
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.equals(basePath) || filePath.startsWith(prefix);
        } catch (IOException ioex) {
            // If canonicalization fails, the request is refused rather than served.
            return false;
        }
    }
}
