package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Library twin, left out of the build: okio ForwardingFileSystem (listRecursively path mapping).
 * Moved word for word out of the merged switch class DispatchingFunction2 (kind 25); no app file constructs this kind.
 */
public final class ForwardingFileSystem implements Function1 {
    public final int caseId;
    public final Object target;

    public ForwardingFileSystem(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        switch (this.caseId) {
            case 25:
                // The path is passed on with the fixed operation name "listRecursively".
                return ((PathResultHandler) this.target).onPathResult((FilePath) p0, "listRecursively");
        }
        // The other kinds stay in DispatchingFunction2.
        return null;
    }
}
