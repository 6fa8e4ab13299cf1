/*
 * A one-argument function whose behaviour the kind field picks in a single switch. Each case casts
 * its argument to the type it expects and returns a value or Unit. Several cases test a Character:
 * a dash, a colon, 'T' or 't', or a decimal digit. Case 9 registers five JSON element descriptors
 * on a builder, case 10 renders a map entry as text, and case 13 packs a two-number list into an
 * IntPair. Kinds the switch does not name, such as 19 and 20, fall to the default test of an
 * Integer.
 */
package unnamed;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

import com.solvirel.app.home.HomeFragmentPager;
import com.solvirel.presentation.audio.player.screen.MiniPlayerFragment;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Unbuilt cases (kept out like a twin): the kinds of DispatchFunction1 that no file of the app builds (16 and 17 only the library twin EditorInfoBuilder builds), moved word for word with the constructor that sets kind 14.
public final class DispatchFunction1UnbuiltCases implements Function1 {
    public final int kind;

    /**
     * Ignores both arguments and always sets kind 14, whose case casts its argument to
     * TypeArgument and returns Unit.
     */
    public DispatchFunction1UnbuiltCases(int i, KindMarker marker) {
        this.kind = 14;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument of the wrong type fails with ClassCastException at the cast of the chosen
        // case.
        switch (this.kind) {
            case 0:
                return HomeFragmentPager.handleVoid((Void) obj);
            case 1:
                SemanticsHelper.setIntProperty((SemanticsPropertyBuilder) obj, 0);
                return Unit.INSTANCE;
            case 2: {
                TextDrawingNode node = (TextDrawingNode) obj;
                return Unit.INSTANCE;
            }
            case 3:
                return ((Character) obj).charValue() == '-';
            case 4:
                // The same dash test as case 3.
                return ((Character) obj).charValue() == '-';
            case 5: {
                // Unboxing a null Character here throws NullPointerException.
                char charValue = (Character) obj;
                return charValue == 'T' || charValue == 't';
            }
            case 6:
                return ((Character) obj).charValue() == ':';
            case 7:
                return ((Character) obj).charValue() == ':';
            case 8: {
                char charValue = (Character) obj;
                // ':' comes right after '9' in ASCII, so this half-open range accepts exactly the
                // ten digits: '5' gives true and ':' gives false.
                return '0' <= charValue && charValue < ':';
            }
            case 9: {
                ElementBuilder builder = (ElementBuilder) obj;
                builder.getClass();
                DescriptorSupplier primitiveSupplier = new DescriptorSupplier(0);
                // Each element is added under its name with a descriptor built lazily, and
                // supplier numbers 0 to 4 go with the names in the order they are added.
                ElementBuilder.addElement(builder, "JsonPrimitive", new LazyDescriptor(primitiveSupplier));
                DescriptorSupplier nullSupplier = new DescriptorSupplier(1);
                ElementBuilder.addElement(builder, "JsonNull", new LazyDescriptor(nullSupplier));
                DescriptorSupplier literalSupplier = new DescriptorSupplier(2);
                ElementBuilder.addElement(builder, "JsonLiteral", new LazyDescriptor(literalSupplier));
                DescriptorSupplier objectSupplier = new DescriptorSupplier(3);
                ElementBuilder.addElement(builder, "JsonObject", new LazyDescriptor(objectSupplier));
                DescriptorSupplier arraySupplier = new DescriptorSupplier(4);
                ElementBuilder.addElement(builder, "JsonArray", new LazyDescriptor(arraySupplier));
                return Unit.INSTANCE;
            }
            case 10: {
                Map.Entry entry = (Map.Entry) obj;
                entry.getClass();
                String str = (String) entry.getKey();
                JsonNode value = (JsonNode) entry.getValue();
                StringBuilder sb = new StringBuilder();
                // The key goes through appendQuoted and the value through its toString, with ':'
                // between them.
                JsonStrings.appendQuoted(sb, str);
                return sb.append(':').append(value).toString();
            }
            case 11:
                ((Integer) obj).getClass();
                return null;
            case 12: {
                TextDrawingNode node2 = (TextDrawingNode) obj;
                return Unit.INSTANCE;
            }
            case 13: {
                List list = (List) obj;
                // Only the first two entries are read, and each must be a Number: [3, 7] gives
                // IntPair(3, 7), while a list shorter than two throws IndexOutOfBoundsException.
                return new IntPair(((Number) list.get(0)).intValue(), ((Number) list.get(1)).intValue());
            }
            case 14: {
                TypeArgument typeArgument = (TypeArgument) obj;
                return Unit.INSTANCE;
            }
            case 15: {
                PackedSize packedSize = (PackedSize) obj;
                return Unit.INSTANCE;
            }
            case 16: {
                List list2 = (List) obj;
                return Unit.INSTANCE;
            }
            case 17: {
                ItemScope itemScope = (ItemScope) obj;
                return Unit.INSTANCE;
            }
            case 18:
                ((DrawScope) obj).getClass();
                return Unit.INSTANCE;
            case 21: {
                PaymentPlanEntity currentItem = (PaymentPlanEntity) obj;
                currentItem.getClass();
                return currentItem.getProductHandle();
            }
            case 22:
                ((Long) obj).longValue();
                return Unit.INSTANCE;
            case 23:
                // Every argument ends in an exception: null reaches throw null, which raises
                // NullPointerException, and any other value raises ClassCastException.
                if (obj == null) {
                    PropertyRef[] properties = MiniPlayerFragment.delegatedProperties;
                    throw null;
                }
                throw new ClassCastException();
            case 24: {
                SheetState2 state = (SheetState2) obj;
                int threshold = SheetDefaults.threshold;
                // Answers true for any SheetState2 it is given.
                return Boolean.TRUE;
            }
            case 25:
                SemanticsHelper.markProperty((SemanticsPropertyBuilder) obj);
                return Unit.INSTANCE;
            case 26: {
                SemanticsPropertyBuilder semanticsPropertyBuilder = (SemanticsPropertyBuilder) obj;
                PropertyRef[] properties = SemanticsHelper.delegatedProperties;
                SemanticsProperties.INSTANCE.getClass();
                SemanticsPropertyKey key = SemanticsProperties.y;
                Unit unit = Unit.INSTANCE;
                semanticsPropertyBuilder.set(key, unit);
                return unit;
            }
            case 27:
                ((SemanticsPropertyBuilder) obj).getClass();
                return Unit.INSTANCE;
            case 28: {
                Integer num = (Integer) obj;
                // Only an Integer equal to 0 selects the disabled text colour; null or any other
                // number, such as 3, selects the primary link colour.
                return (num == null || num.intValue() != 0) ? com.solvirel.app.reader0.R.color.spl_color_mobile_text_link_primary : com.solvirel.app.reader0.R.color.spl_color_mobile_text_disabled;
            }
            default: {
                Integer num2 = (Integer) obj;
                // The default is true for null or any nonzero Integer and false only for 0, the
                // same test case 28 uses to pick its colour.
                return num2 == null || num2.intValue() != 0;
            }
        }
    }

    /**
     * Stores the kind as given, and a value the switch does not name runs the default branch.
     */
    public DispatchFunction1UnbuiltCases(int i) {
        this.kind = i;
    }
}
