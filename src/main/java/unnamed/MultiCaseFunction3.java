/*
 * One three-argument function class whose behavior is chosen by a case index fixed at
 * construction, shared as the sixteen instances CASE_0 to CASE_15. Callers choose behavior by
 * choosing the instance, not by argument values. Case 0 closes an OkHttp Response, cases 1 to 12
 * are identical composable bodies that only decide whether to skip their group, 13 returns Unit
 * and 14 returns null. Every other index takes the default branch, which reads an offset and a
 * color and passes them to a DrawScope call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import okhttp3.Response;

public final class MultiCaseFunction3 implements Function3 {
    public static final MultiCaseFunction3 CASE_0;
    public static final MultiCaseFunction3 CASE_1;
    public static final MultiCaseFunction3 CASE_10;
    public static final MultiCaseFunction3 CASE_11;
    public static final MultiCaseFunction3 CASE_12;
    public static final MultiCaseFunction3 CASE_13;
    public static final MultiCaseFunction3 CASE_14;
    public static final MultiCaseFunction3 CASE_15;
    public static final MultiCaseFunction3 CASE_2;
    public static final MultiCaseFunction3 CASE_3;
    public static final MultiCaseFunction3 CASE_4;
    public static final MultiCaseFunction3 CASE_5;
    public static final MultiCaseFunction3 CASE_6;
    public static final MultiCaseFunction3 CASE_7;
    public static final MultiCaseFunction3 CASE_8;
    public static final MultiCaseFunction3 CASE_9;
    /**
     * Selects the branch in invoke. Any index outside 0 to 14 reaches the default branch, and
     * CASE_15 is the only shared instance that does.
     */
    public final int caseIndex;

    static {
        // Index 15 has no case label of its own, so CASE_15 always runs the default branch.
        int i = 15;
        CASE_0 = new MultiCaseFunction3(0);
        CASE_1 = new MultiCaseFunction3(1);
        CASE_2 = new MultiCaseFunction3(2);
        CASE_3 = new MultiCaseFunction3(3);
        CASE_4 = new MultiCaseFunction3(4);
        CASE_5 = new MultiCaseFunction3(5);
        CASE_6 = new MultiCaseFunction3(6);
        CASE_7 = new MultiCaseFunction3(7);
        CASE_8 = new MultiCaseFunction3(8);
        CASE_9 = new MultiCaseFunction3(9);
        CASE_10 = new MultiCaseFunction3(10);
        CASE_11 = new MultiCaseFunction3(11);
        CASE_12 = new MultiCaseFunction3(12);
        CASE_13 = new MultiCaseFunction3(13);
        CASE_14 = new MultiCaseFunction3(14);
        CASE_15 = new MultiCaseFunction3(i);
    }

    public MultiCaseFunction3(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Cases 0 to 12 read only the second and third arguments. The first argument is read only
        // by the default branch, where it must be a DrawScope.
        switch (this.caseIndex) {
            case 0: {
                Response response = (Response) obj2;
                // closes the response, ignoring checked failures
                try {
                    ResponseUtils.closeResponse(response);
                } catch (RuntimeException e) {
                    // Unchecked exceptions from closing still reach the caller. This clause must
                    // come before the broader Exception clause, which swallows only checked
                    // failures.
                    throw e;
                } catch (Exception ignored) {
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj2;
                int iIntValue = ((Number) obj3).intValue();
                // The third argument is a change bitmask, and bits 1 and 16 are tested. (flags &
                // 17) != 16 is false only when bit 16 is set and bit 1 is clear. For flags 16: 16
                // & 17 = 16, so false is passed and, if shouldExecute then returns false, the rest
                // of the group is skipped. For flags 17: 17 & 17 = 17, so true is passed.
                if (!composer.shouldExecute((iIntValue & 17) != 16, iIntValue & 1)) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // Cases 2 to 12 repeat case 1 exactly; each does nothing beyond the skip decision.
                Composer composer = (Composer) obj2;
                int iIntValue2 = ((Number) obj3).intValue();
                if (!composer.shouldExecute((iIntValue2 & 17) != 16, iIntValue2 & 1)) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj2;
                int iIntValue3 = ((Number) obj3).intValue();
                if (!composer.shouldExecute((iIntValue3 & 17) != 16, iIntValue3 & 1)) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) obj2;
                int iIntValue4 = ((Number) obj3).intValue();
                if (!composer.shouldExecute((iIntValue4 & 17) != 16, iIntValue4 & 1)) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) obj2;
                int iIntValue5 = ((Number) obj3).intValue();
                if (!composer.shouldExecute((iIntValue5 & 17) != 16, iIntValue5 & 1)) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) obj2;
                int iIntValue6 = ((Number) obj3).intValue();
                if (!composer.shouldExecute((iIntValue6 & 17) != 16, iIntValue6 & 1)) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) obj2;
                int iIntValue7 = ((Number) obj3).intValue();
                if (!composer.shouldExecute((iIntValue7 & 17) != 16, iIntValue7 & 1)) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) obj2;
                int iIntValue8 = ((Number) obj3).intValue();
                if (!composer.shouldExecute((iIntValue8 & 17) != 16, iIntValue8 & 1)) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) obj2;
                int iIntValue9 = ((Number) obj3).intValue();
                if (!composer.shouldExecute((iIntValue9 & 17) != 16, iIntValue9 & 1)) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) obj2;
                int iIntValue10 = ((Number) obj3).intValue();
                if (!composer.shouldExecute((iIntValue10 & 17) != 16, iIntValue10 & 1)) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) obj2;
                int iIntValue11 = ((Number) obj3).intValue();
                if (!composer.shouldExecute((iIntValue11 & 17) != 16, iIntValue11 & 1)) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) obj2;
                int iIntValue12 = ((Number) obj3).intValue();
                if (!composer.shouldExecute((iIntValue12 & 17) != 16, iIntValue12 & 1)) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Case 13 does nothing and returns Unit, while case 14 returns null instead of Unit.
            case 13:
                return Unit.INSTANCE;
            case 14:
                return null;
            default: {
                // The second argument supplies a packed offset and the third a color value. These
                // casts fail if the types differ.
                DrawScope drawScope = (DrawScope) obj;
                long j = ((OffsetCalculator) obj2).packedValue;
                long j2 = ((ColorSpec) obj3).value;
                IndicatorTokens instance = IndicatorTokens.INSTANCE;
                // Passes the color, half of drawScope.d0(IndicatorTokens.SIZE), the packed offset,
                // a null and the fixed value 120 to DrawScope.e0.
                DrawScope.e0(drawScope, j2, drawScope.d0(IndicatorTokens.SIZE) / 2.0f, j, null, 120);
                return Unit.INSTANCE;
            }
        }
    }
}
