/*
 * Loads a local file as a disk-level result without suspending, pairing a file response body with
 * a MIME type looked up from the file name.
 */
package unnamed;

import android.webkit.MimeTypeMap;

import java.io.File;

import kotlin.text.StringsKt;
import kotlin.coroutines.Continuation;

public final class LocalFileDataSource implements AsyncSource {
    public final File file;

    public LocalFileDataSource(File file) {
        this.file = file;
    }

    @Override
    public final Object load(Continuation continuation) {
        String separator = FilePath.SEPARATOR;
        File file = this.file;
        FilePath filePath = SharedCallbacks.fromFile(file);
        FileResponseBody fileResponseBody = new FileResponseBody(filePath, PackageMapper.SYSTEM, null, null);
        MimeTypeMap singleton = MimeTypeMap.getSingleton();
        String name = file.getName();
        name.getClass();
        // getMimeTypeFromExtension returns null when the text from StringsKt.W maps to no known
        // type, so the MIME type may be null.
        return new ItemKey(fileResponseBody, singleton.getMimeTypeFromExtension(StringsKt.W('.', name, "")), CacheLevel.DISK);
    }
}
