/*
 * Module handler for home modules whose type string equals the client_spinner constant's name. It
 * wraps each module in a ContextBoundHandler and inflates the spinner layout with a plain view
 * holder. Binding only casts the item. isSupported accepts every module, so canHandle does the
 * filtering.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.solvirel.app.reader0.R;

public final class SpinnerModuleHandler extends ModuleHandler {
    public SpinnerModuleHandler(Fragment fragment, ModuleContext2 moduleContext) {
        super(fragment, moduleContext);
    }

    @Override
    public final boolean canHandle(CarouselData module) {
        // Compares the constant's name with the module type, so the match is exact and
        // case-sensitive; a null type gives false.
        return CarouselData.HomeModuleType.client_spinner.name().equals(module.getType());
    }

    @Override
    public final ResolvedMatch createItem(CarouselData module, ItemContext itemContext) {
        return new ContextBoundHandler(this, module, itemContext);
    }

    @Override
    public final BaseViewHolder2 createViewHolder(View view) {
        return new BaseViewHolder2(view);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.module_spinner;
    }

    @Override
    public final void bindViewHolder(ResolvedMatch resolvedMatch, BaseViewHolder2 viewHolder, int index, BaseCarouselAdapter adapter) {
        // An item of any other type throws ClassCastException here.
        ContextBoundHandler contextBoundHandler = (ContextBoundHandler) resolvedMatch;
    }

    @Override
    public final boolean isSupported(CarouselData content) {
        return true;
    }

    @Override
    public final String toString() {
        return "SpinnerHandler";
    }
}
