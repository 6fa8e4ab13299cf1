/*
 * Builds a display name for a classifier chosen by kind: kind 0 looks up the class registered
 * under DefaultProvider3.COLLECTION through classId, and any other kind looks up the class named
 * "Array". The found class is formatted with the receiver's name style, then passed with a
 * matching literal name to StringsKt.Z, whose result invoke returns.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class ClassifierNameProvider implements Function0
{
    public final int kind;
    public final ReflectConstants receiver;
    public final PackageFragmentProvider classId;
    
    public ClassifierNameProvider(final ReflectConstants receiver, final PackageFragmentProvider classId, final int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.classId = classId;
    }
    
    @Override
    public final Object invoke() {
        // Only 0 is checked explicitly, so every other kind value falls to the "Array" lookup.
        switch (this.kind) {
            case 0: {
                final NameStyle nameStyle = this.receiver.getNameStyle();
                return StringsKt.Z(nameStyle.format(this.classId.getClassByFqName(DefaultProvider3.COLLECTION), this.receiver), "Collection");
            }
            default: {
                return StringsKt.Z(this.receiver.getNameStyle().format(this.classId.getClassByName("Array"), this.receiver), "Array");
            }
        }
    }
}
