/*
 * Constants naming Material 3 tokens: a Primary colour, an extra-small corner shape, and many
 * colour aliases. Following the chains, every alias resolves to one of OnSurface, Error,
 * OnSurfaceVariant, Primary or Outline.
 */
package unnamed;

import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.material3.tokens.ShapeKeyTokens;
import androidx.compose.material3.tokens.TypographyKeyTokens;

public abstract class vec {
    public static final ColorSchemeKeyTokens a = ColorSchemeKeyTokens.Primary;
    public static final ShapeKeyTokens b = ShapeKeyTokens.CornerExtraSmall;
    public static final ColorSchemeKeyTokens c = ColorSchemeKeyTokens.OnSurface;
    /**
     * Each alias copies a field declared above it. Static fields initialize in textual order, so
     * pointing at a later field would read null. d through h resolve to OnSurface.
     */
    public static final ColorSchemeKeyTokens d = vec.c;
    public static final ColorSchemeKeyTokens e = vec.d;
    public static final ColorSchemeKeyTokens f = vec.e;
    public static final ColorSchemeKeyTokens g = vec.f;
    public static final ColorSchemeKeyTokens h = vec.g;
    public static final ColorSchemeKeyTokens i = ColorSchemeKeyTokens.Error;
    public static final ColorSchemeKeyTokens j = vec.h;
    public static final ColorSchemeKeyTokens k = vec.i;
    public static final ColorSchemeKeyTokens l = ColorSchemeKeyTokens.OnSurfaceVariant;
    /**
     * m, n and o resolve to Error through k and i.
     */
    public static final ColorSchemeKeyTokens m = vec.k;
    public static final ColorSchemeKeyTokens n = vec.m;
    public static final ColorSchemeKeyTokens o = vec.n;
    /**
     * p and v resolve to OnSurface through j and h. q and s resolve to Primary. r, t and u resolve
     * to OnSurfaceVariant.
     */
    public static final ColorSchemeKeyTokens p = vec.j;
    public static final ColorSchemeKeyTokens q = vec.a;
    public static final ColorSchemeKeyTokens r = vec.l;
    public static final ColorSchemeKeyTokens s = vec.q;
    public static final ColorSchemeKeyTokens t = vec.r;
    public static final ColorSchemeKeyTokens u = vec.t;
    public static final ColorSchemeKeyTokens v = vec.p;
    /**
     * w through D are assigned in the static block below, in the same top-down order.
     */
    public static final ColorSchemeKeyTokens w;
    public static final ColorSchemeKeyTokens x;
    public static final ColorSchemeKeyTokens y;
    public static final ColorSchemeKeyTokens z;
    public static final ColorSchemeKeyTokens A;
    public static final ColorSchemeKeyTokens B;
    public static final ColorSchemeKeyTokens C;
    public static final ColorSchemeKeyTokens D;

    static {
        TypographyKeyTokens bodyMedium = TypographyKeyTokens.BodyMedium;
        // Every field from w to D except B resolves to OnSurfaceVariant through u.
        w = u;
        x = w;
        y = x;
        z = y;
        A = z;
        // B is the only field set to Outline.
        B = ColorSchemeKeyTokens.Outline;
        C = A;
        D = C;
    }
}
