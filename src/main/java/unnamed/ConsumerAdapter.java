/*
 * Routes a consumed value by variant: the no-argument constructor's variant shows a String as a
 * toast, while the fragment constructor's variant ignores the fragment and only casts the value to
 * ViewerUpdate.
 */
package unnamed;

import com.solvirel.app.viewer.DocumentViewFragment;

public final class ConsumerAdapter
implements Consumer {
    public final int variant;

    public ConsumerAdapter() {
        this.variant = 1;
    }

    public ConsumerAdapter(DocumentViewFragment documentViewFragment) {
        this.variant = 0;
    }

    @Override
    public final void accept(Object object) {
        // Any variant other than 0 takes the default branch; variant 0 falls through to the
        // ViewerUpdate cast.
        switch (this.variant) {
            default: {
                object = (String)object;
                object.getClass();
                StaticToaster.showToast(1, (String)object);
                return;
            }
            case 0: 
        }
        ViewerUpdate viewerUpdate = (ViewerUpdate)object;
    }
}
