package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import com.solvirel.api.models.Document;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Deep links the app opens: which document a site URL names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UrlUtilsTest {

    private static Document open(String url) {
        return UrlUtils.toDocument(Uri.parse(url));
    }

    @Test
    public void contentUrlsNameTheirDocument() {
        // The www host is accepted, the number becomes the server id, and the slug's hyphens
        // become spaces in the title.
        Document book = open("https://www.media-site.example/book/42/the-lighthouse-keeper");
        assertEquals(42, book.getServerId());
        assertEquals("the lighthouse keeper", book.getTitle());
        assertEquals("book", book.getDocumentType());
        // Each path prefix picks a type: both the podcast/ and listen/podcast/ forms give
        // podcast_episode, while podcast-show gives podcast.
        assertEquals("audiobook", open("https://media-site.example/listen/audiobook/7").getDocumentType());
        assertEquals("document", open("https://media-site.example/presentation/9/slides").getDocumentType());
        assertEquals("article", open("https://media-site.example/article/5").getDocumentType());
        assertEquals("podcast_episode", open("https://media-site.example/podcast/11/episode-one").getDocumentType());
        assertEquals("podcast_episode", open("https://media-site.example/listen/podcast/13/episode-two").getDocumentType());
        assertEquals("podcast", open("https://media-site.example/podcast-show/12").getDocumentType());
        assertEquals("", open("https://media-site.example/doc/3/2024").getTitle());
    }

    @Test
    public void otherUrlsNameNoDocument() {
        assertNull(open("https://media-site.example/author/8/someone"));
        // An id of 0 and one past the int range (99999999999 exceeds 2147483647) both give null
        // rather than a document.
        assertNull(open("https://media-site.example/book/0/nothing"));
        assertNull(open("https://media-site.example/book/99999999999/too-big"));
        assertNull(open("https://media-site.example/books"));
        // isDocumentUri is expected to accept /books/ on the site even though /books alone gave no
        // document above, and to reject the same path on another host.
        assertTrue(UrlUtils.isDocumentUri(Uri.parse("https://www.media-site.example/books/")));
        assertFalse(UrlUtils.isDocumentUri(Uri.parse("https://elsewhere.example/book/42")));
    }

    @Test
    public void queryValuesAreDecoded() {
        // Values are percent-decoded, a key without = leaves the other pairs readable, and a null
        // query gives an empty map.
        assertEquals("x y", UrlUtils.parseQuery("a=1&b=x%20y").get("b"));
        assertEquals("1", UrlUtils.parseQuery("a=1&b").get("a"));
        assertTrue(UrlUtils.parseQuery(null).isEmpty());
    }
}
