/*
 * Opens a user screen on click. It gets the presenter and host activity from the owning search
 * section, takes the first user from the provider, and passes both with the stored handler to
 * openUser. The mode is set at construction and switched on at each click, and the three branches
 * run the same steps.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.solvirel.api.models.legacy.UserLegacy;

public final class UserClickListener implements View.OnClickListener {
    public final int mode;
    public final SearchSection owner;
    public final CarouselData usersProvider;
    public final ContextBoundHandler action;

    public UserClickListener(SearchSection section, CarouselData usersProvider,
                             ContextBoundHandler action, int mode) {
        this.mode = mode;
        this.owner = section;
        this.usersProvider = usersProvider;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ContextBoundHandler action = this.action;
        CarouselData usersProvider = this.usersProvider;
        SearchSection owner = this.owner;

        switch (mode) {
            case 0: {
                // Hand the first user from the provider to the presenter
                UserPresenter presenter = (UserPresenter) owner.presenter.getValue();
                FragmentActivity activity = owner.fragment.requireActivity();
                // getClass() throws NullPointerException on a null activity, and requireActivity
                // itself throws IllegalStateException when the fragment has no activity.
                activity.getClass();

                UserLegacy[] users = usersProvider.getUsers();
                users.getClass();
                // ArraysKt.first throws NoSuchElementException on an empty array, so a click with
                // no users fails before openUser runs. A null first element fails at the check
                // below.
                Object top = kotlin.collections.ArraysKt.first(users);
                top.getClass();

                presenter.openUser(activity, (UserLegacy) top, action);
                break;
            }
            case 1: {
                UserPresenter presenter = (UserPresenter) owner.presenter.getValue();
                FragmentActivity activity = owner.fragment.requireActivity();
                activity.getClass();

                UserLegacy[] users = usersProvider.getUsers();
                users.getClass();
                Object top = kotlin.collections.ArraysKt.first(users);
                top.getClass();

                presenter.openUser(activity, (UserLegacy) top, action);
                break;
            }
            default: {
                UserPresenter presenter = (UserPresenter) owner.presenter.getValue();
                FragmentActivity activity = owner.fragment.requireActivity();
                activity.getClass();

                UserLegacy[] users = usersProvider.getUsers();
                users.getClass();
                Object top = kotlin.collections.ArraysKt.first(users);
                top.getClass();

                presenter.openUser(activity, (UserLegacy) top, action);
                break;
            }
        }
    }
}
