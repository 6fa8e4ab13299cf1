package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

// Unbuilt cases (kept out like a twin): the member of MultiTypeHandler that only a file outside the build calls
// (SurveyPointLogicResolver, the survey SDK's point logic), moved word for word; its AnswerEvent is in no file.
// Also the constructor over a MultiAdapter's list, which no file calls (its ReadOnlyList is a library twin).
public final class MultiTypeHandlerUnbuiltCases {
    public Object target;

    public MultiTypeHandlerUnbuiltCases(MultiAdapter multiAdapter) {
        this.target = (ReadOnlyList) multiAdapter.target;
    }

    public void removeMatchingEntries(AnswerEvent answerEvent) {
        Iterable list = (List) this.target;
        ArrayList arrayList = new ArrayList();
        for (Object item : list) {
            // Keeps only entries whose id differs from answerEvent's id.
            if (((AnswerEvent) item).id != answerEvent.id) {
                arrayList.add(item);
            }
        }
        this.target = CollectionsKt.plus(arrayList, answerEvent);
    }
}
