/*
 * BiFunction that passes two Integer arguments to ZipArchiveOutputStream.a. A non-Integer argument
 * throws ClassCastException at the cast.
 */
package unnamed;

import java.util.function.BiFunction;

import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;

public final class ZipEntryCombiner implements BiFunction {
    @Override
    public final Object apply(Object obj, Object obj2) {
        return ZipArchiveOutputStream.a((Integer) obj, (Integer) obj2);
    }
}
