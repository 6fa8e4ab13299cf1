/*
 * Reads /proc/self/status and returns the number on the first line matching "VmRSS:", multiplied
 * by 1000, as a Double. It returns null when the file fails the FileChecks readability or
 * existence checks, when no line matches, or when the number does not parse. Every file access
 * goes through FileChecks with the dispatcher.
 */
package unnamed;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class ProcessMemoryReader implements MetricSource {
    /**
     * /proc/self resolves to the status of whichever process reads it.
     */
    public static final File PROC_STATUS_FILE = new File("/proc/self/status");
    public final File statusFile;
    public final Logger22 dispatcher;

    public ProcessMemoryReader(Logger22 dispatcher) {
        ProcessMemoryReader.PROC_STATUS_FILE.getClass();
        dispatcher.getClass();
        statusFile = ProcessMemoryReader.PROC_STATUS_FILE;
        this.dispatcher = dispatcher;
    }

    // Resident set size from the VmRSS line, reported in kB.
    @Override
    public final Double getValue() {
        File statusFile = this.statusFile;
        Logger22 dispatcher = this.dispatcher;
        // If either check fails, no read happens and the method returns null.
        if (FileChecks.canReadSafely(statusFile, dispatcher) && FileChecks.existsSafely(statusFile, dispatcher)) {
            Charset charset = Charsets.UTF_8;
            charset.getClass();
            Iterable iterable;
            // The same checks run again just before the read; a failure here leaves iterable null
            // and the result null.
            if (FileChecks.canReadSafely(statusFile, dispatcher) && FileChecks.existsSafely(statusFile, dispatcher)) {
                iterable = (List) FileChecks.readLinesSafely(statusFile, null, dispatcher, new CharsetLineReader(0, charset));
            } else {
                iterable = null;
            }
            Double value;
            if (iterable != null) {
                Iterator iterator = iterable.iterator();
                Object o;
                // The scan stops at the first line for which the check against "VmRSS:" holds; if
                // none does, o ends as null.
                do {
                    if (!iterator.hasNext()) {
                        o = null;
                        break;
                    }
                    o = iterator.next();
                } while (!kotlin.text.b.q((String) o, "VmRSS:", false));
                String line = (String) o;
                if (line != null) {
                    String withoutPrefix = StringsKt.d0(StringsKt.N(line, "VmRSS:")).toString();
                    if (withoutPrefix != null) {
                        String number = StringsKt.d0(StringsKt.O(withoutPrefix, "kB")).toString();
                        if (number != null) {
                            // A null from parseDoubleOrNull makes the method return null.
                            value = NumberParsing.parseDoubleOrNull(number);
                        } else {
                            value = null;
                        }
                    } else {
                        value = null;
                    }
                } else {
                    value = null;
                }
            } else {
                value = null;
            }
            if (value != null) {
                // A parsed value of 123456.0 is returned as 123456000.0.
                return value * 1000.0;
            }
        }
        return null;
    }
}
