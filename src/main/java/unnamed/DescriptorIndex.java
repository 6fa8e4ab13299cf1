/*
 * Lookup surface over classifiers, functions and properties keyed by fsb names, plus the set of
 * available names for each kind.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public interface DescriptorIndex {
    Set getClassNames();

    ltd getClassifier(fsb name);

    Collection getFunctions(fsb name);

    ftd getProperty(fsb name);

    Set getFunctionNames();

    Set getPropertyNames();
}
