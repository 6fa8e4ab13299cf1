package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Library twin, left out of the build: Compose ui-text FontFamilyResolverImpl
 * (createDefaultTypeface lambda: resolves the same request without its font family).
 * Moved word for word out of the merged switch class DispatchingFunction2 (kind 24); only the
 * library copy FontResolver.java (itself a twin) constructs this kind.
 */
public final class FontFamilyResolverImpl implements Function1 {
    public final int caseId;
    public final Object target;

    public FontFamilyResolverImpl(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        switch (this.caseId) {
            case 24:
                FontResolver fontResolver = (FontResolver) this.target;
                TypefaceLookup typefaceLookup = (TypefaceLookup) p0;
                FontWeightSpec weight = typefaceLookup.weight;
                int style = typefaceLookup.style;
                int synthesis = typefaceLookup.synthesis;
                Object key = typefaceLookup.key;
                // Resolves the same request without its font family
                return fontResolver.resolve(new TypefaceLookup(null, weight, style, synthesis, key)).getValue();
        }
        // The other kinds stay in DispatchingFunction2.
        return null;
    }
}
