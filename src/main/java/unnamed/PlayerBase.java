package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Serves several unrelated roles. Type records which constructor ran and so what state holds: 1
 * KotlinType2, 2 AnnotationList, 7 DocumentAction, 8 SharedPreferences, 9 ShimmerSpec, 12
 * AppMeasurementImpl, 13 ConcurrentHashMap, most others a Window2. Each role method casts state,
 * so calling it on the wrong type throws ClassCastException.
 * The library roles (Media3 player, kotlin-reflect, Lottie, Firebase measurement, Shimmer, Tink)
 * stand word for word in PlayerBaseLibraryTwin.java (kept out); the app keeps the document error
 * states (type 7, their DocumentAction), the plain type-5 base and the panel visibility.
 */
public abstract class PlayerBase {
   public final int type;
   public Object state;

   public PlayerBase(int type, Object state) {
      this.type = type;
      this.state = state;
   }

   /**
    * Visibility 0 is View.VISIBLE.
    */
   public void show() {
      ((ViewGroup)this.state).setVisibility(View.VISIBLE);
   }

   public boolean isVisible() {
      return ((ViewGroup)this.state).getVisibility() == View.VISIBLE;
   }

   public DocumentAction getPlayerState() {
      return (DocumentAction)this.state;
   }

   /**
    * Type 5 leaves state null, and 7, 9, 10 and 13 get their own state. Every other type gets a
    * Window2, which the timeline methods reuse as their window.
    */
   public PlayerBase(int type) {
      this.type = type;
      switch (type) {
         case 5:
            break;
         case 7:
            this.state = DocumentAction.CLOSE_READER;
            break;
         // 9, 10, 13 and the default (library roles) stand in PlayerBaseLibraryTwin.
      }
   }
}
