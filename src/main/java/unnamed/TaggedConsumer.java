/*
 * Consumer that either stores an accepted TemplateProcessor on a TemplateHolder or applies a
 * cached home-structure CacheEntry to a HomeContentTypeStore.
 */
package unnamed;

import java.util.ArrayList;
import java.util.function.Consumer;


/**
 * Consumer whose action on the accepted value depends on {@link #kind}.
 */
public final class TaggedConsumer implements Consumer
{
    public final int kind;
    public final Object target;
    public TaggedConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object msg) {
        // Kinds other than 0 and 1 do nothing.
        switch(this.kind) {
            case 0:
                ((TemplateHolder)this.target).template = (TemplateProcessor)msg;
                return;
            case 1:
                HomeContentTypeStore holder = (HomeContentTypeStore)this.target;
                boolean isLoaded = holder.structureLoaded;
                CacheEntry response = (CacheEntry)msg;
                HomeStructure structure;
                // Uses the cached structure only while the store has not loaded one and a cache
                // entry exists; otherwise it goes straight to requestStructure.
                if (!isLoaded && response != null) {
                    structure = (HomeStructure)response.getData();
                    if (structure.getHomeContentTypes() != null) {
                        ArrayList validContentTypes = HomeContentTypeStore.filterValidContentTypes(structure.getHomeContentTypes());
                        // Listeners are updated only when filtering leaves at least one content
                        // type, so a cache with no valid types keeps the current list.
                        if (!validContentTypes.isEmpty()) {
                            Logger.logInfoWithTag("HomeContentTypeStore", "Loaded home structure from disk cache with " + validContentTypes.size() + " content types");
                            holder.contentTypes = validContentTypes;
                            holder.updateListeners();
                        }
                    }
                }
                // Runs whether or not cached data was applied.
                holder.requestStructure();
                return;
        }
    }
}
