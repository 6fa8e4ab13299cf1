/*
 * A one-argument callback that pushes a value into one view of a search-result profile binding,
 * chosen by kind.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewUpdater2 implements Function1 {
    public final int kind;
    public final SearchResultUserProfileBinding view;

    public ViewUpdater2(SearchResultUserProfileBinding view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke(Object p0) {
        SearchResultUserProfileBinding searchResultUserProfileBinding = this.view;
        Unit unit = Unit.INSTANCE;
        // Kind 0 sets the illustration model, kind 1 the name text and any other kind the
        // description text. The argument must have the matching type, and Unit is returned.
        switch (this.kind) {
            case 0:
                HeaderState headerState = (HeaderState) p0;
                searchResultUserProfileBinding.illustration.setModel(headerState);
                break;
            case 1:
                String name = (String) p0;
                searchResultUserProfileBinding.tvName.setText(name);
                break;
            default:
                String description = (String) p0;
                searchResultUserProfileBinding.tvDescription.setText(description);
                break;
        }
        return unit;
    }
}
