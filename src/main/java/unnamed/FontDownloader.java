/*
 * Builds and runs an OkHttp request for a book or font package download and returns the response
 * body as a stream. buildRequest picks the URL. A font package is first resolved through an API
 * call that yields its URL. Any other download gets a zip path built from docId and filePath, with
 * the session's access token as a query parameter. openStream executes that request through the
 * Firebase performance wrapper, turns each failure into a ServiceException2 with a numeric code,
 * and rethrows it unchecked.
 */
package unnamed;

import android.net.Uri;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.InputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class FontDownloader {
    public final OkHttpClient client;
    public final DownloadRequest request;

    public FontDownloader(DownloadRequest downloadRequest, OkHttpClient client) {
        this.request = downloadRequest;
        this.client = client;
    }

    public final Request buildRequest() throws ServiceException2 {
        String url;
        // True when the configured API host equals this fixed host; on that host the Authorization
        // header below is never added.
        boolean equals = "api.bookservice.example".equals(ApiUtils.host);
        if (this.request.isFontPackage()) {
            DownloadRequest downloadRequest = this.request;
            String fontPackage = downloadRequest.fontPackage;
            ApiRequest3 docRequest = new DocumentRequestBuilder("epubs/font_package", FontPackageResponse.class, false);
            docRequest.addParam(fontPackage, "name");
            // execute is called and its result read at once, so buildRequest waits for this call
            // before building anything.
            ApiCall call = ApiUtils.get(docRequest).execute();
            if (!call.success) {
                FailureInformation failure = call.failure;
                // Connection failures start at 10003 and others at 10005. A status in the failure
                // data overrides either one with its own code.
                int errorCode = failure.isConnectionError() ? 10003 : 10005;
                ApiStatus status = failure.data;
                if (status != null) {
                    errorCode = status.getCode();
                }
                StringBuilder errorBuilder = new StringBuilder("request for font package ");
                errorBuilder.append(downloadRequest.fontPackage);
                errorBuilder.append(" status code ");
                errorBuilder.append(errorCode);
                errorBuilder.append("; failed with reason ");
                errorBuilder.append(FailureInformation.reasonName(failure.reason));
                Logger.logDebugWithTag("DownloadStreamBuilder", errorBuilder.toString());
                // The thrown exception carries the same reason name that was logged.
                throw new ServiceException2(errorCode, FailureInformation.reasonName(failure.reason));
            }
            url = ((FontPackageResponse) call.result).getUrl();
        } else {
            Uri.Builder uriBuilder = new Uri.Builder();
            String filePath = this.request.filePath;
            String fileName = filePath != null ? filePath : "book";
            uriBuilder.scheme(ApiUtils.scheme).encodedAuthority(ApiUtils.host).appendPath("scepub").appendPath(String.valueOf(this.request.docId)).appendPath(fileName.concat(".zip")).appendQueryParameter("token", this.request.session.getAccessToken());
            url = uriBuilder.build().toString();
        }

        // The query may carry an access token, so it is left out of the log
        Logger.logDebugWithTag("DownloadStreamBuilder", "url = " + Uri.parse(url).buildUpon().clearQuery().build());
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
        // Font package URLs never get the Authorization header; like the API client's requests, the zip gets it only
        // when both basic-auth overrides are set.
        if (!equals && !this.request.isFontPackage() && ApiUtils.authUsername != null && ApiUtils.authPassword != null) {
            builder.header("Authorization", Credentials.basic(ApiUtils.authUsername, ApiUtils.authPassword));
        }
        return builder.build();
    }

    public final InputStream openStream() {
        try {
            DownloadRequest downloadRequest = this.request;
            Logger.logDebugWithTag("DownloadStreamBuilder", "execute(), docId = " + downloadRequest.docId + "; filePath = " + downloadRequest.filePath + "; fontPackage = " + downloadRequest.fontPackage);
            try {
                Response response = FirebasePerfOkHttpClient.execute(this.client.newCall(this.buildRequest()));
                // A non-2xx response or a missing body maps a 401 to 10008 and any other code to
                // 10005.
                if (!response.isSuccessful() || response.body() == null) {
                    Logger.logError("DownloadStreamBuilder", "ServerCode: " + response.code() + " Body: " + response.body().string());
                    int errorCode = response.code() == 401 ? 10008 : 10005;
                    throw new ServiceException2(errorCode, response.message());
                } else {
                    // The body stream is returned open; the caller owns it and must close it to
                    // release the connection.
                    return response.body().byteStream();
                }
            } catch (SocketTimeoutException e) {
                Logger.logErrorReport(e, "DownloadStreamBuilder", "timeout exception");
                throw new ServiceException2(10004, e.getMessage());
            } catch (UnknownHostException | SocketException | SSLException e) {
                Throwable cause = e;
                Logger.logErrorReport(cause, "DownloadStreamBuilder", "no internet exception");
                throw new ServiceException2(10002, cause.getMessage());
            } catch (ServiceException2 exception) {
                Logger.logErrorReport(exception, "DownloadStreamBuilder", "Error downloading document");
                throw exception;
            } catch (Exception e) {
                Logger.logErrorReport(e, "DownloadStreamBuilder", "Unexpected error downloading document");
                throw new ServiceException2(10005, e.getMessage());
            }
        } catch (Throwable throwable) {
            // This lets the checked exceptions above leave openStream, which declares none.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no check happens and thrown leaves unchanged. The
        // RuntimeException return type only lets callers write throw; the method never returns
        // normally.
        throw (T) thrown;
    }
}
