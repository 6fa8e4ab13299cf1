package unnamed;

import androidx.lifecycle.ViewModel;
import android.os.Bundle;

import com.solvirel.app.viewer.DocumentViewFragment;

/**
 * kind selects how create builds the model, and payload must match that kind.
 */
public final class ViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    public final int kind;
    public final Object payload;

    public ViewModelFactory(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Kind 0 calls modelClass's public (Bundle) constructor with payload. Kind 1 builds
     * ReaderViewModel4 from a DocumentViewFragment's doc id and referrer, ignoring modelClass.
     */
    @Override
    public final ViewModel create(Class modelClass) {
        try {
            int kind = this.kind;
            Object payload = this.payload;
            switch (kind) {
                case 0: {
                    return (ViewModel) modelClass.getConstructor(Bundle.class).newInstance((Bundle) payload);
                }
                case 1: {
                    Bundle bundle = new Bundle();
                    DocumentViewFragment fragment = (DocumentViewFragment) payload;
                    bundle.putSerializable("doc_id", fragment.document.getId());
                    bundle.putString("referrer", fragment.referrer);
                    return new ReaderViewModel4(bundle);
                }
                // Kind 2 (the MixedServiceHost constructor and the feature-override model) is built by
                // no file: kept in ViewModelFactoryUnbuiltCases; any other kind reports
                // unreachable code and gives no model.
                default:
                    ErrorReporter.unreachable();
                    return null;
            }
        } catch (Throwable undeclared) {
            // Reflective checked exceptions escape unwrapped.
            throw rethrow(undeclared);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
