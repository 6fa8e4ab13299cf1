/*
 * Supplies saved-state bundles in one of two variants. Variant 0, built from an activity, saves an
 * empty bundle. Variant 1 registers itself with a SavedStateRegistry and saves the class names
 * collected in its set.
 */
package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import androidx.savedstate.SavedStateRegistry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class RestarterSavedStateProvider implements SavedStateProvider {
    public final int variant;

    public final Object target;

    public RestarterSavedStateProvider(AppCompatActivity appCompatActivity) {
        this.variant = 0;
        this.target = appCompatActivity;
    }

    @Override
    public final Bundle saveState() {
        int i = this.variant;
        Object obj = this.target;
        switch (i) {
            case 0:
                Bundle bundle = new Bundle();
                ((AppCompatActivity) obj).getDelegate().getClass();
                // The bundle stays empty; the activity's delegate is only dereferenced.
                return bundle;
            default:
                BundleFactory.INSTANCE.getClass();
                Bundle bundle2 = androidx.core.os.BundleKt.bundleOf(Arrays.copyOf(new Pair[0], 0));
                List listToSave = CollectionsKt.toList((LinkedHashSet) obj);
                // putStringArrayList needs an ArrayList, so the list is reused when it already is
                // one and copied otherwise. The set keeps names unique and in insertion order.
                ArrayList arrayListToSave = listToSave instanceof ArrayList ? (ArrayList) listToSave : new ArrayList(listToSave);
                bundle2.putStringArrayList("classes_to_restore", arrayListToSave);
                return bundle2;
        }
    }

    public RestarterSavedStateProvider(SavedStateRegistry savedStateRegistry) {
        this.variant = 1;
        this.target = new LinkedHashSet();
        // The set is assigned before registration, so the provider is ready as soon as the
        // registry can call it. A second provider under this key on the same registry makes
        // registration throw.
        savedStateRegistry.registerSavedStateProvider("androidx.savedstate.Restarter", this);
    }
}
