/*
 * Creates the next session record from the previous one, carrying over the first session id and
 * counting up the index.
 */
package unnamed;

import java.util.Locale;
import java.util.UUID;

public final class SessionFactory3 {

   public final ClockSource clock;
   public final IdGenerator2 idGenerator;

   public SessionFactory3(ClockSource clock, IdGenerator2 idGenerator) {
      this.clock = clock;
      this.idGenerator = idGenerator;
   }

   public final SessionDetails2 createSession(SessionDetails2 lastSession) {
      // Random UUID without dashes, in lower case.
      String nextSessionId = UUID.randomUUID().toString().replace("-", "").toLowerCase(Locale.ROOT);
      String firstSessionId;
      // The first session id is inherited when the last session has one; otherwise the new id also
      // becomes the first. The index is the last index plus 1, so 4 becomes 5, and it is 0 when
      // there is no last session.
      if(lastSession != null) {
         String previousFirstSessionId = lastSession.getFirstSessionId();
         if(previousFirstSessionId != null) {
            firstSessionId = previousFirstSessionId;
            return new SessionDetails2(nextSessionId, firstSessionId, lastSession != null?lastSession.getSessionIndex() + 1:0, ClockSource.now().timestamp);
         }
      }

      firstSessionId = nextSessionId;
      return new SessionDetails2(nextSessionId, firstSessionId, lastSession != null?lastSession.getSessionIndex() + 1:0, ClockSource.now().timestamp);
   }
}
