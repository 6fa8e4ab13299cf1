package unnamed;

import kotlin.jvm.functions.Function0;

public final class LazyProvider2 implements Function0 {
    public final int kind;
    public final FileFacadeClassInfo source;

    public LazyProvider2(FileFacadeClassInfo source, int i) {
        this.kind = i;
        this.source = source;
    }

    /**
     * Kind 0 wraps source in FacadeDetails; any other kind reads Kotlin metadata from
     * source.jClass.
     */
    @Override
    public final Object invoke() {
        int i = this.kind;
        FileFacadeClassInfo info = this.source;
        switch (i) {
            case 0:
                return new FacadeDetails(info);
            default:
                return AppHelpers3.readKotlinMetadata(info.jClass);
        }
    }
}
