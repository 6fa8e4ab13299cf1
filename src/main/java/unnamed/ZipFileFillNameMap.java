package unnamed;

import java.util.function.Consumer;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;

/**
 * Library twin, left out of the build: Apache Commons Compress
 * org.apache.commons.compress.archivers.zip.ZipFile's fillNameMap lambda (each entry added to the
 * name map). Moved word for word out of the union class TaggedConsumer (its default branch, which
 * nothing constructs; the app builds only kind 0).
 */
public final class ZipFileFillNameMap implements Consumer
{
    public final Object target;
    public ZipFileFillNameMap(Object target) {
        this.target = target;
    }

    @Override
    public final void accept(Object msg) {
        // Every kind other than 0 or 1 takes this branch.
        ZipArchiveEntry list2 = (ZipArchiveEntry)msg;
        ZipFile.a((ZipFile)this.target, list2);
    }
}
