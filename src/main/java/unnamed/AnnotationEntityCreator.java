/*
 * Rebuilds an AnnotationData from a Parcel, reading an enum name, six ints, two strings, an int, a
 * string and a long in that order, which must match how the parcel was written.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvirel.dataia.room.model.AnnotationType;

public final class AnnotationEntityCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      parcel.getClass();
      String typeName = parcel.readString();
      // A null name throws here, and valueOf throws for a name that matches no AnnotationType
      // constant.
      typeName.getClass();
      AnnotationType type = AnnotationType.valueOf(typeName);
      int firstInt = parcel.readInt();
      int secondInt = parcel.readInt();
      int thirdInt = parcel.readInt();
      int fourthInt = parcel.readInt();
      int fifthInt = parcel.readInt();
      int sixthInt = parcel.readInt();
      String firstString = parcel.readString();
      String secondString = parcel.readString();
      secondString.getClass();
      int seventhInt = parcel.readInt();
      String thirdString = parcel.readString();
      // Rects are not parcelled; the annotation is rebuilt without them.
      PdfRect[] rects = new PdfRect[0];
      long longValue = parcel.readLong();
      // The second and fourth ints read trade places in the constructor call.
      return new AnnotationData(firstInt, fourthInt, thirdInt, secondInt, fifthInt, sixthInt, type, firstString, secondString, seventhInt, thirdString, rects, longValue);
   }

   @Override
   public final Object[] newArray(int size) {
      return new AnnotationData[size];
   }
}
