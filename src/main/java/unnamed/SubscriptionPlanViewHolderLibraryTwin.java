package unnamed;

/**
 * Library twin, kept out of the build: variant 3 of SubscriptionPlanViewHolder, which
 * is Material's ShapeAppearanceModel.Builder (four corner treatments, four corner sizes, four edge
 * treatments, built by toState into the ShapeAppearanceModel ubf), moved here word for word with
 * its fields. Its only builder, ShapeStateSelector (Material's shape state list), is left out; the
 * app uses com.google.android.material.shape.ShapeAppearanceModel.
 */
public final class SubscriptionPlanViewHolderLibraryTwin {
    public final int variant;
    public Object root;
    public Object currentPlan;
    public Object proratedPriceLabel;
    public Object promoBadge;
    public Object subscribeButton;
    public Object trialUnlocksCount;
    public Object secondarySubscribeButton;
    public Object planPrice;
    public Object planUnlocksCount;
    public Object cancelAnytimeText;
    public Object planNameText;
    public Object selectedIcon;

    /**
     * Variant 3 holds four CornerSizeHolder values, four zero-radius FixedCornerSize values and
     * four DefaultPlatformHooks. These are exactly the types toState casts to.
     */
    public SubscriptionPlanViewHolderLibraryTwin() {
        this.variant = 3;
        this.root = new CornerSizeHolder();
        this.currentPlan = new CornerSizeHolder();
        this.planPrice = new CornerSizeHolder();
        this.planUnlocksCount = new CornerSizeHolder();
        this.cancelAnytimeText = new FixedCornerSize(0.0f);
        this.planNameText = new FixedCornerSize(0.0f);
        this.promoBadge = new FixedCornerSize(0.0f);
        this.proratedPriceLabel = new FixedCornerSize(0.0f);
        this.subscribeButton = new DefaultPlatformHooks();
        this.trialUnlocksCount = new DefaultPlatformHooks();
        this.secondarySubscribeButton = new DefaultPlatformHooks();
        this.selectedIcon = new DefaultPlatformHooks();
    }

    /**
     * Also variant 3, but every field stays null until it is set.
     */
    public SubscriptionPlanViewHolderLibraryTwin(boolean z) {
        this.variant = 3;
    }

    /**
     * Snapshots the twelve fields as a ubf. Each cast throws ClassCastException unless the fields
     * hold the variant-3 types.
     */
    public ubf toState() {
        ubf m = new ubf(0);
        m.a = (Density2) this.root;
        m.b = (Density2) this.currentPlan;
        m.c = (Density2) this.planPrice;
        m.d = (Density2) this.planUnlocksCount;
        m.e = (CornerSizing) this.cancelAnytimeText;
        m.f = (CornerSizing) this.planNameText;
        m.g = (CornerSizing) this.promoBadge;
        m.h = (CornerSizing) this.proratedPriceLabel;
        m.i = (DefaultPlatformHooks) this.subscribeButton;
        m.j = (DefaultPlatformHooks) this.trialUnlocksCount;
        m.k = (DefaultPlatformHooks) this.secondarySubscribeButton;
        m.l = (DefaultPlatformHooks) this.selectedIcon;
        return m;
    }

    /**
     * Gives all four FixedCornerSize fields the same radius r. The other eight fields are left as
     * they are.
     */
    public void setCornerRadius(float r) {
        this.cancelAnytimeText = new FixedCornerSize(r);
        this.planNameText = new FixedCornerSize(r);
        this.promoBadge = new FixedCornerSize(r);
        this.proratedPriceLabel = new FixedCornerSize(r);
    }
}
