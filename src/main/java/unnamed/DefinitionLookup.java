package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * The dictionary popup's short definition of a word: the first match of the offline dictionary
 * (DictionaryDatabase.findDefinitions), as WordDefinition; null when nothing matched. Runs off the
 * main thread (DictionaryPopup subscribes it on the io scheduler).
 */
public final class DefinitionLookup implements Callable<Object> {
    public final DictionaryPopup popup;
    public final String word;

    public DefinitionLookup(DictionaryPopup popup, String word) {
        this.popup = popup;
        this.word = word;
    }

    @Override
    public final Object call() {
        DictionaryDatabase database = this.popup.dictionaryManager;
        database.loadDictionary();
        ArrayList matches = database.findDefinitions(this.word);
        if (matches.isEmpty()) {
            return null;
        }
        Definition definition = (Definition) matches.get(0);
        return new WordDefinition(definition.title, definition.subtitle, definition.category, definition.note);
    }
}
