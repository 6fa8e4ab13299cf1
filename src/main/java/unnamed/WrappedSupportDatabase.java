/*
 * An open helper that delegates to another SupportOpenHelper and wraps each database returned by
 * beginTransaction in a MetadataTask. Each wrapper carries the shared callbackHelper and config.
 * The database name, close and write-ahead logging go straight to the delegate, which getDelegate
 * exposes.
 */
package unnamed;

import java.io.IOException;

public final class WrappedSupportDatabase
        implements SupportOpenHelper,
        DelegatingOpenHelper {
    public final SupportOpenHelper delegate;
    public final CoroutineScope2 callbackHelper;
    public final DocumentSinkHolder config;

    public WrappedSupportDatabase(SupportOpenHelper openHelper, CoroutineScope2 coroutineScope2, DocumentSinkHolder documentSinkHolder) {
        // openHelper and documentSinkHolder must be non-null, or the getClass calls fail here.
        // coroutineScope2 is not checked.
        openHelper.getClass();
        documentSinkHolder.getClass();
        this.delegate = openHelper;
        this.callbackHelper = coroutineScope2;
        this.config = documentSinkHolder;
    }

    @Override
    public final SupportDatabase beginTransaction() {
        SupportDatabase database = this.delegate.beginTransaction();
        // Each call creates a new wrapper around the delegate's database, all sharing the same
        // helper and config.
        return new MetadataTask(database, this.callbackHelper, this.config);
    }

    @Override
    public SupportOpenHelper getDelegate() {
        return this.delegate;
    }

    @Override
    public void close() throws IOException {
        this.delegate.close();
    }

    @Override
    public String getDatabaseName() {
        return this.delegate.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean bl) {
        this.delegate.setWriteAheadLoggingEnabled(bl);
    }
}
