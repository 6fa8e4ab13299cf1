/*
 * Handles home-screen rows whose type equals the empty_state name and whose title is non-empty.
 * createItem wraps the request, this handler and the action in a ContextBoundHandler. A holder
 * created over the module_empty_state layout is then filled by bindViewHolder with the title and,
 * when there is one, the subtitle.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.solvirel.app.reader0.R;

public final class EmptyStateModuleHandler extends ModuleHandler {
    public EmptyStateModuleHandler(Fragment fragment, ModuleContext2 itemActionListener) {
        super(fragment, itemActionListener);
    }

    @Override
    public final void bindViewHolder(ResolvedMatch moduleRow, BaseViewHolder2 moduleViewHolder, int i, BaseCarouselAdapter itemPayload) {
        EmptyStateViewHolder emptyStateViewHolder = (EmptyStateViewHolder) moduleViewHolder;
        // Assumes the row is a ContextBoundHandler, as createItem produces. Any other row type
        // throws ClassCastException.
        CarouselData jumpBackInRequest = ((ContextBoundHandler) moduleRow).request;
        emptyStateViewHolder.titleView.setText(jumpBackInRequest.getTitle());
        if (TextUtils.isEmpty(jumpBackInRequest.getSubtitle())) {
            // 8 is View.GONE, so an empty or null subtitle takes no space. The else branch sets 0
            // (VISIBLE) again, so a holder that hid the subtitle for an earlier row shows it for
            // this one.
            emptyStateViewHolder.subtitleView.setVisibility(8);
        } else {
            emptyStateViewHolder.subtitleView.setText(jumpBackInRequest.getSubtitle());
            emptyStateViewHolder.subtitleView.setVisibility(0);
        }
    }

    @Override
    public final boolean canHandle(CarouselData jumpBackInRequest) {
        // The comparison is case-sensitive, and a null type gives false, since String.equals
        // returns false for null.
        return CarouselData.HomeModuleType.empty_state.name().equals(jumpBackInRequest.getType());
    }

    @Override
    public final ResolvedMatch createItem(CarouselData jumpBackInRequest, ItemContext moduleAction) {
        return new ContextBoundHandler(this, jumpBackInRequest, moduleAction);
    }

    @Override
    public final BaseViewHolder2 createViewHolder(View view) {
        return new EmptyStateViewHolder(view);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.module_empty_state;
    }

    @Override
    public final boolean isSupported(CarouselData jumpBackInRequest) {
        // TextUtils.isEmpty treats null as empty, so a null or empty title makes the row
        // unsupported.
        return !TextUtils.isEmpty(jumpBackInRequest.getTitle());
    }

    @Override
    public final String toString() {
        return "EmptyStateModuleHandler";
    }
}
