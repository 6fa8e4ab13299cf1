/*
 * Loads a list of definitions into a service store. registerAll first walks the includes through a
 * stack, collecting each distinct definition once in a LinkedHashSet. For each collected
 * definition it then copies the key-to-factory mappings into the instance registry, records eager
 * instances by definition hash code and adds its scopes to the scope registry. allowRedefinition
 * is always true here, so existing keys are replaced. Any throwable is rethrown unchecked.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry that stores the instances of {@link Definition definitions}.
 */
public final class DefinitionRegistry {
    public final MixedServiceHost store = new MixedServiceHost(4);

    /**
     * Whether an existing definition may be replaced.
     */
    public final boolean allowRedefinition;

    public DefinitionRegistry() {
        allowRedefinition = true;
    }

    /**
     * Registers the given definitions together with all definitions they include.
     */
    public final void registerAll(List definitions) {
        try {
            MixedServiceHost store = this.store;
            LinkedHashSet seenDefinitions = new LinkedHashSet<>();
            ListWrapper depsFirst = new ListWrapper(new CollectionAdapter(definitions));
            // The stack starts with the given list. Each pop that is new to the set pushes its
            // not-yet-seen includes, so shared includes and cycles are handled once and each
            // definition enters the set before its includes.
            while (!depsFirst.isEmpty()) {
                Definition curDef = (Definition) depsFirst.removeLast();
                // A definition reached twice, through different parents, is skipped here.
                if (!seenDefinitions.add(curDef)) {
                    continue;
                }
                ArrayList includes = curDef.includes;
                Iterator iterator = new ReversedListView(includes).iterator();
                while (true) {
                    ListIterator delegate = (ListIterator) ((ReversedIterator) iterator).delegate;
                    if (!delegate.hasPrevious()) {
                        break;
                    }
                    Definition childDef = (Definition) delegate.previous();
                    if (!seenDefinitions.contains(childDef)) {
                        depsFirst.addLast(childDef);
                    }
                }
            }
            InstanceRegistry registry = (InstanceRegistry) store.instanceRegistry;
            ConcurrentHashMap targetStore = (ConcurrentHashMap) registry.instancesByHash;
            for (Definition definition : (LinkedHashSet<Definition>) seenDefinitions) {
                for (Map.Entry entry : (Set<Map.Entry>) definition.mappings.entrySet()) {
                    String key = (String) entry.getKey();
                    InstanceFactory instance = (InstanceFactory) entry.getValue();
                    FactoryDefinition factory = instance.definition;
                    ConcurrentHashMap beanStore = (ConcurrentHashMap) registry.instances;
                    // An existing key throws ContainerException when redefinition is off.
                    // Otherwise the eager entry whose definition equals the new factory is looked
                    // up and removed by that factory's hash code.
                    if ((InstanceFactory) beanStore.get(key) != null) {
                        if (!allowRedefinition) {
                            throw new ContainerException("Already existing definition for " + factory + " at " + key, 2);
                        }
                        // Leftover of a warning log call.
                        factory.toString();
                        LogLevel.NONE.compareTo(LogLevel.WARNING);
                        Iterator iterator = ((Iterable) targetStore.values()).iterator();
                        Object oldValue;
                        // Scans the values until one has an equal definition, leaving oldValue
                        // null when none matches.
                        do {
                            if (!iterator.hasNext()) {
                                oldValue = null;
                                break;
                            }
                            oldValue = iterator.next();
                        } while (!((InstanceFactory) oldValue).definition.equals(factory));
                        if ((InstanceFactory) oldValue != null) {
                            targetStore.remove(Integer.valueOf(factory.hashCode()));
                        }
                    }
                    // Leftover of a debug log call.
                    factory.toString();
                    LogLevel.NONE.compareTo(LogLevel.DEBUG);
                    // The new factory replaces any earlier one stored for this key.
                    beanStore.put(key, instance);
                }
                for (InstanceFactory definedBean : (LinkedHashSet<InstanceFactory>) definition.eagerInstances) {
                    // Eager instances are keyed by their definition's hash code, so two eager
                    // factories with the same hash keep only the last one.
                    targetStore.put(definedBean.definition.hashCode(), definedBean);
                }
            }
            ScopeRegistry scopeRegistry = (ScopeRegistry) store.scopeRegistry;
            // Scopes from every collected definition are merged in a second pass, and the set
            // keeps repeated scopes only once.
            for (Definition definition : (LinkedHashSet<Definition>) seenDefinitions) {
                ((Set) scopeRegistry.scopeDefinitions).addAll(definition.scopes);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any throwable, checked or not, without declaring or wrapping it. The return type
     * only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
