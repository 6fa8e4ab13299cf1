/*
 * Wrapper that forwards to a delegate RouteMatcherBase, with mode choosing how. In mode 0 it
 * reports contravariant approximation as true, forwards approximatesCaptured and post-processes
 * get results with the type's declaration. Any other mode defers both approximation flags to the
 * base class and forwards get unchanged. filterAnnotations, isEmpty and prepareTopLevel forward to
 * the delegate the same way in every mode.
 */
package unnamed;

public final class SwitchableDelegate extends RouteMatcherBase {

    public final int mode;
    public final RouteMatcherBase delegate;

    public SwitchableDelegate(RouteMatcherBase secondSimpleType, int i) {
        super();
        this.mode = i;
        // Only mode 1 skips the null check, so a null delegate is accepted there and fails only
        // when a forwarding method uses it; every other non-zero mode behaves like mode 1
        // elsewhere.
        switch (i) {
            case 1:
                this.delegate = secondSimpleType;
                return;
            default:
                secondSimpleType.getClass();
                this.delegate = secondSimpleType;
                return;
        }
    }

    @Override
    public boolean approximatesCaptured() {
        // Mode 0 asks the delegate; other modes use the base class answer.
        switch (this.mode) {
            case 0:
                return this.delegate.approximatesCaptured();
            default:
                return super.approximatesCaptured();
        }
    }

    @Override
    public boolean approximatesContravariant() {
        // Mode 0 always answers true without consulting the delegate.
        switch (this.mode) {
            case 0:
                return true;
            default:
                return super.approximatesContravariant();
        }
    }

    @Override
    public final AnnotationList filterAnnotations(AnnotationList annotationList) {
        int i = this.mode;
        RouteMatcherBase routeMatcherBase = this.delegate;
        annotationList.getClass();
        // Both branches forward the same way; the argument is null-checked first.
        switch (i) {
            case 0:
                return routeMatcherBase.filterAnnotations(annotationList);
            default:
                return routeMatcherBase.filterAnnotations(annotationList);
        }
    }

    @Override
    public final m8h get(KotlinType2 kotlinType2) {
        int i = this.mode;
        RouteMatcherBase routeMatcherBase = this.delegate;
        kotlinType2.getClass();
        // In mode 0 a null delegate result stays null; otherwise it goes to hb9.r with the type's
        // declaration when that is a TextContent, else with null.
        switch (i) {
            case 0:
                m8h g = routeMatcherBase.get(kotlinType2);
                if (g == null) {
                    return null;
                }
                ClassifierRef declaration = kotlinType2.getConstructor().getDeclaration();
                return hb9.r(g, declaration instanceof TextContent ? (TextContent) declaration : null);
            default:
                return routeMatcherBase.get(kotlinType2);
        }
    }

    @Override
    public final boolean isEmpty() {
        // Forwards in every mode.
        switch (this.mode) {
            case 0:
                return this.delegate.isEmpty();
            default:
                return this.delegate.isEmpty();
        }
    }

    @Override
    public final KotlinType2 prepareTopLevel(KotlinType2 topLevelType, VarianceKind position) {
        int i = this.mode;
        RouteMatcherBase routeMatcherBase = this.delegate;
        topLevelType.getClass();
        position.getClass();
        // Both arguments are null-checked, then passed on unchanged in every mode.
        switch (i) {
            case 0:
                return routeMatcherBase.prepareTopLevel(topLevelType, position);
            default:
                return routeMatcherBase.prepareTopLevel(topLevelType, position);
        }
    }
}
