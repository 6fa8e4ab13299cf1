package unnamed;

import com.datadog.android.api.context.DatadogContext;
import java.util.List;

/**
 * A [RequestData] objects factory.
 */
public interface ItemFactory {

    /**
     * Creates a new [RequestData] for the provided information.
     * @param datadogContext the context
     * @param executionContext the execution context
     * @param content the content
     *
     * @return a new [RequestData] object.
     */
    RequestData create(
        DatadogContext datadogContext,
        RequestExecutionContext executionContext,
        List content
    );
}
