/*
 * Saved view state carrying one int, value, after the superclass state. writeToParcel and the
 * Parcel constructor must keep that order: superclass data first, then the int.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class CounterSavedState extends View.BaseSavedState {
   public static final Parcelable.Creator<CounterSavedState> CREATOR = new ParcelableCreator(18);
   public int value;

   @Override
   public final void writeToParcel(android.os.Parcel out, int flags) {
      super.writeToParcel(out, flags);
      out.writeInt(this.value);
   }

   public CounterSavedState(android.os.Parcel source) {
      super(source);
      this.value = source.readInt();
   }

   public CounterSavedState(android.os.Parcelable state) {
      // value keeps its default 0 when built from a superstate.
      super(state);
   }
}
