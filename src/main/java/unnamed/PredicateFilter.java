/*
 * Type conversion that delegates to a stored function, while the list goes to ValueHolder8.
 * convert passes the refiner to the predicate and returns what the predicate gives back.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class PredicateFilter extends ValueHolder8
{
    public final Function1 predicate;
    
    public PredicateFilter(final List list, final Function1 predicate) {
        super(list);
        this.predicate = predicate;
    }
    
    @Override
    public final KotlinType2 convert(final StorageManager refiner) {
        // The result is cast to KotlinType2, so a function that returns any other type fails here
        // with ClassCastException. The value returned is this same object.
        final KotlinType2 kotlinType2 = (KotlinType2)this.predicate.invoke(refiner);
        if (!MemberScope.isSpecialType(kotlinType2)) {
            final ReaderContext declaration = kotlinType2.getConstructor().getDeclaration();
            if (declaration == null || MemberScope.resolveOwner(declaration) == null) {
                if (!MemberScope.isTypeOf(kotlinType2, DefaultProvider3.FIRST.name) && !MemberScope.isTypeOf(kotlinType2, DefaultProvider3.SECOND.name) && !MemberScope.isTypeOf(kotlinType2, DefaultProvider3.THIRD.name)) {
                    MemberScope.isTypeOf(kotlinType2, DefaultProvider3.FOURTH.name);
                }
            }
        }
        return kotlinType2;
    }
}
