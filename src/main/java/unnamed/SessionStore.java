/*
 * Contract exposing a session's upload status, stored data, size, backing file and configuration,
 * with setters for timestamp and payload and an executor beyond what ExecutorHost gives.
 */
package unnamed;

import com.datadog.android.api.context.DatadogContext;
import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

public interface SessionStore extends ExecutorHost {
    Long getLastId();

    UploadStatus getStatus();

    PayloadBundle getBundle();

    List getItems();

    void setTimestamp(long timestamp);

    void setPayload(byte[] payload);

    boolean isReady();

    long getSizeBytes();

    DatadogContext buildContext(Set set);

    SessionCache getStore();

    File getFile();

    long getTimeMillis();

    ConfigOptions getOptions();

    ExecutorService getExecutor();
}
