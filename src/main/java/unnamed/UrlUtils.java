package unnamed;

import android.net.Uri;

import com.solvirel.api.models.Document;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class UrlUtils {
   public static final Pattern HOST_PATTERN;
   public static final Pattern URL_PATH_PATTERN;
   public static final Pattern HOME_PATH_PATTERN;
   public static final Pattern CONTENT_PATH_PATTERN;
   public static final List DOCUMENT_TYPES;
   public static final List BOOK_TYPES;
   public static final List AUDIOBOOK_TYPES;

   static {
      Pattern.compile("^(?:[a-zA-Z0-9_\\-]*\\.)?main-site\\.example$");
      HOST_PATTERN = Pattern.compile("^(?:[a-zA-Z0-9_\\-]*\\.)?media-site\\.example$");
      // Group 1 is the content type and may be listen, listen/podcast or listen/audiobook; group 2
      // is the id's digits, and anything after a further slash is allowed. For example,
      // /book/42/my-title gives type book and id 42.
      URL_PATH_PATTERN = Pattern.compile("^/(doc|book|read|audiobook|listen(?:/(?:podcast|audiobook))?|document|presentation|article|snapshot|podcast|podcasts|podcast-show|author|user|lists|curated-lists)/([0-9]+)(?:/.*|$)");
      // Matches the bare root or one listed section name, followed by any number of slashes.
      HOME_PATH_PATTERN = Pattern.compile("^/(|audiobooks|docs|books|sheetmusic|snapshots|magazines|podcasts|)/*");
      Pattern.compile("^/(read|listen(?:/(?:podcast|audiobook))?|article)/([0-9]+)(?:/.*|$)");
      CONTENT_PATH_PATTERN = Pattern.compile("^/(doc|book|read|audiobook|listen(?:/(?:podcast|audiobook))?|document|presentation|article|snapshot|podcast|podcasts|podcast-show)/([0-9]+)(?:/.*|$)");
      Pattern.compile("^/(author|user)/([0-9]+)(?:/.*|$)");
      Pattern.compile("^/(lists|curated-lists)/([0-9]+)(?:/.*|$)");
      DOCUMENT_TYPES = Arrays.asList("doc", "document", "presentation");
      BOOK_TYPES = Arrays.asList("book", "read");
      AUDIOBOOK_TYPES = Arrays.asList("audiobook", "listen");
   }

   public static Document toDocument(Uri uri) {
      UrlInfo info = parseUrlInfo(uri);
      String type = info.type;
      String documentType;
      // For example, listen/podcast becomes podcast_episode and read becomes book, while author
      // matches no branch, so documentType stays null.
      if (type != null) {
         if ("article".equals(type)) {
            documentType = "article";
         } else {
            List audiobookTypes = AUDIOBOOK_TYPES;
            if (audiobookTypes.contains(type)) {
               documentType = "audiobook";
            } else if (BOOK_TYPES.contains(type)) {
               documentType = "book";
            } else if (DOCUMENT_TYPES.contains(type)) {
               documentType = "document";
            } else if ("podcast".equals(type) || "listen/podcast".equals(type)) {
               documentType = "podcast_episode";
            } else if ("podcast-show".equals(type)) {
               documentType = "podcast";
            } else {
               // This is the last resort: a type containing "audiobook" or "listen", such as
               // "listen/audiobook", maps to audiobook.
               Iterator iterator = audiobookTypes.iterator();

               while(true) {
                  documentType = null;
                  if (!iterator.hasNext()) {
                     break;
                  }

                  if (type.contains((String)iterator.next())) {
                     documentType = "audiobook";
                     break;
                  }
               }
            }
         }
      } else {
         documentType = null;
      }

      // An unmatched or null uri gets the default info, whose type matches no list, so no Document
      // is built.
      if (documentType == null) {
         return null;
      } else {
         Document document = new Document();
         document.setId(info.id);
         document.setTitle(info.title);
         document.setDocumentType(documentType);
         return document;
      }
   }

   public static boolean isDocumentUri(Uri uri) {
      if (uri == null) {
         return false;
      } else {
         // Each null check runs before the regex that reads that part. The host may carry at most
         // one leading label, and the path may be either a content path or a home path.
         return uri.getHost() != null && uri.getPath() != null && HOST_PATTERN.matcher(uri.getHost()).matches() && (URL_PATH_PATTERN.matcher(uri.getPath()).matches() || HOME_PATH_PATTERN.matcher(uri.getPath()).matches());
      }
   }

   public static HashMap<String, String> parseQuery(String query) {
      HashMap<String, String> params = new HashMap<>();
      // A null query gives an empty map, not null.
      if (query == null) {
         return params;
      } else {
         int start = 0;

         while (start >= 0 && start < query.length()) {
            // 61 and 38 are the character codes of '=' and '&'. Each pass takes the key up to '='
            // and the value up to the next '&' or the end, so a=1&b=x%20y gives a→1 and b→x y.
            int equalsIndex = query.indexOf(61, start);
            // Once no '=' follows start, the remaining text is dropped.
            if (equalsIndex == -1) {
               return params;
            }

            String key = query.substring(start, equalsIndex);
            int end = query.indexOf(38, equalsIndex);
            if (end == -1) {
               end = query.length();
            }

            String value;
            try {
               value = URLDecoder.decode(query.substring(equalsIndex + 1, end), "UTF-8");
            } catch (UnsupportedEncodingException e) {
               ErrorReporter.fatal("JVM somehow doesn't support UTF-8");
               return null;
            } catch (IllegalArgumentException e) {
               // A malformed escape such as %zz keeps the raw value instead of failing.
               value = query.substring(equalsIndex + 1, end);
            }

            // A repeated key keeps its last value.
            params.put(key, value);
            start = end + 1;
         }

         return params;
      }
   }

   public static UrlInfo parseUrlInfo(Uri uri) {
      if (uri == null) {
         Logger.logFatalTagged("UrlUtils", "parseUrlInfo: invalid uri");
         return new UrlInfo(0, "", "");
      } else {
         // A uri without a path is matched as an empty string and falls through to the default
         // info.
         Matcher matcher = URL_PATH_PATTERN.matcher(uri.getPath() == null ? "" : uri.getPath());
         if (matcher.matches()) {
            String type = matcher.group(1);
            String idText = matcher.group(2);

            try {
               int id = Integer.parseInt(idText);
               // Only positive ids count; an id of 0, or one too large for int (caught below),
               // yields the default info.
               if (id > 0) {
                  String path = uri.getPath();
                  // Hyphens in the last segment become spaces, so /book/42/my-book gives the title
                  // my book.
                  String lastSegment = path.substring(path.lastIndexOf("/") + 1);
                  String title;
                  try {
                     // a purely numeric last segment carries no title
                     Double.parseDouble(lastSegment);
                     title = "";
                  } catch (NumberFormatException e) {
                     title = lastSegment.replaceAll("\\-", " ");
                  }
                  return new UrlInfo(id, title, type);
               }
            } catch (NumberFormatException e) {
            }
         }

         return new UrlInfo(0, "", "");
      }
   }
}
