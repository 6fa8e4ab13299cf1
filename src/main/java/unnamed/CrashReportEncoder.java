/*
 * Singleton encoder that writes a crash execution record to a DataWriter as five named fields:
 * threads, exception, appExitInfo, signal and binaries.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class CrashReportEncoder
    implements Encoder
{

    public static final CrashReportEncoder INSTANCE = new CrashReportEncoder();
    public static final FieldDescriptor THREADS = FieldDescriptor.create("threads");
    public static final FieldDescriptor EXCEPTION = FieldDescriptor.create("exception");
    public static final FieldDescriptor APP_EXIT_INFO = FieldDescriptor.create("appExitInfo");
    public static final FieldDescriptor SIGNAL = FieldDescriptor.create("signal");
    public static final FieldDescriptor BINARIES = FieldDescriptor.create("binaries");

    /**
     * obj must be a CrashExecutionData and target a DataWriter, otherwise the casts throw
     * ClassCastException; fields are written in the fixed order of the descriptors above.
     */
    @Override
    public final void encode(Object obj, Object target)
        throws IOException
    {
        CrashExecution execution = (CrashExecution)obj;
        DataWriter writer = (DataWriter)target;
        List threads = ((CrashExecutionData)execution).threads;
        writer.write(THREADS, threads);
        CrashExecutionData data = (CrashExecutionData)execution;
        CrashException exception = data.exception;
        writer.write(EXCEPTION, exception);
        writer.write(APP_EXIT_INFO, data.appExitInfo);
        writer.write(SIGNAL, data.signal);
        writer.write(BINARIES, data.binaries);
    }
}
