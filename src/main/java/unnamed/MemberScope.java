/*
 * Lookup contract for what a scope contributes: sets of function, variable and classifier names,
 * lookups of one name at a given location, and a listing filtered by descriptor kind and a name
 * predicate.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public interface MemberScope {
    ArticleMetadataSizeCompanion DEFAULT_SCOPE = ArticleMetadataSizeCompanion.DEFAULT;

    Set getFunctionNames();

    Set getVariableNames();

    ReaderContext getContributedClassifier(Name name, LookupLocation location);

    Collection getContributedVariables(Name name, LookupLocation location);

    Collection getContributedFunctions(Name name, LookupLocation location);

    Collection getContributedDescriptors(DescriptorKindFilter kindFilter, Function1 nameFilter);

    Set getClassifierNames();
}
