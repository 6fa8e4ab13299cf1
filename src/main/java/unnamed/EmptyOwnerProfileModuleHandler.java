/*
 * Module handler for home rows of type empty_owner_profile. It accepts only rows that have both a
 * title and a subtitle, wraps each one in a ContextBoundHandler, and binds it into the
 * include_empty_screen layout. Binding fills in the title and subtitle, makes the action button
 * visible with a label chosen by login state, and attaches a ClickHandler2 that holds this handler
 * and the item.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.solvirel.app.reader0.R;

public final class EmptyOwnerProfileModuleHandler extends ModuleHandler {
    public EmptyOwnerProfileModuleHandler(Fragment fragment, ModuleContext2 moduleContext2) {
        super(fragment, moduleContext2);
    }

    @Override // unnamed.ModuleHandler
    public final boolean canHandle(CarouselData carouselData) {
        // The enum name goes first in the equals call, so a null type gives false rather than an
        // exception.
        return CarouselData.HomeModuleType.empty_owner_profile.name().equals(carouselData.getType());
    }

    @Override // unnamed.ModuleHandler
    public final ResolvedMatch createItem(CarouselData carouselData, ItemContext itemContext) {
        return new ContextBoundHandler(this, carouselData, itemContext);
    }

    @Override // unnamed.ModuleHandler
    public final BaseViewHolder2 createViewHolder(View view) {
        return new EmptyOwnerProfileViewHolder(view);
    }

    @Override // unnamed.ModuleHandler
    public final int getLayoutId() {
        return R.layout.include_empty_screen;
    }

    @Override // unnamed.ModuleHandler
    public final boolean isSupported(CarouselData carouselData) {
        // TextUtils.isEmpty treats null and "" as missing, and either one missing rejects the row;
        // a set title with an empty subtitle gives false.
        return (TextUtils.isEmpty(carouselData.getTitle()) || TextUtils.isEmpty(carouselData.getSubtitle())) ? false : true;
    }

    @Override
    public final String toString() {
        return "EmptyOwnerProfileModuleHandler";
    }

    @Override // unnamed.ModuleHandler
    public final void bindViewHolder(ResolvedMatch resolvedMatch, BaseViewHolder2 viewHolder, int position, BaseCarouselAdapter adapter) {
        // These casts rely on the objects having come from this handler's createItem and
        // createViewHolder. Any other types throw ClassCastException.
        ContextBoundHandler contextBoundHandler = (ContextBoundHandler) resolvedMatch;
        EmptyOwnerProfileViewHolder emptyOwnerProfileViewHolder = (EmptyOwnerProfileViewHolder) viewHolder;
        CarouselData carouselData = contextBoundHandler.context;
        emptyOwnerProfileViewHolder.titleText.setText(carouselData.getTitle());
        emptyOwnerProfileViewHolder.subtitleText.setText(carouselData.getSubtitle());
        Button button = emptyOwnerProfileViewHolder.actionButton;
        button.setVisibility(View.VISIBLE);
        // Logged-in users see the start-collection label, and everyone else sees the logged-out
        // message; the state is read at each bind.
        button.setText(UserManager2.instance.isLoggedIn() ? R.string.mylibrary_collections_start_collection : R.string.mylibrary_collections_empty_loggedout_title_msg);
        // Kind 9 with this handler and the bound item are handed to ClickHandler2, which runs on
        // every click of the button.
        button.setOnClickListener(new ClickHandler2(9, this, contextBoundHandler));
    }
}
