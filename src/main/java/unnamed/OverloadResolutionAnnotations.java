/*
 * Set of the two qualified names kotlin.internal.NoInfer and kotlin.internal.Exact, built once
 * when the class loads.
 */
package unnamed;

import java.util.Set;

public abstract class OverloadResolutionAnnotations {
    public static final Set annotations = bb0.N(new NamePath[]{new NamePath("kotlin.internal.NoInfer"), new NamePath("kotlin.internal.Exact")});
}
