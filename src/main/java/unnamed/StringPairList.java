/*
 * Collects string key/value pairs. Its constructor fills them by having otherMap replay a source
 * into addPair.
 */
package unnamed;

import java.util.ArrayList;

public final class StringPairList implements MapWriter, EventListener8 {

    // keys and values stored alternately
    public final ArrayList pairs;

    public StringPairList(Object source, EventListener8 otherMap) {
        
        this.pairs = new ArrayList<>(32);
        otherMap.onEvent(source, this);
    }
    
    @Override
    public void onEvent(Object source, MapWriter writer) {
        
        ArrayList pairs = ((StringPairList) source).pairs;
        // Even indexes are read as keys and the next index as the value: [a, 1, b, 2] gives
        // addPair(a, 1) then addPair(b, 2). The source must be a StringPairList.
        for (int i = 0; i < pairs.size(); i += 2) {
            writer.addPair((String) pairs.get(i), (String) pairs.get(i + 1));
        }
    }

    @Override
    public boolean addPair(String key, String value) {
        
        // Always appends both items and returns true, so duplicate keys are kept in order.
        pairs.add(key);
        pairs.add(value);
        return true;
    }
}
