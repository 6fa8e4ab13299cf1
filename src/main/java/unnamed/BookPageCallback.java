/*
 * Adapts a BookPageFragment to a one-argument Kotlin callback whose behavior is picked by
 * caseIndex, so one class serves several observers of the page. Each branch casts its argument to
 * the type its case expects, pushes it into the fragment's content adapter or header views, and
 * returns Unit. The adapter and views are read from the fragment at call time and null-checked, so
 * a value that arrives while they are unset is dropped rather than kept.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solvirel.app.bookpage.BookPageFragment;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BookPageCallback implements Function1 {
    public final int caseIndex;
    public final BookPageFragment fragment;

    public BookPageCallback(BookPageFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int caseIndex = this.caseIndex;
        BookPageFragment fragment = this.fragment;
        // Indexes 0 through 4 have their own branch; every other index falls to default, which
        // treats the argument as a Boolean follow state.
        switch (caseIndex) {
            case 0: {
                Unit it = (Unit) obj;
                BookPageContentAdapter adapter = fragment.contentAdapter;
                if (adapter != null) {
                    // The Unit argument is only a signal; the document is re-read from the
                    // fragment, so the adapter gets the current one.
                    adapter.setDocument(fragment.getDocument());
                }
                return Unit.INSTANCE;
            }
            case 1: {
                String it = (String) obj;
                // The 0 duration is Toast.LENGTH_SHORT.
                Toast.makeText(fragment.getContext(), it, 0).show();
                return Unit.INSTANCE;
            }
            case 2: {
                CharSequence charSequence = (CharSequence) obj;
                BookPageViewHolder bookPageViewHolder = fragment.headerView;
                if (bookPageViewHolder != null) {
                    TextView textView;
                    textView = bookPageViewHolder.unlockDescriptionView;
                    if (textView != null) {
                        // Null or zero-length text hides the description view; any other text
                        // shows it.
                        ViewUtils2.setVisible(textView, (charSequence == null || charSequence.length() == 0) == false);
                    }
                }
                bookPageViewHolder = fragment.headerView;
                if (bookPageViewHolder != null) {
                    TextView textView;
                    textView = bookPageViewHolder.unlockDescriptionView;
                    if (textView != null) {
                        textView.setText(charSequence);
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                boolean it = ((Boolean) obj).booleanValue();
                BookPageViewHolder bookPageViewHolder = fragment.headerView;
                if (it) {
                    if (bookPageViewHolder != null) {
                        View view = bookPageViewHolder.unlockDescriptionView;
                        if (view != null) {
                            // True wires a click handler bound to the fragment and false removes
                            // it, so the description is clickable only while the flag is true.
                            view.setOnClickListener(new ActionClickListener(fragment, 1));
                        }
                    }
                } else if (bookPageViewHolder != null) {
                    View view2 = bookPageViewHolder.unlockDescriptionView;
                    if (view2 != null) {
                        view2.setOnClickListener(null);
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Set set = (Set) obj;
                BookPageContentAdapter adapter = fragment.contentAdapter;
                if (adapter != null) {
                    adapter.promoTypes = set;
                    // promoTypes is set before rebuildItems so the rebuilt list uses the new set.
                    adapter.rebuildItems();
                }
                return Unit.INSTANCE;
            }
            default: {
                Boolean followed = (Boolean) obj;
                BookPageViewHolder bookPageViewHolder = fragment.headerView;
                if (bookPageViewHolder != null) {
                    // Unboxing a null Boolean here throws NullPointerException, so callers must
                    // send a value.
                    boolean booleanValue = followed;
                    bookPageViewHolder.followButton.setIsFollowed(booleanValue);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
