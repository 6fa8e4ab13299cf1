package unnamed;

import com.solvirel.api.models.Document;
import com.solvirel.api.models.Interest;

/**
 * One category of the follow-magazines list as the server sends it (follow/magazine_list,
 * ApiRequestCoroutine case 4): the interest that names the category and the magazines in it, as
 * documents. Either may be missing.
 */
public class Magazine {
    private Interest interest;
    private Document[] documents;

    public Interest getInterest() {
        return interest;
    }

    public Document[] getDocuments() {
        return documents;
    }
}
