/*
 * A two-argument Compose lambda that renders a selection list from the captured items, index and
 * content function. Mode 0 passes true as the second argument to SemanticsUtils.selectionList. Any
 * other mode passes false. Apart from that flag, the two branches do the same thing.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ModuleContentLambda implements Function2
{
    public final int mode;
    public final List items;
    public final int index;
    public final Function1 content;

    public ModuleContentLambda(List list, int i, Function1 function1, int j)
    {
        mode = j;
        items = list;
        index = i;
        content = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        switch(mode)
        {
        case 0: // '\0'
            {
                Composer composer = (Composer)obj;
                // The second argument arrives as a boxed Integer bitmask.
                int i = ((Integer)obj1).intValue();
                // The first argument is true unless the low two bits equal 2, and bit 0 is passed
                // alongside it, e.g. i = 2 gives (false, 0) and i = 3 gives (true, 1).
                if(composer.shouldExecute((i & 3) != 2, i & 1))
                {
                    SemanticsUtils.selectionList(items, true, index, content, composer, 48);
                } else
                {
                    // Skipping keeps the composer's group structure in step when the body does not
                    // run.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

        default:
            {
                Composer composer = (Composer)obj;
                int i = ((Integer)obj1).intValue();
                if(composer.shouldExecute((i & 3) != 2, i & 1))
                {
                    SemanticsUtils.selectionList(items, false, index, content, composer, 48);
                } else
                {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
