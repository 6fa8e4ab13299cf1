package unnamed;

import com.google.gson.JsonElement;

import com.google.gson.JsonObject;

import androidx.compose.runtime.ScopeUpdateScope;
import android.content.Context;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewParent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import com.solvirel.app.reader0.R;

import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.WeakHashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class CommonUtils {
    public static volatile int idCounter;

    /**
     * Always throws. Indexes 0 and 3 name parameter "a". Indexes 0, 1 and 2 and any unknown index
     * name method assertEqualTypes.
     */
    public static void throwNotNullArgument(int paramIndex) {
        Object[] args = new Object[3];
        switch (paramIndex) {
            case 1:
            case 4:
                args[0] = "b";
                break;
            case 2:
            case 7:
                args[0] = "typeCheckingProcedure";
                break;
            case 5:
            case 10:
                args[0] = "subtype";
                break;
            case 6:
            case 11:
                args[0] = "supertype";
                break;
            case 8:
                args[0] = "type";
                break;
            case 9:
                args[0] = "typeProjection";
                break;
            default:
                args[0] = "a";
                break;
        }
        args[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl";
        switch (paramIndex) {
            case 3:
            case 4:
                args[2] = "assertEqualTypeConstructors";
                break;
            case 5:
            case 6:
            case 7:
                args[2] = "assertSubtype";
                break;
            case 8:
            case 9:
                args[2] = "capture";
                break;
            case 10:
            case 11:
                args[2] = "noCorrespondingSupertype";
                break;
            default:
                args[2] = "assertEqualTypes";
                break;
        }
        String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);

        throw new IllegalArgumentException(message);
    }

    public abstract Object getData();

    public abstract CommonUtils withConfig(String key, Function1 action);

    public static final void ThemedContainer(Modifier modifier, Function2 firstSlot, Function2 secondSlot,
            Function2 thirdSlot, Function2 fourthSlot, int slotPosition, long containerColor, long contentColor,
            InsetsSpec insets, Function3 content, Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(-1211482744);
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier currentModifier;
        // A defaulted parameter gets field value 6 (static), so it never forces recomposition on
        // its own.
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        int firstSlotDefault = defaults & 2;
        Function2 currentFirstSlot;
        if (firstSlotDefault != 0) {
            dirty |= 0x30;
            currentFirstSlot = firstSlot;
        } else if ((changed & 0x30) == 0) {
            currentFirstSlot = firstSlot;
            dirty |= restartComposer.changedInstance(firstSlot) ? 32 : 16;
        } else {
            currentFirstSlot = firstSlot;
        }
        int secondSlotDefault = defaults & 4;
        Function2 currentSecondSlot;
        if (secondSlotDefault != 0) {
            dirty |= 0x180;
            currentSecondSlot = secondSlot;
        } else if ((changed & 0x180) == 0) {
            currentSecondSlot = secondSlot;
            dirty |= restartComposer.changedInstance(secondSlot) ? 256 : 128;
        } else {
            currentSecondSlot = secondSlot;
        }
        int thirdSlotDefault = defaults & 8;
        Function2 currentThirdSlot;
        if (thirdSlotDefault != 0) {
            dirty |= 0xc00;
            currentThirdSlot = thirdSlot;
        } else if ((changed & 0xc00) == 0) {
            currentThirdSlot = thirdSlot;
            dirty |= restartComposer.changedInstance(thirdSlot) ? 2048 : 1024;
        } else {
            currentThirdSlot = thirdSlot;
        }
        // 0x36000 marks the fourth slot and slot position as static. 0x80000 and 0x400000 mark the
        // two colors as same when the caller gave no bits for them.
        int flags = 0x36000 | dirty;
        if ((0x180000 & changed) == 0) {
            flags = 0xb6000 | dirty;
        }
        if ((0xc00000 & changed) == 0) {
            flags |= 0x400000;
        }
        InsetsSpec currentInsets;
        if ((changed & 0x6000000) == 0) {
            int insetsFlag;
            if ((defaults & 0x100) == 0) {
                currentInsets = insets;
                if (restartComposer.changed(insets)) {
                    insetsFlag = 67108864;
                } else {
                    insetsFlag = 33554432;
                }
            } else {
                currentInsets = insets;
                insetsFlag = 33554432;
            }
            flags |= insetsFlag;
        } else {
            currentInsets = insets;
        }
        if ((changed & 0x30000000) == 0) {
            flags |= restartComposer.changedInstance(content) ? 536870912 : 268435456;
        }
        Function2 currentFourthSlot;
        int currentPosition;
        // 306783378 is 0x12492492, which is the mask 0x12492493 without bit 0. The test is false
        // only when bit 0 is clear and every 3-bit parameter field has its low bit set (same or
        // static).
        if (restartComposer.shouldExecute((flags & 0x12492493) != 306783378, flags & 1)) {
            restartComposer.startDefaults();
            int resolvedFlags;
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                // Change bits for parameters with defaults are cleared: bits 19..24 (both colors),
                // plus bits 25..27 (insets) when insets were defaulted.
                resolvedFlags = (defaults & 0x100) != 0 ? flags & 0xf007ffff : flags & 0xfe07ffff;
                currentFourthSlot = fourthSlot;
            } else {
                // On this path the colors always come from the local palette, the fourth slot is
                // always the default and the position is always 2, whatever was passed. Only the
                // modifier, the three slots and the insets honour their default bits.
                if (modifierDefault != 0) {
                    currentModifier = Modifier.Companion;
                }
                if (firstSlotDefault != 0) {
                    currentFirstSlot = ComposableSingletons.defaultFirstSlot;
                }
                if (secondSlotDefault != 0) {
                    currentSecondSlot = ComposableSingletons.defaultSecondSlot;
                }
                if (thirdSlotDefault != 0) {
                    currentThirdSlot = ComposableSingletons.defaultThirdSlot;
                }
                ComposableLambda defaultFourthSlot = ComposableSingletons.defaultFourthSlot;
                containerColor = ((LocalColors) restartComposer.consume(ColorProvider.localColors)).background;
                contentColor = ColorProvider.contentColor(containerColor, restartComposer);
                resolvedFlags = flags & 0xfe07ffff;
                if ((defaults & 0x100) != 0) {
                    WeakHashMap viewCache = ColorCache.viewCache;
                    CombinedInsets combinedInsets = new CombinedInsets(
                            AnalyticsEventHub.rememberViewInsets(restartComposer).systemInsets,
                            AnalyticsEventHub.rememberViewInsets(restartComposer).cutoutInsets);
                    resolvedFlags = flags & 0xf007ffff;
                    currentInsets = combinedInsets;
                    currentFourthSlot = defaultFourthSlot;
                } else {
                    currentFourthSlot = defaultFourthSlot;
                }
                slotPosition = 2;
            }
            restartComposer.endDefaults();
            // & binds before ^, so the insets field (bits 25..27) is flipped. Uncertain (0)
            // becomes 0x6000000 and needs a check, while same and static land at or below
            // 0x4000000. Different is caught by the second clause.
            int insetsBits = 0xe000000 & resolvedFlags ^ 0x6000000;
            boolean insetsChanged = insetsBits > 67108864 && restartComposer.changed(currentInsets)
                    || (resolvedFlags & 0x6000000) == 67108864;
            Object remembered = restartComposer.rememberedValue();
            if (insetsChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new ComposeStateHolder(currentInsets);
                restartComposer.updateRememberedValue(remembered);
            }
            ComposeStateHolder stateHolder = (ComposeStateHolder) remembered;
            boolean holderChanged = restartComposer.changed(stateHolder);
            // holderChanged is folded in so the action is rebuilt whenever a new holder was
            // created above. Otherwise it would keep capturing the old one.
            boolean actionChanged = (insetsBits > 67108864 && restartComposer.changed(currentInsets)
                    || (resolvedFlags & 0x6000000) == 67108864) | holderChanged;
            Object modifierAction = restartComposer.rememberedValue();
            if (actionChanged || modifierAction == Composer.Companion.getEmpty()) {
                modifierAction = new UiActionLambda(14, stateHolder, currentInsets);
                restartComposer.updateRememberedValue(modifierAction);
            }
            currentPosition = slotPosition;
            Surfaces.surface(CommonUtils2.thenModifier(currentModifier, (Function1) modifierAction), null,
                    containerColor, contentColor, 0.0F, 0.0F, null,
                    ComposableLambdaKt.rememberComposableLambda(848889571, true, new SlotLayoutLambda(currentPosition, currentFirstSlot, content, currentThirdSlot,
                            currentFourthSlot, stateHolder, currentSecondSlot), restartComposer, 54),
                    restartComposer, 12582912, 114);
        } else {
            restartComposer.skipToGroupEnd();
            currentFourthSlot = fourthSlot;
            currentPosition = slotPosition;
        }
        ScopeUpdateScope restartScope = restartComposer.endRestartGroup();
        if (restartScope != null) {
            // The callback gets the resolved values but the caller's original changed and
            // defaults, so the defaults are resolved again on restart.
            restartScope.updateScope(new ComposeRestartCallback(currentModifier, currentFirstSlot, currentSecondSlot,
                    currentThirdSlot, currentFourthSlot, currentPosition, containerColor, contentColor, currentInsets,
                    content, changed, defaults));
        }
    }

    public static final void MultiSlotContent(int position, Function2 firstSlot, Function3 content, Function2 thirdSlot, Function2 fourthSlot, InsetsSpec insets, Function2 secondSlot, Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(-280287501);
        // Fields start at bits 1, 4, 7, 10, 13, 16 and 19 in parameter order (position, firstSlot,
        // content, thirdSlot, fourthSlot, insets, secondSlot). A true check sets 4 (different),
        // false sets 2 (same).
        int dirty = changed | (startRestartGroup.changed(position) ? 4 : 2) | (startRestartGroup.changedInstance(firstSlot) ? 32 : 16) | (startRestartGroup.changedInstance(content) ? 256 : 128) |

                (startRestartGroup.changedInstance(thirdSlot) ? 2048 : 1024) |
                (startRestartGroup.changedInstance(fourthSlot) ? 16384 : 8192) |

                (startRestartGroup.changed(insets) ? 131072 : 65536) |
                (startRestartGroup.changedInstance(secondSlot) ? 1048576 : 524288);
        // 599187 is 0x92493, covering bit 0 plus the low bit of each of the seven fields. 599186
        // is the same without bit 0.
        if (startRestartGroup.shouldExecute((599187 & dirty) != 599186, dirty & 1)) {
            // This holder is stored once and never rebuilt. The content lambda and the renderer
            // share it.
            Object holderValue = startRestartGroup.rememberedValue();
            if (holderValue == Composer.Companion.getEmpty()) {
                holderValue = new ComposeHolder2();
                startRestartGroup.updateRememberedValue(holderValue);
            }
            ComposeHolder2 composeHolder2 = (ComposeHolder2) holderValue;
            Object firstValue = startRestartGroup.rememberedValue();
            // Each slot lambda is rebuilt only when its own field reads different (for firstSlot,
            // bits 4..6 equal 32).
            if ((dirty & 112) == 32 || firstValue == Composer.Companion.getEmpty()) {
                firstValue = ComposableLambdaKt.composableLambdaInstance(605195056, true, new ComposeContentLambda4(5, firstSlot));
                startRestartGroup.updateRememberedValue(firstValue);
            }
            Function2 firstLambda = (Function2) firstValue;
            Object thirdValue = startRestartGroup.rememberedValue();
            if ((dirty & 7168) == 2048 || thirdValue == Composer.Companion.getEmpty()) {
                thirdValue = ComposableLambdaKt.composableLambdaInstance(418899191, true, new ComposeContentLambda4(4, thirdSlot));
                startRestartGroup.updateRememberedValue(thirdValue);
            }
            Function2 thirdLambda = (Function2) thirdValue;
            Object fourthValue = startRestartGroup.rememberedValue();
            if ((57344 & dirty) == 16384 || fourthValue == Composer.Companion.getEmpty()) {
                fourthValue = ComposableLambdaKt.composableLambdaInstance(338600263, true, new ComposeContentLambda4(3, fourthSlot));
                startRestartGroup.updateRememberedValue(fourthValue);
            }
            Function2 fourthLambda = (Function2) fourthValue;
            Object contentValue = startRestartGroup.rememberedValue();
            if ((dirty & 896) == 256 || contentValue == Composer.Companion.getEmpty()) {
                contentValue = ComposableLambdaKt.composableLambdaInstance(-1776388365, true, new ComposeSlotLambda2(6, content, composeHolder2));
                startRestartGroup.updateRememberedValue(contentValue);
            }
            Function2 contentLambda = (Function2) contentValue;
            Object secondValue = startRestartGroup.rememberedValue();
            if ((3670016 & dirty) == 1048576 || secondValue == Composer.Companion.getEmpty()) {
                secondValue = ComposableLambdaKt.composableLambdaInstance(-1731662488, true, new ComposeContentLambda4(2, secondSlot));
                startRestartGroup.updateRememberedValue(secondValue);
            }
            Function2 secondLambda = (Function2) secondValue;
            // The renderer is rebuilt when insets or position read different, or when any R check
            // on the wrapped lambdas is true.
            boolean rendererChanged = (458752 & dirty) == 131072 | startRestartGroup.changed(firstLambda) | startRestartGroup.changed(thirdLambda) | startRestartGroup.changed(fourthLambda) | (dirty & 14) == 4 | startRestartGroup.changed(secondLambda) | startRestartGroup.changed(contentLambda);
            Object rendererValue = startRestartGroup.rememberedValue();
            if (rendererChanged || rendererValue == Composer.Companion.getEmpty()) {
                rendererValue = new ComposeRenderer(insets, firstLambda, thirdLambda, fourthLambda, position, secondLambda, composeHolder2, contentLambda);
                startRestartGroup.updateRememberedValue(rendererValue);
            }
            ComposeScaffold.layout(null, (Function2) rendererValue, startRestartGroup, 0);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = startRestartGroup.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new ComposeRestartCallbackB(position, firstSlot, content, thirdSlot, fourthSlot, insets, secondSlot, changed));
        }
    }

    /**
     * start goes in the high 32 bits and end in the low 32. For example, packRange(3, 7) is
     * 0x0000000300000007.
     */
    public static final long packRange(int start, int end) {
        if (start < 0 || end < 0) {
            ExceptionThrowers.throwIllegalArgument("start and end cannot be negative. [start: " + start + ", end: " + end + "]");
        }
        // The mask stops a negative end from sign-extending over the start bits.
        long packed = end & 4294967295L | (long) start << 32;
        int rangeState = TextRange2.state;
        return packed;
    }

    /**
     * Returns 0 when packageName belongs to uid, 2 when the uid has no packages, and 1 when
     * packageName is null or not among them. Matching is exact and case-sensitive.
     */
    public static int checkPackageForUid(int uid, Context context, String packageName) {
        if (packageName == null) {
            return 1;
        }
        String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
        if (packagesForUid == null || packagesForUid.length == 0) {
            return 2;
        }
        for (String candidate : packagesForUid) {
            if (candidate.equals(packageName)) {
                return 0;
            }
        }
        return 1;
    }

    /**
     * Clamps both halves of a packed range into [0, end] independently, so a reversed range stays
     * reversed. For example, start -2 and end 10 with end 5 become 0 and 5.
     */
    public static final long coerceRange(int end, long range) {
        int rangeState = TextRange2.state;
        int rangeStart = (int) (range >> 32);
        int start = rangeStart;
        if (start < 0) {
            start = 0;
        }
        if (start > end) {
            start = end;
        }

        int rangeEnd = (int) (range & 4294967295L);
        int coercedEnd = rangeEnd;
        if (coercedEnd < 0) {
            coercedEnd = 0;
        }
        if (coercedEnd > end) {
            coercedEnd = end;
        }

        // The original long is returned untouched when nothing was clamped, avoiding a repack.
        if (start == rangeStart && coercedEnd == rangeEnd) {
            return range;
        }

        return packRange(start, coercedEnd);
    }

    /**
     * Only RemoteException is swallowed. Any other exception from onCompletion propagates.
     */
    public static void closeQuietly(CallbackService commandService) {
        if (commandService != null) {
            try {
                commandService.onCompletion();
            } catch (RemoteException ignored) {
            }
        }
    }

    public static Resource parseResource(JsonObject json) {
        try {
            JsonElement idValue = json.get("id");
            final String id = idValue != null ? idValue.getAsString() : null;
            // A missing "type" key fails here with NullPointerException, which is caught, so the
            // method returns null.
            final String typeName = json.get("type").getAsString();
            for (int type : EnumUtils.ValuesArray(11)) {
                if (!AnalyticsTracker3.typeName(type).equals(typeName)) {
                    continue;
                }
                // When "method" is absent or not a string, 0 is used. An unmatched name throws
                // NoSuchElementException past the catch.
                int method = 0;
                JsonElement methodValue = json.get("method");
                if (methodValue != null) {
                    String methodName = methodValue.getAsString();
                    if (methodName != null) {
                        boolean found = false;
                        for (int candidate : EnumUtils.ValuesArray(9)) {
                            if (AnalyticsTracker3.methodName(candidate).equals(methodName)) {
                                method = candidate;
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            throw new NoSuchElementException("Array contains no element matching the predicate.");
                        }
                    }
                }
                final String url = json.get("url").getAsString();
                JsonElement statusCodeValue = json.get("status_code");
                // Numeric fields stay null when their key is absent. A malformed number is caught
                // and yields null for the whole resource.
                final Long statusCode = statusCodeValue != null ? Long.valueOf(statusCodeValue.getAsLong()) : null;
                JsonElement durationValue = json.get("duration");
                final Long duration = durationValue != null ? Long.valueOf(durationValue.getAsLong()) : null;
                JsonElement sizeValue = json.get("size");
                final Long size = sizeValue != null ? Long.valueOf(sizeValue.getAsLong()) : null;
                JsonElement encodedBodySizeValue = json.get("encoded_body_size");
                final Long encodedBodySize = encodedBodySizeValue != null ? Long.valueOf(encodedBodySizeValue.getAsLong()) : null;
                JsonElement decodedBodySizeValue = json.get("decoded_body_size");
                final Long decodedBodySize = decodedBodySizeValue != null ? Long.valueOf(decodedBodySizeValue.getAsLong()) : null;
                JsonElement transferSizeValue = json.get("transfer_size");
                final Long transferSize = transferSizeValue != null ? Long.valueOf(transferSizeValue.getAsLong()) : null;
                // Same rule as for method: absent gives 0, and an unmatched name propagates
                // NoSuchElementException.
                int renderBlockingStatus = 0;
                JsonElement renderBlockingStatusValue = json.get("render_blocking_status");
                if (renderBlockingStatusValue != null) {
                    String statusName = renderBlockingStatusValue.getAsString();
                    if (statusName != null) {
                        boolean found = false;
                        for (int candidate : EnumUtils.ValuesArray(2)) {
                            if (AnalyticsTracker3.renderBlockingStatusName(candidate).equals(statusName)) {
                                renderBlockingStatus = candidate;
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            throw new NoSuchElementException("Array contains no element matching the predicate.");
                        }
                    }
                }
                JsonElement workerValue = json.get("worker");
                final ResourceWorker worker = workerValue != null ? TextEllipsizer.parseWorker(workerValue.getAsJsonObject()) : null;
                JsonElement redirectValue = json.get("redirect");
                final ResourceRedirect redirect = redirectValue != null ? AppUtils2.parseRedirect(redirectValue.getAsJsonObject()) : null;
                JsonElement dnsValue = json.get("dns");
                final ResourceDns dns = dnsValue != null ? BaseBuilder.parseDns(dnsValue.getAsJsonObject()) : null;
                JsonElement connectValue = json.get("connect");
                final ResourceConnect connect = connectValue != null ? ArrayUtils2.parseConnect(connectValue.getAsJsonObject()) : null;
                JsonElement sslValue = json.get("ssl");
                final ResourceSsl ssl = sslValue != null ? SupportUtils.parseTimeSpan(sslValue.getAsJsonObject()) : null;
                JsonElement firstByteValue = json.get("first_byte");
                final ResourceFirstByte firstByte = firstByteValue != null ? UiHelpers2.parseFirstByte(firstByteValue.getAsJsonObject()) : null;
                JsonElement downloadValue = json.get("download");
                final ResourceDownload download = downloadValue != null ? ComposeAppUtils.parseDownloadInfo(downloadValue.getAsJsonObject()) : null;
                JsonElement protocolValue = json.get("protocol");
                final String protocol = protocolValue != null ? protocolValue.getAsString() : null;
                int deliveryType = 0;
                JsonElement deliveryTypeValue = json.get("delivery_type");
                if (deliveryTypeValue != null) {
                    String deliveryTypeName = deliveryTypeValue.getAsString();
                    if (deliveryTypeName != null) {
                        boolean found = false;
                        for (int candidate : EnumUtils.ValuesArray(3)) {
                            if (AnalyticsTracker3.deliveryTypeName(candidate).equals(deliveryTypeName)) {
                                deliveryType = candidate;
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            throw new NoSuchElementException("Array contains no element matching the predicate.");
                        }
                    }
                }

                JsonElement providerValue = json.get("provider");
                final ResourceProvider provider = providerValue != null ? GeneralUtils.parseProviderJson(providerValue.getAsJsonObject()) : null;
                JsonElement requestValue = json.get("request");
                final ResourceRequest request = requestValue != null ? FilterBase2.parseRequest(requestValue.getAsJsonObject()) : null;
                JsonElement responseValue = json.get("response");
                final ResourceResponse response = responseValue != null ? ViewAlphaHelper.parseResponse(responseValue.getAsJsonObject()) : null;
                JsonElement graphqlValue = json.get("graphql");
                final ResourceGraphql graphqlOperation = graphqlValue != null ? Cache2.parseGraphql(graphqlValue.getAsJsonObject()) : null;

                // url is the only required field besides type. A null url throws
                // NullPointerException here, which also ends in a null result.
                return new Resource(
                        id,
                        type,
                        method,
                        Objects.requireNonNull(url),
                        statusCode,
                        duration,
                        size,
                        encodedBodySize,
                        decodedBodySize,
                        transferSize,
                        renderBlockingStatus,
                        worker,
                        redirect,
                        dns,
                        connect,
                        ssl,
                        firstByte,
                        download,
                        protocol,
                        deliveryType,
                        provider,
                        request,
                        response,
                        graphqlOperation
                );
            }
            // An unknown type name lands here. NoSuchElementException is not in the catch list, so
            // it reaches the caller instead of yielding null.
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        } catch (IllegalStateException | NumberFormatException | NullPointerException e) {
            ErrorReporter.logError("Unable to parse json into type Resource", e);
        }
        return null;
    }

    /**
     * Starts with the view itself and walks up through parents. The search stops with null at the
     * first parent that is not a View.
     */
    public static final ViewModelStoreHolder findViewModelStoreOwner(View view) {
        View v = view;
        while (v != null) {
            Object tag = v.getTag(R.id.view_tree_view_model_store_owner);
            ViewModelStoreHolder owner = tag instanceof ViewModelStoreHolder ? (ViewModelStoreHolder) tag : null;
            if (owner != null) {
                return owner;
            }
            ViewParent parent = ParcelWriter2.parentOf(v);
            v = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    /**
     * -12 is 0xF4 and -65 is 0xBF as signed bytes. For example, packTwoBytes(-16, -112) gives
     * 28656.
     */
    public static int packTwoBytes(int firstByte, int secondByte) {
        if (firstByte > -12 || secondByte > -65) {
            return -1;
        }
        return (secondByte << 8) ^ firstByte;
    }

    /**
     * index is one past the lead byte, and only 0, 1 or 2 bytes may follow it before limit. A lead
     * above 0xF4 (-12) or a following byte above 0xBF (-65) gives -1. Otherwise the result is the
     * lead byte, or the bytes XOR-packed from bit 0 upward.
     */
    public static int incompleteUtf8State(int index, byte[] bytes, int limit) {
        byte b = bytes[index - 1];
        int remaining = limit - index;
        if (remaining == 0) {
            if (b > -12) {
                return -1;
            }
            return b;
        }
        if (remaining == 1) {
            return packTwoBytes(b, bytes[index]);
        }
        // The callers in utf8Status pass at most two trailing bytes, so any other count breaks
        // that contract.
        if (remaining != 2) {
            throw new AssertionError();
        }
        byte second = bytes[index];
        byte third = bytes[index + 1];
        if (b > -12 || second > -65 || third > -65) {
            return -1;
        }
        return (third << 16) ^ ((second << 8) ^ b);
    }

    /** Returns 0 for well-formed UTF-8, -1 for malformed input, else the state of a truncated trailing sequence. */
    public static int utf8Status(int index, byte[] bytes, int limit) {
        // ASCII prefix fast path. Non-negative bytes are always single-byte characters.
        while (index < limit && bytes[index] >= 0) {
            index++;
        }
        if (index >= limit) {
            return 0;
        }
        while (index < limit) {
            int next = index + 1;
            byte b = bytes[index];
            if (b < 0) {
                if (b < -32) {
                    if (next >= limit) {
                        return b;
                    }
                    // Leads below 0xC2 (-62) are continuation bytes or overlong two-byte forms, so
                    // they fall through to -1.
                    if (b >= -62) {
                        index += 2;
                        if (bytes[next] <= -65) {
                            continue;
                        }
                    }
                    return -1;
                }
                if (b < -16) {
                    // Fewer than three bytes remain, so the sequence is truncated and its partial
                    // state is returned instead of -1.
                    if (next >= limit - 1) {
                        return incompleteUtf8State(next, bytes, limit);
                    }
                    int third = index + 2;
                    byte second = bytes[next];
                    // Three-byte lead. 0xE0 needs a second byte of at least 0xA0 (-96) to rule out
                    // overlong forms, and 0xED needs one below 0xA0 to rule out surrogates.
                    if (second <= -65 && ((b != -32 || second >= -96) && (b != -19 || second < -96))) {
                        index += 3;
                        if (bytes[third] <= -65) {
                            continue;
                        }
                    }
                    return -1;
                }
                // Fewer than four bytes remain for a four-byte sequence, so it is treated the same
                // way as a truncated three-byte one.
                if (next >= limit - 2) {
                    return incompleteUtf8State(next, bytes, limit);
                }
                int third = index + 2;
                byte second = bytes[next];
                // Four-byte lead (0xF0..0xF4). This single test rejects leads above 0xF4, overlong
                // 0xF0 sequences (second below 0x90) and 0xF4 sequences above U+10FFFF (second
                // 0x90 or more).
                if (second <= -65 && (((b << 28) + (second + 112)) >> 30) == 0) {
                    int fourth = index + 3;
                    if (bytes[third] <= -65) {
                        index += 4;
                        if (bytes[fourth] <= -65) {
                            continue;
                        }
                    }
                }
                return -1;
            }
            index = next;
        }
        return 0;
    }

    /**
     * Returns oldCapacity when it already suffices. A negative minCapacity means the requested
     * size overflowed int, so 0 is returned after logging.
     */
    public static int growCapacity(int oldCapacity, int minCapacity) {

        if (minCapacity < 0) {
            ErrorReporter.error("cannot store more than Integer.MAX_VALUE elements");
            return 0;
        }
        if (minCapacity <= oldCapacity) {
            return oldCapacity;
        }
        // Grows by half plus one. For example, old 10 and min 12 give 16. Old 4 and min 100 give
        // 7, which is too small, so the next power of two is used: highestOneBit(99) = 64, doubled
        // to 128.
        int newCapacity = (oldCapacity >> 1) + oldCapacity + 1;
        if (newCapacity < minCapacity) {
            int highestOneBit = Integer.highestOneBit(minCapacity - 1);
            newCapacity = highestOneBit + highestOneBit;
        }
        // Doubling 2^30 or growing past Integer.MAX_VALUE wraps negative, which is capped here. A
        // min of 1_500_000_000 therefore returns Integer.MAX_VALUE.
        return newCapacity < 0 ? Integer.MAX_VALUE : newCapacity;
    }

    /**
     * Both parts are optional and stay null when absent. Any caught parse failure makes the whole
     * result null.
     */
    public static Display2 parseDisplay(JsonObject json) {
        try {
            JsonElement viewportValue = json.get("viewport");
            final DisplayViewport viewport = viewportValue != null ? SharedUtils.parseViewport(viewportValue.getAsJsonObject()) : null;
            JsonElement scrollValue = json.get("scroll");
            final DisplayScroll scroll = scrollValue != null ? DateFormatter.parseScroll(scrollValue.getAsJsonObject()) : null;
            return new Display2(viewport, scroll);
        } catch (IllegalStateException | NumberFormatException | NullPointerException e) {
            ErrorReporter.logError("Unable to parse json into type Display", e);
        }
        return null;
    }
}
