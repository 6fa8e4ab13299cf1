/*
 * Maps a null folder name to "*" and returns any other name unchanged.
 */
package unnamed;

public interface WildcardHelper {
    static String orWildcard(String folderName) {
        if (folderName != null && !"*".equals(folderName)) {
            return folderName;
        }
        return "*";
    }
}
