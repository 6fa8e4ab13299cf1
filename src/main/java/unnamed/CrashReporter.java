/*
 * Uncaught-exception handler that sends each crash, tagged with this process name, to the reporter
 * of the owner's measurement logger.
 */
package unnamed;

import java.lang.Thread;

public final class CrashReporter implements java.lang.Thread.UncaughtExceptionHandler
    {
    public final CrashOwner owner;
    public final String processName;

    public CrashReporter(CrashOwner owner, String processName)
        {
        this.owner = owner;
        this.processName = processName;
        }

    @Override
    public final synchronized void uncaughtException(java.lang.Thread t, Throwable e)
        {
        // The provider is cast to AppMeasurementImpl, and its logger is prepared before the
        // reporter is used.
        MeasurementLog log = ((AppMeasurementImpl) owner.appMeasurementProvider).logger;
        AppMeasurementImpl.prepare(log);
        log.reporter.report(e, processName);
        }
    }
