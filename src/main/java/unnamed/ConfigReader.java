/*
 * Holds an executor plus primary and fallback ConfigCache instances, and gathers the key names
 * from a cache's current container. Two case-insensitive patterns sort config strings into true or
 * false.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

public final class ConfigReader
{
    public final HashSet keys = new HashSet();
    public final Executor executor;
    public final ConfigCache primary;
    public final ConfigCache fallback;
    public static final Pattern TRUE_PATTERN;
    public static final Pattern FALSE_PATTERN;

    public ConfigReader(Executor executor1, ConfigCache configcache1, ConfigCache configcache2)
    {
        executor = executor1;
        primary = configcache1;
        fallback = configcache2;
    }

    public static HashSet collectKeys(ConfigCache configcache)
    {
        HashSet hashset = new HashSet();
        // peek can return null, and in that case an empty set is returned.
        ConfigContainer configcontainer = configcache.peek();
        if(configcontainer == null)
        {
            return hashset;
        }
        Iterator iterator = configcontainer.configs.keys();
        while(iterator.hasNext()) 
        {
            // Using a set drops duplicate keys.
            hashset.add((String)iterator.next());
        }
        return hashset;
    }

    static 
    {
        // The result is discarded, so this line only looks up the charset.
        Charset.forName("UTF-8");
        // Flag 2 is Pattern.CASE_INSENSITIVE, so "TRUE" or "Yes" also match.
        TRUE_PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", 2);
        // The empty alternative lets an empty string count as false.
        FALSE_PATTERN = Pattern.compile("^(0|false|f|no|n|off|)$", 2);
    }
}
