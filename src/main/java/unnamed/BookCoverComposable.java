/*
 * Draws a book header inside a ConstraintLayoutScope as a Compose lambda: invoke(Object, Object)
 * unboxes its arguments and calls invoke(Composer, int), which either skips or rebuilds the
 * layout. The body resets the scope and makes two references. A centered column is constrained to
 * the first reference and an animated info block to the second. The column holds a cover box, a
 * sleep-timer overlay when the label is not blank, then the display title and the author. The
 * cover size comes from the window size, capped by density scaling, and the same pixel size sizes
 * the image request.
 */
package unnamed;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.CompositionLocalMap;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.ConstraintLayoutScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import androidx.compose.ui.text.TextStyle;

/**
 * Holds ten constructor values in final fields that each pass of invoke reads.
 */
public final class BookCoverComposable extends rz9 implements Function2 {
    /**
     * Shown under the title in typography.m.
     */
    public final String author;
    /**
     * Source of title, sleepTimerLabel, coverUrl, fallbackUrl, displayTitle and visibility, and
     * the value that composer.changed checks before rebuilding the three remembered BookInfoBlock
     * lambdas.
     */
    public final ColorData bookInfo;
    /**
     * Its a and b entries feed the two stacked bib shadow layers around the cover.
     */
    public final nbf colors;
    /**
     * Used only to build the ly8 image request.
     */
    public final Context context;
    /**
     * Handed to BookInfoContent, which renders the info block.
     */
    public final Function1 onBookClick;
    public final Function0 onRetry;
    /**
     * Reset and reused on every pass; constrainAs on it ties the column and the info block to
     * their references.
     */
    public final ConstraintLayoutScope pageState;
    /**
     * Field a colors the moon icon and all three texts; field I, combined with 0.85f through
     * p74.b, is the overlay background.
     */
    public final x74 themeColors;
    /**
     * Gets Unit written into it at the start of every pass that does not skip.
     */
    public final MutableState stateHolder;
    /**
     * Supplies style j for the timer label, h for the title and m for the author.
     */
    public final x9h typography;

    public BookCoverComposable(MutableState stateHolder, ConstraintLayoutScope pageState, Function0 onRetry, ColorData bookInfo, nbf colors, x9h typography, x74 themeColors, String author, Context context, Function1 onBookClick) {
        super(2);
        this.stateHolder = stateHolder;
        this.pageState = pageState;
        this.onRetry = onRetry;
        this.bookInfo = bookInfo;
        this.colors = colors;
        this.typography = typography;
        this.themeColors = themeColors;
        this.author = author;
        this.context = context;
        this.onBookClick = onBookClick;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Bridge for Function2: composer must be a Composer and changed a Number, or the casts
        // throw ClassCastException; the result is always Unit.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Alignment reused by the placeholder box and the sleep-timer overlay box.
        ud1 centerAlignment = m79.K;
        // The body runs unless the low two bits of changed equal 2 and composer.getSkipping() is true; in
        // that case composer.skipToGroupEnd() runs instead.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            this.stateHolder.setValue(Unit.INSTANCE);
            ConstraintLayoutScope refs = this.pageState;
            // Runs before createRefs and both constrainAs calls, so each pass records its
            // constraints into a freshly reset scope.
            refs.reset();
            // Group spanning the whole body; its matching endReplaceGroup is the last step before
            // return.
            composer.startReplaceGroup(-855999081);
            // The references holder is created once and cached by the scope, so later passes reuse it.
            ConstraintLayoutScope.ConstrainedLayoutReferences scopeRefs = refs.createRefs();
            // component1 positions the cover column and component2 the animated info block.
            ConstrainedLayoutReference coverRef = scopeRefs.component1();
            ConstrainedLayoutReference infoRef = scopeRefs.component2();
            ColorData colorData = this.bookInfo;
            String title = colorData.title;
            String sleepTimerLabel = colorData.sleepTimerLabel;
            String coverUrl = colorData.coverUrl;
            String fallbackUrl = colorData.fallbackUrl;
            LabelSemanticsBlock titleGetter = new LabelSemanticsBlock(title, 15);
            Modifier.Companion modifierDefaults = Modifier.Companion;
            Modifier modifierB = r2f.b(r2f.a(modifierDefaults, titleGetter), true, new SemanticsBlock(27));
            wo7 fillMaxWidth = tkf.a;
            Modifier modifierL = gz1.L(tkf.l(modifierB.then(fillMaxWidth), 3), gz1.G(composer), true);
            pyf spacingLocal = asf.a;
            composer.consume(spacingLocal);
            Modifier modifierB0 = kzg.b0(modifierL, 16.0f, 0.0f, 2);
            Object objF = composer.rememberedValue();
            Object composeEmpty = Composer.Companion.getEmpty();
            // The slot read by composer.rememberedValue() is filled with coverBlock only when it is still empty,
            // so the same function object is reused afterwards.
            if (objF == composeEmpty) {
                objF = ConstrainBlocks.coverBlock;
                composer.updateRememberedValue(objF);
            }
            Function1 function1 = (Function1) objF;
            // coverBlock supplies the constraints for coverRef; the returned modifier is the one
            // the column node materializes below.
            Modifier modifierThen = refs.constrainAs(modifierB0, coverRef, function1);
            sd1 centerHorizontally = m79.T;
            el8 arrangement = w90.e;
            // Column policy from arrangement w90.e and centerHorizontally; the overlay row reuses
            // the same arrangement.
            j84 columnMeasurePolicy = h84.a(arrangement, centerHorizontally, composer, 54);
            // Hash, locals and the materialized modifier are captured before the node opens
            // because they are applied to it only after createNode or useNode.
            int columnHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier modifierK0 = ComposedModifierKt.materializeModifier(composer, modifierThen);
            // One factory serves every node this method emits.
            Function0 nodeFactory = (Function0) ComposeUiNode.Companion.getConstructor();
            // A null composer.getApplier() ends the call: a5i.x() runs, then throw null raises a
            // NullPointerException. Every node emitted below repeats this check.
            if (composer.getApplier() == null) {
                a5i.x();
                throw null;
            }
            composer.startReusableNode();
            // While inserting, a fresh node is created; otherwise the existing node is reused and
            // only updated through the setters below.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // These setters are fetched once and applied in the same order to every node emitted
            // below: measure policy, locals, hash, deactivation callback, modifier.
            Function2 setMeasurePolicy = (Function2) ComposeUiNode.Companion.getSetMeasurePolicy();
            Helpers.rememberAndUpdate(composer, columnMeasurePolicy, setMeasurePolicy);
            Function2 setLocals = (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            Helpers.rememberAndUpdate(composer, columnLocals, setLocals);
            Function2 setHash = (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash();
            Helpers.rememberAndUpdate(composer, Integer.valueOf(columnHash), setHash);
            Function1 applyHash = (Function1) ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            Helpers.rememberCallback(composer, applyHash);
            Function2 setModifier = (Function2) ComposeUiNode.Companion.getSetModifier();
            Helpers.rememberAndUpdate(composer, modifierK0, setModifier);
            CompositionLocal densityLocal = CompositionLocalsKt.getLocalDensity();
            wr5 density = (wr5) composer.consume(densityLocal);
            f7a windowInfo = (f7a) composer.consume(CompositionLocalsKt.getLocalWindowInfo());
            // windowInfo.b is filled lazily on the first read: the size comes from provider a, or
            // ms5.c when a is null or returns null, and a is then cleared so it is not invoked
            // again.
            if (windowInfo.b == null) {
                Function0 sizeProvider = windowInfo.a;
                ms5 size;
                if (sizeProvider == null || (size = (ms5) sizeProvider.invoke()) == null) {
                    size = ms5.c;
                }
                windowInfo.b = zae.i(size);
                windowInfo.a = null;
            }
            bic sizeState = windowInfo.b;
            // The cover width steps up with the available window height
            float windowHeightDp = density.K((int) (((ms5) sizeState.getValue()).a & 0xffffffffL));
            float coverWidthDp;
            // Thresholds: below 640 gives 140, from 640 up to but not including 750 gives 200, and
            // 750 or more gives 220; for example 700 yields 200, and exactly 750 yields 220.
            if (fh6.a(windowHeightDp, 640.0f) < 0) {
                coverWidthDp = 140.0f;
            } else if (fh6.a(windowHeightDp, 750.0f) < 0) {
                coverWidthDp = 200.0f;
            } else {
                coverWidthDp = 220.0f;
            }
            float scaledWidth = ReaderMenuItemsKt.scaleForDensity(coverWidthDp, composer);
            fh6 scaledDp = new fh6(scaledWidth);
            fh6 unscaledDp = new fh6(coverWidthDp);
            // Keeps the smaller of the scaled and unscaled widths, so scaling can shrink the cover
            // but never enlarge it; with 200 unscaled, a scaled 230 stays 200, while a scaled 180
            // becomes 180.
            float coverSize = (scaledDp.compareTo(unscaledDp) > 0 ? unscaledDp : scaledDp).d;
            Modifier modifierRequiredSize = tkf.f(modifierDefaults, coverSize);
            nbf shadowSpecs = this.colors;
            lbf startSpec = shadowSpecs.a;
            lbf endSpec = shadowSpecs.b;
            float startA = startSpec.a;
            float startB = startSpec.b;
            long startD = startSpec.d;
            pyf shadowLocal = aid.a;
            composer.consume(shadowLocal);
            // Two bib shadow layers are stacked: the first from colors.a with 0.0f in its second
            // slot, the second from colors.b with its own c value; both pass 8.0f.
            Modifier modifierO = gz1.o(modifierRequiredSize, new bib(startB, 0.0f, startA, 8.0f, startD));
            float endA = endSpec.a;
            float endB = endSpec.b;
            long endD = endSpec.d;
            float endC = endSpec.c;
            composer.consume(shadowLocal);
            Modifier modifierO2 = gz1.o(modifierO, new bib(endB, endC, endA, 8.0f, endD));
            pyf shapesLocal = ddf.a;
            // Clips to shape b from shapesLocal; the same shape clips the loaded image, the direct
            // coverUrl image, the placeholder-free overlay background.
            Modifier modifierG = k70.g(modifierO2, ((bdf) composer.consume(shapesLocal)).b);
            MeasurePolicy coverMeasurePolicy = ml1.d(m79.w, false);
            int coverHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap coverLocals = composer.getCurrentCompositionLocalMap();
            Modifier modifierK02 = ComposedModifierKt.materializeModifier(composer, modifierG);
            if (composer.getApplier() == null) {
                a5i.x();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Helpers.rememberAndUpdate(composer, coverMeasurePolicy, setMeasurePolicy);
            Helpers.rememberAndUpdate(composer, coverLocals, setLocals);
            Helpers.rememberAndUpdate(composer, coverHash, setHash); Helpers.rememberCallback(composer, applyHash);
            Helpers.rememberAndUpdate(composer, modifierK02, setModifier);
            // Converts coverSize to pixels through density n0; the request uses this one value for
            // both width and height, so 400 gives a 400 by 400 size.
            int coverSizePx = ((wr5) composer.consume(densityLocal)).n0(coverSize);
            Context context = this.context;
            ly8 imageRequest = new ly8(context);
            // The image data and the cache key below both prefer coverUrl, using fallbackUrl
            // only when coverUrl is empty.
            imageRequest.c = coverUrl.length() == 0 ? fallbackUrl : coverUrl;
            lki.e(coverSizePx);
            oz5 widthPx = new oz5(coverSizePx);
            lki.e(coverSizePx);
            oz5 heightPx = new oz5(coverSizePx);
            pkf pixelSize = new pkf(widthPx, heightPx);
            imageRequest.r = new zod(pixelSize);
            ru1 enabled = ru1.ENABLED;
            // Fields l, k and m of the request are all set to ENABLED.
            imageRequest.l = enabled;
            imageRequest.k = enabled;
            imageRequest.m = enabled;
            String cacheKey = coverUrl.length() == 0 ? fallbackUrl : coverUrl;
            yr6 emptyExtras = yr6.d;
            imageRequest.n = new o7b(cacheKey, emptyExtras);
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            pwb extrasKey = vy8.a;
            // Stores ARGB_8888 under key vy8.b in the request's extras builder.
            imageRequest.b().a(vy8.b, config);
            ud0 image = p6e.o(imageRequest.a(), composer);
            pxf imageState = lk4.e(image.W, composer);
            // The loaded-image branch is taken only when the current state value is neither rd0
            // nor pd0.
            if (!(imageState.getValue() instanceof rd0) && !(imageState.getValue() instanceof pd0)) {
                // Each branch opens a replace group with its own key and closes it with
                // composer.endReplaceGroup(), so switching branches does not reuse the other branch's slots.
                composer.startReplaceGroup(2128686864);
                uzi.d(image, "", k70.g(tkf.c, ((bdf) composer.consume(shapesLocal)).b), null, null, 0.0f, null, composer, 48, 120);
                composer.endReplaceGroup();
            } else {
                // Fallback branch: j6e.a renders coverUrl directly when it is non-empty;
                // fallbackUrl is not consulted here, so an empty coverUrl always ends in the
                // placeholder box.
                composer.startReplaceGroup(2127835976);
                if (coverUrl.length() > 0) {
                    composer.startReplaceGroup(2127901138);
                    j6e.a(coverUrl, "", k70.g(tkf.c, ((bdf) composer.consume(shapesLocal)).b), to4.a, composer, 1572912);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(2128309904);
                    wo7 fillMaxSize = tkf.c;
                    MeasurePolicy placeholderMeasurePolicy = ml1.d(centerAlignment, false);
                    int placeholderHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap placeholderLocals = composer.getCurrentCompositionLocalMap();
                    Modifier modifierK03 = ComposedModifierKt.materializeModifier(composer, fillMaxSize);
                    if (composer.getApplier() == null) {
                        a5i.x();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Helpers.rememberAndUpdate(composer, placeholderMeasurePolicy, setMeasurePolicy);
                    Helpers.rememberAndUpdate(composer, placeholderLocals, setLocals);
                    Helpers.rememberAndUpdate(composer, placeholderHash, setHash); Helpers.rememberCallback(composer, applyHash);
                    Helpers.rememberAndUpdate(composer, modifierK03, setModifier);
                    // p8j.c is the box's only child, centered by placeholderMeasurePolicy and
                    // filling the cover box.
                    p8j.c(null, composer, 0);
                    composer.endNode();
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            }
            // The overlay is drawn only when zIsBlank is false; the else branch still opens and
            // closes an empty group under its own key, so the group layout matches whichever way
            // the label changes.
            boolean zIsBlank = StringsKt.I(sleepTimerLabel);
            x9h typography = this.typography;
            x74 localColors = this.themeColors;
            if (!zIsBlank) {
                composer.startReplaceGroup(2129268951);
                // Overlay fills the width, is aligned through yl1.a with m79.A, and takes the
                // cover shape with a background built by p74.b from 0.85f and localColors.I.
                Modifier modifierBackground = std.h(yl1.a(fillMaxWidth, m79.A), p74.b(0.85f, localColors.I), ((bdf) composer.consume(shapesLocal)).b);
                composer.consume(spacingLocal);
                Modifier modifierB02 = kzg.b0(modifierBackground, 0.0f, ReaderMenuItemsKt.scaleForDensity(8.0f, composer), 1);
                MeasurePolicy overlayMeasurePolicy = ml1.d(centerAlignment, false);
                int overlayHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap overlayLocals = composer.getCurrentCompositionLocalMap();
                Modifier modifierK04 = ComposedModifierKt.materializeModifier(composer, modifierB02);
                if (composer.getApplier() == null) {
                    a5i.x();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                Helpers.rememberAndUpdate(composer, overlayMeasurePolicy, setMeasurePolicy);
                Helpers.rememberAndUpdate(composer, overlayLocals, setLocals);
                Helpers.rememberAndUpdate(composer, overlayHash, setHash); Helpers.rememberCallback(composer, applyHash);
                Helpers.rememberAndUpdate(composer, modifierK04, setModifier);
                td1 centerVertically = m79.Q;
                composer.consume(spacingLocal);
                Modifier modifierB03 = kzg.b0(modifierDefaults, ReaderMenuItemsKt.scaleForDensity(8.0f, composer), 0.0f, 2);
                // Row reuses the column's arrangement with centerVertically and holds the moon
                // icon followed by the label.
                r8e rowMeasurePolicy = q8e.a(arrangement, centerVertically, composer, 54);
                int rowHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                Modifier modifierK05 = ComposedModifierKt.materializeModifier(composer, modifierB03);
                if (composer.getApplier() == null) {
                    a5i.x();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                Helpers.rememberAndUpdate(composer, rowMeasurePolicy, setMeasurePolicy);
                Helpers.rememberAndUpdate(composer, rowLocals, setLocals);
                Helpers.rememberAndUpdate(composer, rowHash, setHash); Helpers.rememberCallback(composer, applyHash);
                Helpers.rememberAndUpdate(composer, modifierK05, setModifier);
                ogc vectorResource = lki.G(com.solvirel.app.reader0.R.drawable.ic_sleep_timer_moon, 0, composer);
                long iconTint = localColors.a;
                // Icon sized by the scaled 16.0f, tinted with localColors.a, with a null content
                // description.
                kw8.b(vectorResource, null, tkf.f(modifierDefaults, ReaderMenuItemsKt.scaleForDensity(16.0f, composer)), iconTint, composer, 56, 0);
                TextStyle bodyStyle = typography.j;
                long textColor = localColors.a;
                composer.consume(spacingLocal);
                iqg.b(sleepTimerLabel, kzg.d0(modifierDefaults, ReaderMenuItemsKt.scaleForDensity(4.0f, composer), 0.0f, 0.0f, 0.0f, 14), textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 131064);
                // The first endNode closes the row, the second closes the overlay box.
                composer.endNode();
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(2131101578);
                composer.endReplaceGroup();
            }
            // Closes the cover box; the title and author that follow are its siblings inside the
            // column.
            composer.endNode();
            composer.consume(spacingLocal);
            Modifier modifierD02 = kzg.d0(fillMaxWidth, 0.0f, ReaderMenuItemsKt.scaleForDensity(24.0f, composer), 0.0f, 0.0f, 13);
            String displayTitle = colorData.displayTitle;
            TextStyle titleLarge = typography.h;
            // Title and author share the same argument layout, including nmg(3) and the two values
            // of 2; they differ in style (h versus m) and in the scaled second kzg.d0 value (24.0f
            // versus 12.0f).
            iqg.b(displayTitle, modifierD02, localColors.a, 0L, null, 0L, null, new nmg(3), 0L, 2, false, 2, 0, titleLarge, composer, 0, 24960, 109560);
            Modifier modifierL2 = tkf.l(fillMaxWidth, 3);
            composer.consume(spacingLocal);
            Modifier modifierD03 = kzg.d0(modifierL2, 0.0f, ReaderMenuItemsKt.scaleForDensity(12.0f, composer), 0.0f, 0.0f, 13);
            TextStyle titleSmall = typography.m;
            long textColor3 = localColors.a;
            nmg centered = new nmg(3);
            iqg.b(this.author, modifierD03, textColor3, 0L, null, 0L, null, centered, 0L, 2, false, 2, 0, titleSmall, composer, 0, 24960, 109560);
            // Closes the column; the info block below is emitted outside it and is placed only
            // through infoRef.
            composer.endNode();
            composer.consume(spacingLocal);
            Modifier modifierD04 = kzg.d0(modifierDefaults, 0.0f, 0.0f, 0.0f, ReaderMenuItemsKt.scaleForDensity(24.0f, composer), 7);
            // Each of the three BookInfoBlock lambdas is rebuilt when composer.changed(colorData)
            // reports a change or its slot is empty, so it always wraps the current colorData.
            // Index 0 feeds the info ref, 1 the enter offset and 2 the exit offset.
            boolean zR2 = composer.changed(colorData);
            Object objF6 = composer.rememberedValue();
            if (zR2 || objF6 == composeEmpty) {
                objF6 = new BookInfoBlock(colorData, 0);
                composer.updateRememberedValue(objF6);
            }
            Function1 function12 = (Function1) objF6;
            Modifier modifierThen2 = refs.constrainAs(modifierD04, infoRef, function12);
            // Passed to u19.b together with the enter and exit transitions built below.
            boolean visible = colorData.visibility.isVisible;
            h17 fadeIn = c17.b(null, 3);
            boolean zR3 = composer.changed(colorData);
            Object objF7 = composer.rememberedValue();
            if (zR3 || objF7 == composeEmpty) {
                objF7 = new BookInfoBlock(colorData, 1);
                composer.updateRememberedValue(objF7);
            }
            Function1 function13 = (Function1) objF7;
            Map targetValueByState = nwh.a;
            // Enter and exit slides use identical springs from i94.P with 0.0f and 400.0f; they
            // differ only in the offset lambda (BookInfoBlock index 1 or 2) and the second b17
            // argument (0 or 1).
            mvf spring = i94.P(0.0f, 400.0f, new w69(4294967297L), 1);
            b17 enterOffset = new b17(function13, 0);
            Object enterNone = h17.b;
            umf slide = new umf(enterOffset, spring);
            x2h enterData = new x2h(null, slide, null, null, null, 125);
            // Enter joins fadeIn with the slide through fadeIn.a; the exit transition is built the
            // same way from fadeOut.
            h17 enterTransition = fadeIn.a(new h17(enterData));
            jd7 fadeOut = c17.c(null, 3);
            boolean zR4 = composer.changed(colorData);
            Object objF8 = composer.rememberedValue();
            if (zR4 || objF8 == composeEmpty) {
                objF8 = new BookInfoBlock(colorData, 2);
                composer.updateRememberedValue(objF8);
            }
            Function1 function14 = (Function1) objF8;
            mvf spring2 = i94.P(0.0f, 400.0f, new w69(4294967297L), 1);
            b17 exitOffset = new b17(function14, 1);
            Object exitNone = jd7.b;
            umf slide2 = new umf(exitOffset, spring2);
            x2h exitData = new x2h(null, slide2, null, null, null, 125);
            jd7 exitTransition = fadeOut.a(new jd7(exitData));
            Function1 function15 = this.onBookClick;
            // Content is BookInfoContent(colorData, onBookClick, 0), remembered as a composable
            // lambda under key 2031502900; flags 196608 and 16 go to u19.b.
            u19.b(visible, modifierThen2, enterTransition, exitTransition, null, ComposableLambdaKt.rememberComposableLambda(2031502900, true, new BookInfoContent(colorData, function15, 0), composer, 54), composer, 196608, 16);
            composer.endReplaceGroup();
            // Returning here keeps skipToGroupEnd for the skip path alone.
            return;
        }
        // Skip path: none of the fields are read and the previous output stays in place.
        composer.skipToGroupEnd();
    }
}
