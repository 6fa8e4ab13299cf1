/*
 * Converts one argument by a mode fixed at construction: invoke casts the argument to the type its
 * mode expects and returns the converted value, or Unit for modes that only consume it. The modes
 * cover SQLite statement reading, transaction keys, type-projection rendering, float and int
 * wrappers, and conversions between packed 64-bit pairs or rects and Compose animation vectors.
 * Most of those conversions come in to-vector and from-vector pairs (11/12 through 23/24). A mode
 * outside 1 to 28 is accepted by the constructor and throws only when invoked.
 */
package unnamed;

import androidx.sqlite.SQLiteStatement;

import androidx.compose.ui.geometry.Rect;

import com.solvirel.dataia.room.model.Transaction;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KTypeProjection;

// Unbuilt cases (kept out like a twin): the modes of MappingFunction2 that no file builds (1 to 28, and the RenderableType constructor's mode 6), moved word for word.
public final class MappingFunction2UnbuiltCases implements Function1 {
    public final int mode;

    /**
     * The type passed in is not kept; this constructor always selects mode 6, the projection
     * renderer.
     */
    public MappingFunction2UnbuiltCases(RenderableType type) {
        this.mode = 6;
    }

    public MappingFunction2UnbuiltCases(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object $receiver) {
        // Fallback that mode 22 uses when the rounded y is negative.
        int zero = 0;
        switch (mode) {
            case 1 -> {
                SemanticsPropertyBuilder builder = (SemanticsPropertyBuilder) $receiver;
                SemanticsDefaults.applyTo(builder);
                return Unit.INSTANCE;
            }
            case 2 -> {
                return ListValues.of(new ListValue((List) $receiver));
            }
            case 3 -> {
                TransactionRetry tr = (TransactionRetry) $receiver;
                Transaction transaction = tr.transaction;
                // A stored positive id is the key; a null, zero or negative id falls back to the
                // retry wrapper's hashCode, so id 42 returns 42 and id 0 returns tr.hashCode(),
                // and the result is either a Long or an Integer.
                if (transaction.get_id() != null) {
                    Long id = transaction.get_id();
                    if (id > 0L) {
                        return transaction.get_id();
                    }
                }
                return tr.hashCode();
            }
            case 4 -> {
                SQLiteStatement stmt = (SQLiteStatement) $receiver;
                // Advances the statement once and returns whether it produced a row.
                return stmt.step();
            }
            case 5 -> {
                SQLiteStatement stmt2 = (SQLiteStatement) $receiver;
                IntSetBuilder results = new IntSetBuilder();
                // Reads column 0 of every row as an int; the cast keeps only the low 32 bits of a
                // larger value.
                while (stmt2.step()) {
                    results.add((int) stmt2.getLong(0));
                }
                return SetsBase.build(results);
            }
            case 6 -> {
                KTypeProjection p = (KTypeProjection) $receiver;
                Variance variance = p.a;
                String varianceName;
                // A null variance is the star projection, rendered as "*" without looking at the
                // type.
                if (variance == null) {
                    varianceName = "*";
                } else {
                    TypeRef ref = p.b;
                    RenderableType renderable = ref instanceof RenderableType ? (RenderableType) ref : null;
                    // A RenderableType renders itself with true; any other reference, including
                    // null, goes through String.valueOf, so a null reference prints "null".
                    String refName = renderable != null ? renderable.render(true) : String.valueOf(ref);
                    int ordinal = variance.ordinal();
                    if (ordinal == 0) {
                        varianceName = refName;                 // invariant
                    } else if (ordinal == 1) {
                        varianceName = "in ".concat(refName);   // contravariant
                    } else if (ordinal == 2) {
                        varianceName = "out ".concat(refName);  // covariant
                    } else {
                        // An ordinal past 2 has no branch; noBranchMatched is called, and null is
                        // the result if it returns.
                        WhenErrors.noBranchMatched();
                        varianceName = null;
                    }
                }
                return varianceName;
            }
            case 7 -> {
                TextDrawingNode node = (TextDrawingNode) $receiver;
                return Unit.INSTANCE;
            }
            case 8 -> {
                // Modes 8 and 9 wrap a Float or an Integer as a one-value vector; mode 9 widens
                // the int to float.
                float f = (Float) $receiver;
                return new FloatAnimationVector(f);
            }
            case 9 -> {
                int i = (Integer) $receiver;
                return new FloatAnimationVector(i);
            }
            case 10 -> {
                FloatAnimationVector flv2 = (FloatAnimationVector) $receiver;
                // The cast truncates toward zero: 2.9 gives 2 and -2.9 gives -2.
                return (int) flv2.value;
            }
            case 11 -> {
                fh6 dp = (fh6) $receiver;
                return new FloatAnimationVector(dp.d);
            }
            case 12 -> {
                FloatAnimationVector flv = (FloatAnimationVector) $receiver;
                return new fh6(flv.value);
            }
            case 13 -> {
                // The high 32 bits hold the first float's raw bits and the low 32 the second's, so
                // packed 0x3F80000040000000 unpacks to 1.0 and 2.0.
                PackedFloatPair pc = (PackedFloatPair) $receiver;
                return new androidx.compose.animation.core.AnimationVector2D(Float.intBitsToFloat((int) (pc.packedValue >> 32)),
                        Float.intBitsToFloat((int) (pc.packedValue & 0xffffffffL)));
            }
            case 14 -> {
                androidx.compose.animation.core.AnimationVector2D v = (androidx.compose.animation.core.AnimationVector2D) $receiver;
                long high = Float.floatToRawIntBits(v.getV1());
                // Packs the same layout back; the mask stops a negative second float's sign
                // extension from overwriting the high word, so 1.0 and 2.0 pack to
                // 0x3F80000040000000.
                return new PackedFloatPair(Float.floatToRawIntBits(v.getV2()) & 0xffffffffL | high << 32);
            }
            case 15 -> {
                // Modes 15 to 18 use the same high-first layout as modes 13 and 14 for their own
                // packed types.
                PackedSize2 ps = (PackedSize2) $receiver;
                return new androidx.compose.animation.core.AnimationVector2D(Float.intBitsToFloat((int) (ps.packedValue >> 32)),
                        Float.intBitsToFloat((int) (ps.packedValue & 0xffffffffL)));
            }
            case 16 -> {
                androidx.compose.animation.core.AnimationVector2D v2 = (androidx.compose.animation.core.AnimationVector2D) $receiver;
                long high = Float.floatToRawIntBits(v2.getV1());
                return new PackedSize2(Float.floatToRawIntBits(v2.getV2()) & 0xffffffffL | high << 32);
            }
            case 17 -> {
                OffsetCalculator oc = (OffsetCalculator) $receiver;
                return new androidx.compose.animation.core.AnimationVector2D(Float.intBitsToFloat((int) (oc.packedValue >> 32)),
                        Float.intBitsToFloat((int) (oc.packedValue & 0xffffffffL)));
            }
            case 18 -> {
                androidx.compose.animation.core.AnimationVector2D v3 = (androidx.compose.animation.core.AnimationVector2D) $receiver;
                long high = Float.floatToRawIntBits(v3.getV1());
                return new OffsetCalculator(Float.floatToRawIntBits(v3.getV2()) & 0xffffffffL | high << 32);
            }
            case 19 -> {
                GridItemSize is = (GridItemSize) $receiver;
                long packed = is.packedValue;
                // Here the halves are ints converted by value, not float bits: packed
                // 0x0000000300000005 gives 3.0 and 5.0.
                return new androidx.compose.animation.core.AnimationVector2D((int) (packed >> 32), (int) (packed & 0xffffffffL));
            }
            case 20 -> {
                androidx.compose.animation.core.AnimationVector2D v4 = (androidx.compose.animation.core.AnimationVector2D) $receiver;
                int rx = Math.round(v4.getV1());
                // Each component is rounded to the nearest int before packing, so 2.6 and -1.4
                // give 3 and -1, and the mask keeps -1 in the low word.
                return new GridItemSize(Math.round(v4.getV2()) & 0xffffffffL | (long) rx << 32);
            }
            case 21 -> {
                Flags fs = (Flags) $receiver;
                long packed = fs.packedValue;
                return new androidx.compose.animation.core.AnimationVector2D((int) (packed >> 32), (int) (packed & 0xffffffffL));
            }
            case 22 -> {
                androidx.compose.animation.core.AnimationVector2D v5 = (androidx.compose.animation.core.AnimationVector2D) $receiver;
                int rx = Math.round(v5.getV1());
                // Unlike mode 20, negative rounded components clamp to 0, so -1.6 becomes 0 while
                // 2.4 becomes 2.
                int clampedX = rx < 0 ? 0 : rx;
                int ry = Math.round(v5.getV2());
                int clampedY = ry >= 0 ? ry : zero;
                return new Flags((long) clampedX << 32 | clampedY & 0xffffffffL);
            }
            case 23 -> {
                Rect r = (Rect) $receiver;
                // Rect edges map to the four components in left, top, right, bottom order, and
                // mode 24 reads them back in the same order.
                return new androidx.compose.animation.core.AnimationVector4D(r.getLeft(), r.getTop(), r.getRight(), r.getBottom());
            }
            case 24 -> {
                androidx.compose.animation.core.AnimationVector4D v4r = (androidx.compose.animation.core.AnimationVector4D) $receiver;
                return new Rect(v4r.getV1(), v4r.getV2(), v4r.getV3(), v4r.getV4());
            }
            case 25 -> {
                FloatAnimationVector flv3 = (FloatAnimationVector) $receiver;
                // Returns the float itself, boxed, unlike mode 10's truncated int.
                return flv3.value;
            }
            case 26 -> {
                // Mode 26 returns Unit for any argument; mode 27 does the same, but its cast makes
                // a non-Throwable argument throw ClassCastException.
                return Unit.INSTANCE;
            }
            case 27 -> {
                Throwable error = (Throwable) $receiver;
                return Unit.INSTANCE;
            }
            case 28 -> {
                Object[] args = new Object[1];
                args[0] = (Byte) $receiver;
                // Formats one byte as two lowercase hex digits; a negative byte prints in its
                // unsigned form, so 10 gives "0a" and -1 gives "ff".
                return String.format("%02x", Arrays.copyOf(args, 1));
            }
            default -> {
                // Any other mode, such as 0 or 29, fails here with the mode in the message.
                throw new IllegalStateException("mode " + mode);
            }
        }
    }
}
