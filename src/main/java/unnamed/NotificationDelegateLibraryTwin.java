package unnamed;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

/**
 * Library twin, kept out of the build: two library roles of the union class
 * unnamed/NotificationDelegate.java, moved word for word: Compose's alignment popup position provider
 * (computeOffset) and Material's AppBarLayout window-insets listener (onApplyWindowInsets, which reads
 * AppBarLayout's private lastInsets/statusBarForeground). No file builds NotificationDelegate for
 * either role and no app code calls them; `target` is NotificationDelegate's field they read.
 */
final class NotificationDelegateLibraryTwin {
    public Object target;
    private final int kind;

    // Packs the aligned x coordinate into the high 32 bits and the aligned y coordinate into the low 32 bits.
    public long computeOffset(IntBounds bounds, long j, TextLayoutDirection layoutDirection, long j2) {
        // The supplied offset is added to the bounds' top-left before alignment. Only x depends on
        // direction, and y always aligns as if left-to-right.
        long packed = ((ColorOffset) ((Function0) this.target).invoke()).packedValue;
        int x = OffsetMath.alignCoordinate(bounds.left + ((int) (packed >> 32)), (int) (j2 >> 32), (int) (j >> 32), layoutDirection == TextLayoutDirection.Ltr);
        return (OffsetMath.alignCoordinate(bounds.top + ((int) (packed & 4294967295L)), (int) (j2 & 4294967295L), (int) (j & 4294967295L), true) & 4294967295L) | (((long) x) << 32);
    }

    public WindowInsetsSnapshot onApplyWindowInsets(View view, WindowInsetsSnapshot insets) {
        AppBarLayout appBarLayout = (AppBarLayout) this.target;
        // When the bar does not fit system windows, null is stored instead of the insets.
        WindowInsetsSnapshot newInsets = appBarLayout.getFitsSystemWindows() ? insets : null;
        // Layout is requested only when the stored insets actually change. The incoming insets are
        // always returned unchanged.
        if (!Objects.equals(appBarLayout.lastInsets, newInsets)) {
            appBarLayout.lastInsets = newInsets;
            // Drawing stays enabled only when a status bar foreground exists and the top inset is
            // positive.
            appBarLayout.setWillNotDraw(!(appBarLayout.statusBarForeground != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        return insets;
    }

    // From unnamed/NotificationDelegate.java, word for word: the constructor's library kinds 9
    // (Braintree popup bridge's DeepLinkValidator), 14 (Compose's DepthSortedSet) and 29 (Compose's
    // PlatformTypefaces, built by FontResolver), and the members of Flogger (printLogError), Compose
    // (DepthSortedSet add/remove/toString, the draw scope's inset/rotate/scale/translate), Retrofit's
    // Optional converter (parseResponse) and the unused defaultSettings field.
    public NotificationDelegateLibraryTwin(int i) {
        this.kind = i;
        switch (i) {
            case 9:
                this.target = new IndexedStore(2);
                return;
            case 14:
                this.target = new NodeTreeSet(Preconditions2.depthComparator);
                return;
            case 29:
                this.target = Build.VERSION.SDK_INT >= 28 ? new ArticleMetadataSizeCompanion() : new MultiFacade(22);
                return;
            default:
        }
    }

    public static final SettingsSnapshot defaultSettings = new SettingsSnapshot(0, false, false, 0, 0);

    public static void printLogError(String str, LogEntry logEntry) {
        StringBuilder sb = new StringBuilder();
        // Nanoseconds are converted to milliseconds, e.g. 1_500_000_000 ns becomes 1500 ms.
        long j = logEntry.timestampNanos / 1000000;
        // A new SimpleDateFormat is built per call because that class is not safe to share across
        // threads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        Date date = new Date(j);
        sb.append(simpleDateFormat.format(date));
        sb.append(": logging error [");
        LogSiteInfo logSite = logEntry.logSite;
        // Without a log site, nothing is printed to stderr.
        if (logSite == null) {
            ErrorReporter.failState("cannot request log site information prior to postProcess()");
        } else {
            CoroutineLauncher2.appendLogSite(1, logSite, sb);
            sb.append("]: ");
            sb.append(str);
            System.err.println(sb);
            System.err.flush();
        }
    }

    public void addNode(LayoutNode layoutNode) {
        // Only attached nodes may enter the depth-ordered set. The same rule applies on removal.
        if (!layoutNode.isAttached()) {
            ErrorReporter.fail("DepthSortedSet.add called on an unattached node");
        }
        ((NodeTreeSet) this.target).add(layoutNode);
    }

    public Object parseResponse(Object obj) {
        // A null parse result becomes an empty Optional rather than null.
        return Optional.ofNullable(((ResponseParser) this.target).parseResponse((ResponseBody) obj));
    }

    public boolean removeNode(LayoutNode layoutNode) {
        if (!layoutNode.isAttached()) {
            ErrorReporter.fail("DepthSortedSet.remove called on an unattached node");
        }
        return ((NodeTreeSet) this.target).remove(layoutNode);
    }

    // Shrinks the drawing area by the given insets and moves the origin to the top-left inset.
    public void drawBounds(float f, float f2, float f3, float f4) {
        MultiRoleHolder2 multiRoleHolder2 = (MultiRoleHolder2) this.target;
        Canvas canvas = multiRoleHolder2.getCanvas();
        long size = multiRoleHolder2.getSize();
        // The high 32 bits of size hold the width, so it shrinks by left plus right. For example,
        // 100 - (10 + 20) = 70.
        float intBitsToFloat = Float.intBitsToFloat((int) (size >> 32)) - (f3 + f);
        // The low 32 bits hold the height, which shrinks by top plus bottom in the same way.
        float intBitsToFloat2 = Float.intBitsToFloat((int) (size & 4294967295L)) - (f4 + f2);
        long packed = (Float.floatToRawIntBits(intBitsToFloat2) & 4294967295L) | (((long) Float.floatToRawIntBits(intBitsToFloat)) << 32);
        // A negative width or height, meaning insets larger than the area, is reported before the
        // new size is stored.
        if (!(Float.intBitsToFloat((int) (packed >> 32)) >= 0.0f) || !(Float.intBitsToFloat((int) (packed & 4294967295L)) >= 0.0f)) {
            ArgumentChecks.fail("Width and height must be greater than or equal to zero");
        }
        multiRoleHolder2.setTimestamp(packed);
        canvas.translate(f, f2);
    }

    /**
     * j packs x in the high 32 bits and y in the low 32 bits. translate receives the point before
     * rotate(f) and its negation after, so the two translate calls cancel out.
     */
    public void drawWithOffset(float f, long j) {
        Canvas canvas = ((MultiRoleHolder2) this.target).getCanvas();
        canvas.translate(Float.intBitsToFloat((int) (j >> 32)), Float.intBitsToFloat((int) (j & 4294967295L)));
        canvas.rotate(f);
        canvas.translate(-Float.intBitsToFloat((int) (j >> 32)), -Float.intBitsToFloat((int) (j & 4294967295L)));
    }

    public void drawWithOffsetTranslate(float f, float f2, long j) {
        // This follows the same bracket as above, with translate around scale(f, f2) at the packed point.
        Canvas canvas = ((MultiRoleHolder2) this.target).getCanvas();
        canvas.translate(Float.intBitsToFloat((int) (j >> 32)), Float.intBitsToFloat((int) (j & 4294967295L)));
        canvas.scale(f, f2);
        canvas.translate(-Float.intBitsToFloat((int) (j >> 32)), -Float.intBitsToFloat((int) (j & 4294967295L)));
    }

    public void translateCanvas(float f, float f2) {
        ((MultiRoleHolder2) this.target).getCanvas().o(f, f2);
    }

    @Override
    public String toString() {
        int i = this.kind;
        // Kind 14 prints the set and kind 22 prints the holder with its property map keys. Other
        // kinds use the default.
        if (i == 14) {
            return ((NodeTreeSet) this.target).toString();
        }
        if (i != 22) {
            return super.toString();
        }
        PropertyHolder propertyHolder = (PropertyHolder) this.target;
        return propertyHolder + ": " + ((Map) DelegateReader.read(propertyHolder.delegate, PropertyHolder.properties[0])).keySet();
    }
}
