/*
 * Builds a fixed map that ranks visibility kinds: private-to-this and private get 0, internal and
 * protected get 1, and public gets 2. The numbers rise from private to public.
 */
package unnamed;

public abstract class PriorityTable {
    public static final LinkedHashMapStore priorities;

    static {
        LinkedHashMapStore linkedHashMapStore = new LinkedHashMapStore();
        PrivateToThisModifier privateToThisModifier = PrivateToThisModifier.PRIVATE_TO_THIS;
        // Boxed values are shared between kinds that have the same rank.
        Integer num = 0;
        linkedHashMapStore.put(privateToThisModifier, num);
        linkedHashMapStore.put(PrivateVisibility.PRIVATE, num);
        InternalVisibility internalVisibility = InternalVisibility.INTERNAL;
        Integer num2 = 1;
        linkedHashMapStore.put(internalVisibility, num2);
        linkedHashMapStore.put(ProtectedVisibility.PROTECTED, num2);
        linkedHashMapStore.put(PublicVisibility.PUBLIC, 2);
        priorities = linkedHashMapStore.build();
    }
}
