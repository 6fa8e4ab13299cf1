/*
 * Packs many two-argument lambdas into one Function2 class. Each shared static instance fixes a
 * kind, and invoke switches on it. Kinds 0 and 1 look a key up in one of two maps on a
 * LookupTables object. Kinds 20 to 23 show the default loading indicator, and the other kinds up
 * to 28 only perform the recomposition skip check. Kind 29, and any value outside 0 to 28, casts
 * both arguments and answers false.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdas implements Function2<Object, Object, Object> {
    public static final ComposeLambdas cacheLookup = new ComposeLambdas(0);
    public static final ComposeLambdas contentLookup = new ComposeLambdas(1);
    public static final ComposeLambdas dataContent = new ComposeLambdas(2);
    public static final ComposeLambdas composeBlockOne = new ComposeLambdas(3);
    public static final ComposeLambdas composeBlockTwo = new ComposeLambdas(4);
    public static final ComposeLambdas composeBlockThree = new ComposeLambdas(5);
    public static final ComposeLambdas composeBlockFour = new ComposeLambdas(6);
    public static final ComposeLambdas composeBlockFive = new ComposeLambdas(7);
    public static final ComposeLambdas composeBlockSix = new ComposeLambdas(8);
    public static final ComposeLambdas composeBlockSeven = new ComposeLambdas(9);
    public static final ComposeLambdas composeBlockEight = new ComposeLambdas(10);
    public static final ComposeLambdas composeBlockNine = new ComposeLambdas(11);
    public static final ComposeLambdas composeBlockTen = new ComposeLambdas(12);
    public static final ComposeLambdas composeBlockEleven = new ComposeLambdas(13);
    public static final ComposeLambdas composeBlockTwelve = new ComposeLambdas(14);
    public static final ComposeLambdas composeBlockThirteen = new ComposeLambdas(15);
    public static final ComposeLambdas composeBlockFourteen = new ComposeLambdas(16);
    public static final ComposeLambdas composeBlockFifteen = new ComposeLambdas(17);
    public static final ComposeLambdas composeBlockSixteen = new ComposeLambdas(18);
    public static final ComposeLambdas composeBlockSeventeen = new ComposeLambdas(19);
    public static final ComposeLambdas composeBlockEighteen = new ComposeLambdas(20);
    public static final ComposeLambdas composeBlockNineteen = new ComposeLambdas(21);
    public static final ComposeLambdas composeBlockTwenty = new ComposeLambdas(22);
    public static final ComposeLambdas composeBlockTwentyOne = new ComposeLambdas(23);
    public static final ComposeLambdas composeBlockTwentyTwo = new ComposeLambdas(24);
    public static final ComposeLambdas composeBlockTwentyThree = new ComposeLambdas(25);
    public static final ComposeLambdas composeBlockTwentyFour = new ComposeLambdas(26);
    public static final ComposeLambdas composeBlockTwentyFive = new ComposeLambdas(27);
    public static final ComposeLambdas composeBlockTwentySix = new ComposeLambdas(28);
    /**
     * Despite its name, kind 29 is not a composable body. It falls to the default branch and
     * always returns false.
     */
    public static final ComposeLambdas composeBlockTwentySeven = new ComposeLambdas(29);

    /* Selects which lambda body invoke runs. */
    public final int kind;

    public ComposeLambdas(int kind) {
        this.kind = kind;
    }

    /**
     * Arguments are cast according to kind, so passing the wrong type for an instance throws
     * ClassCastException instead of returning a value.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                LookupTables lookupTables = (LookupTables) first;
                LookupKey lookupKey = (LookupKey) second;
                // Whatever the map returns for the key is passed back unchanged, including its
                // result for an absent key.
                return lookupTables.cache.get(lookupKey);
            }
            case 1: {
                LookupTables lookupTables = (LookupTables) first;
                LookupKey lookupKey = (LookupKey) second;
                return lookupTables.contents.get(lookupKey);
            }
            // These kinds produce no UI. Their only work is to honour the skip check, so the
            // composition group stays balanced.
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28: {
                Composer composer = (Composer) first;
                int changed = ((Number) second).intValue();
                // Under the Compose changed-bitmask convention, low bits equal to 2 mean the
                // inputs are unchanged. For example, changed = 2 gives (2 & 3) != 2 as false and 2
                // & 1 as 0. If shouldExecute then declines, skipToGroupEnd keeps the previous
                // output.
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                }
                // Unit is returned because these lambdas stand in for Kotlin functions that return
                // nothing.
                return Unit.INSTANCE;
            }
            case 20:
            case 21:
            case 22:
            case 23: {
                Composer composer = (Composer) first;
                int changed = ((Number) second).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The indicator is emitted only when the group executes. The null and zero
                    // arguments and the two trailing integers are forwarded exactly as written.
                    LoadingIndicators.defaults.showIndicator(null, 0.0f, 0.0f, null, 0L, composer, 196608, 31);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                // The casts still check the argument types before answering.
                ContainingDeclaration containingDeclaration = (ContainingDeclaration) first;
                ContainingDeclaration containingDeclaration2 = (ContainingDeclaration) second;
                return Boolean.FALSE;
            }
        }
    }
}
