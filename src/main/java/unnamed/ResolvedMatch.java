/*
 * Ties a ModuleHandler to the CarouselData request and the ItemContext it was matched with.
 * resolve runs module discovery for a request, and the instance methods answer questions about the
 * resulting match.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ResolvedMatch {
    public final ModuleHandler element;
    public final CarouselData context;
    public final ItemContext info;

    public ResolvedMatch(ModuleHandler moduleHandler, CarouselData jumpBackInRequest, ItemContext moduleAction) {
        this.element = moduleHandler;
        this.context = jumpBackInRequest;
        this.info = moduleAction;
    }

    /**
     * Discovery runs with an all-empty context. No results give null; otherwise the first result
     * is returned, and it must be a ResolvedMatch.
     */
    public static ResolvedMatch resolve(ModuleHandler[] handlers, CarouselData jumpBackInRequest) {
        EmptyContext moduleContext = new EmptyContext(0, null, null, null, null, null);
        ArrayList discoverModules = new ModuleDiscoverer(moduleContext).discoverModules(handlers, null, jumpBackInRequest);
        if (discoverModules.isEmpty()) {
            return null;
        }
        return (ResolvedMatch) discoverModules.get(0);
    }

    public String getDisplayName() {
        return null;
    }

    public final boolean hasDefault() {
        return this.info.analyticsId != null;
    }

    public boolean isCompound() {
        return this instanceof CompoundType;
    }

    /**
     * Matches by enum name: a type named X matches only when context.getType() equals "X". An
     * empty argument list returns false.
     */
    public final boolean matchesType(CarouselData.HomeModuleType... types) {
        for (CarouselData.HomeModuleType type : types) {
            if (type.name().equals(this.context.getType())) {
                return true;
            }
        }
        return false;
    }
}
