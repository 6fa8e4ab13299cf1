/*
 * Base for adapters that turn a CarouselData module into a list item. Subclasses decide whether
 * they handle a module, build a ResolvedMatch from it, supply a layout and bind it to a view
 * holder. By default, two items are the same item when their analytics keys match. They have the
 * same contents only when they point to the very same module object. The static helpers build that
 * key and filter a module's raw items through a validator, reporting the rejects.
 */
package unnamed;

import com.google.gson.Gson;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class ContentHolder {
    public final Fragment fragment;
    public final ModuleContext2 callback;
    public ArrayList items;

    public ContentHolder(Fragment fragment, ModuleContext2 moduleContext2) {
        this.fragment = fragment;
        callback = moduleContext2;
    }

    public abstract boolean canHandle(CarouselData module);

    public abstract boolean isSupported(CarouselData module);

    /**
     * This is an identity comparison, so a new CarouselData instance with equal fields still
     * counts as changed content.
     */
    public boolean areContentsSame(ResolvedMatch match, ResolvedMatch other) {
        return match.context == other.context;
    }

    public boolean isSameItem(ResolvedMatch match, ResolvedMatch other) {
        return analyticsKey(match).equals(analyticsKey(other));
    }

    public abstract BaseViewHolder2 createViewHolder(View view);

    public abstract void bindViewHolder(ResolvedMatch match, BaseViewHolder2 baseViewHolder2, int i, BaseCarouselAdapter adapter);

    public abstract ResolvedMatch createItem(CarouselData module, ItemContext context);

    public void onViewRecycled(BaseViewHolder2 baseViewHolder2) {
    }

    public void onItemHandled(CarouselData module) {
    }

    public void onItemAttached(ResolvedMatch match) {
    }

    public void onItemDetached(ResolvedMatch match) {
    }

    public abstract int getLayoutId();

    public View createView(ViewGroup viewGroup) {
        // Passing the parent with attachToRoot false gives the view the parent's layout params
        // without adding it, so the caller attaches it.
        return LayoutInflater.from(viewGroup.getContext()).inflate(getLayoutId(), viewGroup, false);
    }

    /**
     * Passes the type, a colon and an id to be joined. A null type becomes empty, and a null
     * analytics id falls back to the title. For example, type "hero" with no analytics id and
     * title "Top" gives "hero:Top".
     */
    public static String analyticsKey(ResolvedMatch match) {
        CarouselData module = match.context;
        String type = module.getType() != null ? module.getType() : "";
        String analyticsId = module.getAnalyticsId();
        if (analyticsId == null) {
            analyticsId = module.getTitle();
        }
        // With neither an analytics id nor a title, the module's identity hash is used, so that
        // key matches only the same module instance.
        return StringBuilderUtils.concat(type, ":", analyticsId == null ? String.valueOf(System.identityHashCode(module)) : analyticsId);
    }

    /**
     * A null array yields an empty list. Null entries and entries the validator rejects are
     * dropped, and each one is logged and reported as a DISCOVER_MODULE_ITEM_RENDER_FAILED event.
     * The result can therefore be shorter than objs.
     */
    public static ArrayList discoverItems(CarouselData module, Object[] objs, ItemValidator validator) {
        if (objs == null) {
            return new ArrayList();
        } else {
            ArrayList arrayList = new ArrayList();
            for (Object item : objs) {
                if (item == null || !validator.isValid(item)) {
                    // The reported item type is the class name of the array, not of the rejected
                    // element.
                    Logger.logErrorMessage("ModuleHandler", "Invalid item in discoverModule type: " + module.getType() + " item type: " + objs.getClass().getSimpleName());
                    HashMap<String, String> hashMap = AppHelpers3.createParamsMap(new Object[]{"module_type", module.getType(), "analytics_id", module.getAnalyticsId(), "item_type", objs.getClass().getSimpleName()});
                    Gson event = Analytics.eventSink;
                    AnalyticsEventHub.logEventWithParams("DISCOVER_MODULE_ITEM_RENDER_FAILED", hashMap);
                } else {
                    arrayList.add(item);
                }
            }
            return arrayList;
        }
    }
}
