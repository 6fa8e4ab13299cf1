/*
 * A zero-argument function whose behaviour is picked by kind, each branch working on one
 * AndroidComposeView. Kind 0 returns a Boolean read from the view. Kind 1 builds a list of the
 * view's locales. Kind 2 may post a task to the view after a hover event. Any other kind passes
 * the view to a static method and returns null. Callers choose the branch through the
 * constructor's second argument.
 */
package unnamed;

import android.os.LocaleList;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.compose.ui.platform.AndroidComposeView;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AndroidViewTask extends Lambda implements Function0
{
    public final int kind;
    public final AndroidComposeView composeView;

    @Override
    public final Object invoke()
    {
        final AndroidComposeView view = composeView;

        switch(kind)
        {
            case 0:
            {
                return (Boolean)view.S.getValue();
            }
            case 1:
            {
                // Locales come from the view's configuration. An empty list is replaced by the
                // system default list, so the result is empty only if both lists are empty.
                LocaleListWrapper wrapper = LocaleListWrapper.wrap(view.getConfiguration().getLocales());
                if (wrapper.isEmpty()) {
                     final LocaleList list2 = LocaleList.getDefault();
                     wrapper = LocaleListWrapper.wrap(list2);
                }
                final PlatformLocales localeList2 = wrapper.impl;
                final int size = localeList2.locales.size();
                final ArrayList list = new ArrayList(size);
                int i = 0;

                // Copies each platform locale, in order, into a LocaleHolder. requireNonNull
                // throws NullPointerException if any entry is null.
                for(; i < size; i++) {
                    list.add(new LocaleHolder(Objects.requireNonNull(localeList2.locales.get(i))));
                }
                return new ScopeHolder(list);
            }
            case 2:
            {
                if (view.Y0 != null) {
                    final MotionEvent motionEvent = view.Y0;
                    final int action = motionEvent.getActionMasked();
                    // Masked actions 7 and 9 are MotionEvent's hover-move and hover-enter
                    // constants, and no other action does anything here. The uptime is stored
                    // before post, so it is already set when the posted runnable later runs.
                    if (action == 7 || action == 9) {
                          final long upTime = SystemClock.uptimeMillis();
                          view.Z0 = upTime;
                          view.post(view.e1);
                    }
                }
                return Unit.INSTANCE;
            }
            default:
            {
                AndroidComposeView.G(view);
                return null;
            }
        }
    }

    /**
     * super(0) declares an arity of zero, matching Function0.
     */
    public AndroidViewTask(final AndroidComposeView owner, final int i)
    {
        super(0);
        kind = i;
        composeView = owner;
    }
}
