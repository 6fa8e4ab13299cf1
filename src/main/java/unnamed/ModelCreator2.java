package unnamed;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class ModelCreator2 implements Parcelable.Creator {
   public final int typeIndex;

   public ModelCreator2(int typeIndex) {
      this.typeIndex = typeIndex;
   }

   public static void writeGetServiceRequest(GetServiceRequest model, Parcel dest, int flags) {
      int start = ParcelWriter2.beginHeader(dest, 20293);
      int intField1 = model.d;
      char fieldId = 1;
      ParcelWriter2.writeFieldHeader(dest, fieldId, 4);
      dest.writeInt(intField1);
      int intField2 = model.e;
      fieldId = 2;
      ParcelWriter2.writeFieldHeader(dest, fieldId, 4);
      dest.writeInt(intField2);
      int intField3 = model.i;
      fieldId = 3;
      ParcelWriter2.writeFieldHeader(dest, fieldId, 4);
      dest.writeInt(intField3);
      String stringField4 = model.v;
      fieldId = 4;
      ParcelWriter2.writeString(dest, fieldId, stringField4);
      IBinder binder = model.w;
      fieldId = 5;
      ParcelWriter2.writeBinder(dest, fieldId, binder);
      Scope[] scopes = model.A;
      fieldId = 6;
      ParcelWriter2.writeTypedArray(dest, fieldId, scopes, flags);
      Bundle extras = model.B;
      fieldId = 7;
      ParcelWriter2.writeBundle(fieldId, extras, dest);
      Account account = model.I;
      fieldId = 8;
      ParcelWriter2.writeParcelable(dest, fieldId, account, flags);
      Feature[] defaultFeatures = model.K;
      fieldId = 10;
      ParcelWriter2.writeTypedArray(dest, fieldId, defaultFeatures, flags);
      Feature[] apiFeatures = model.L;
      fieldId = 11;
      ParcelWriter2.writeTypedArray(dest, fieldId, apiFeatures, flags);
      boolean flag12 = model.M;
      fieldId = 12;
      ParcelWriter2.writeFieldHeader(dest, fieldId, 4);
      dest.writeInt(flag12 ? 1 : 0);
      int intField13 = model.N;
      fieldId = 13;
      ParcelWriter2.writeFieldHeader(dest, fieldId, 4);
      dest.writeInt(intField13);
      boolean flag14 = model.O;
      fieldId = 14;
      ParcelWriter2.writeFieldHeader(dest, fieldId, 4);
      dest.writeInt(flag14 ? 1 : 0);
      String stringField15 = model.P;
      fieldId = 15;
      ParcelWriter2.writeString(dest, fieldId, stringField15);
      ParcelWriter2.endHeader(dest, start);
   }

   public static void writeDataPoint(DataPoint dataPoint, Parcel parcel) {
      int dataType = dataPoint.type;
      int close = ParcelWriter2.beginHeader(parcel, 20293);
      byte fieldId = 1;
      ParcelWriter2.writeFieldHeader(parcel, fieldId, 4);
      parcel.writeInt(dataType);
      String originalDataSourceId = dataPoint.originalDataSourceId;
      fieldId = 2;
      ParcelWriter2.writeString(parcel, fieldId, originalDataSourceId);
      long timestamp = dataPoint.timestamp;
      fieldId = 3;
      ParcelWriter2.writeFieldHeader(parcel, fieldId, 8);
      parcel.writeLong(timestamp);
      Long longValue = dataPoint.intValue;
      if(longValue != null) {
         fieldId = 4;
         ParcelWriter2.writeFieldHeader(parcel, fieldId, 8);
         parcel.writeLong(longValue.longValue());
      }

      String stringValue = dataPoint.stringValue;
      fieldId = 6;
      ParcelWriter2.writeString(parcel, fieldId, stringValue);
      String streamName = dataPoint.streamName;
      fieldId = 7;
      ParcelWriter2.writeString(parcel, fieldId, streamName);
      Double doubleValue = dataPoint.floatValue;
      if(doubleValue != null) {
         fieldId = 8;
         ParcelWriter2.writeFieldHeader(parcel, fieldId, 8);
         parcel.writeDouble(doubleValue.doubleValue());
      }

      ParcelWriter2.endHeader(parcel, close);
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      switch(this.typeIndex) {
      case 0: {
         int end = ParcelUtils.readHeader(parcel);
         boolean flag2 = false;
         boolean flag3 = false;
         int intField5 = 0;
         ConnectionInfo connectionInfo = null;
         int[] intArray4 = null;
         int[] intArray6 = null;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch((char)header) {
            case 1:
               connectionInfo = (ConnectionInfo)ParcelUtils.readParcelable(parcel, header, ConnectionInfo.CREATOR);
               break;
            case 2:
               flag2 = ParcelUtils.readBoolean(parcel, header);
               break;
            case 3:
               flag3 = ParcelUtils.readBoolean(parcel, header);
               break;
            case 4:
               intArray4 = ParcelUtils.readIntArray(parcel, header);
               break;
            case 5:
               intField5 = ParcelUtils.readInt(parcel, header);
               break;
            case 6:
               intArray6 = ParcelUtils.readIntArray(parcel, header);
               break;
            default:
               ParcelUtils.skipField(parcel, header);
            }
         }

         ParcelUtils.enforceFullyRead(parcel, end);
         return new AuthResponse(connectionInfo, flag2, flag3, intArray4, intField5, intArray6);
      }
      case 1: {
         int end = ParcelUtils.readHeader(parcel);
         Bundle extras = new Bundle();
         Scope[] scopes = GetServiceRequest.Q;
         Feature[] defaultFeatures = GetServiceRequest.R;
         Feature[] apiFeatures = defaultFeatures;
         int intField1 = 0;
         int intField2 = 0;
         int intField3 = 0;
         boolean flag12 = false;
         int intField13 = 0;
         boolean flag14 = false;
         String stringField4 = null;
         IBinder binder = null;
         Account account = null;
         String stringField15 = null;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch((char)header) {
            case 1:
               intField1 = ParcelUtils.readInt(parcel, header);
               break;
            case 2:
               intField2 = ParcelUtils.readInt(parcel, header);
               break;
            case 3:
               intField3 = ParcelUtils.readInt(parcel, header);
               break;
            case 4:
               stringField4 = ParcelUtils.readString(parcel, header);
               break;
            case 5:
               binder = ParcelUtils.readBinder(parcel, header);
               break;
            case 6:
               scopes = (Scope[])ParcelUtils.readTypedArray(parcel, header, Scope.CREATOR);
               break;
            case 7:
               extras = ParcelUtils.readBundle(parcel, header);
               break;
            case 8:
               account = (Account)ParcelUtils.readParcelable(parcel, header, Account.CREATOR);
               break;
            case 10:
               defaultFeatures = (Feature[])ParcelUtils.readTypedArray(parcel, header, Feature.CREATOR);
               break;
            case 11:
               apiFeatures = (Feature[])ParcelUtils.readTypedArray(parcel, header, Feature.CREATOR);
               break;
            case 12:
               flag12 = ParcelUtils.readBoolean(parcel, header);
               break;
            case 13:
               intField13 = ParcelUtils.readInt(parcel, header);
               break;
            case 14:
               flag14 = ParcelUtils.readBoolean(parcel, header);
               break;
            case 15:
               stringField15 = ParcelUtils.readString(parcel, header);
               break;
            default:
               ParcelUtils.skipField(parcel, header);
            }
         }

         ParcelUtils.enforceFullyRead(parcel, end);
         return new GetServiceRequest(intField1, intField2, intField3, stringField4, binder, scopes, extras, account, defaultFeatures, apiFeatures, flag12, intField13, flag14, stringField15);
      }
      case 2: {
         int end = ParcelUtils.readHeader(parcel);
         String stringField2 = null;
         Boolean optionalFlag3 = null;
         String stringField4 = null;
         String stringField5 = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != 2) {
               if(fieldId != 3) {
                  if(fieldId != 4) {
                     if(fieldId != 5) {
                        ParcelUtils.skipField(parcel, header);
                     } else {
                        stringField5 = ParcelUtils.readString(parcel, header);
                     }
                  } else {
                     stringField4 = ParcelUtils.readString(parcel, header);
                  }
               } else {
                  int size = ParcelUtils.readSize(parcel, header);
                  if(size == 0) {
                     optionalFlag3 = null;
                  } else {
                     ParcelUtils.enforceExactSize(parcel, size, 4);
                     optionalFlag3 = Boolean.valueOf(parcel.readInt() != 0);
                  }
               }
            } else {
               stringField2 = ParcelUtils.readString(parcel, header);
            }
         }

         ParcelUtils.enforceFullyRead(parcel, end);
         return new AccountInfo2(stringField2, optionalFlag3, stringField4, stringField5);
      }
      case 3: {
         int end = ParcelUtils.readHeader(parcel);
         String stringField1 = null;
         long longField2 = 0L;
         int intField3 = 0;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != 1) {
               if(fieldId != 2) {
                  if(fieldId != 3) {
                     ParcelUtils.skipField(parcel, header);
                  } else {
                     intField3 = ParcelUtils.readInt(parcel, header);
                  }
               } else {
                  longField2 = ParcelUtils.readLong(parcel, header);
               }
            } else {
               stringField1 = ParcelUtils.readString(parcel, header);
            }
         }

         ParcelUtils.enforceFullyRead(parcel, end);
         return new TaggedEntry(intField3, stringField1, longField2);
      }
      case 4: {
         int end = ParcelUtils.readHeader(parcel);
         long longField1 = 0L;
         long longField6 = 0L;
         int intField5 = 0;
         byte[] bytes2 = null;
         String stringField3 = null;
         Bundle bundle4 = null;
         String stringField7 = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch((char)header) {
            case 1:
               longField1 = ParcelUtils.readLong(parcel, header);
               break;
            case 2:
               bytes2 = ParcelUtils.readByteArray(parcel, header);
               break;
            case 3:
               stringField3 = ParcelUtils.readString(parcel, header);
               break;
            case 4:
               bundle4 = ParcelUtils.readBundle(parcel, header);
               break;
            case 5:
               intField5 = ParcelUtils.readInt(parcel, header);
               break;
            case 6:
               longField6 = ParcelUtils.readLong(parcel, header);
               break;
            case 7:
               stringField7 = ParcelUtils.readString(parcel, header);
               break;
            default:
               ParcelUtils.skipField(parcel, header);
            }
         }

         ParcelUtils.enforceFullyRead(parcel, end);
         return new BlobRecord(longField1, bytes2, stringField3, bundle4, intField5, longField6, stringField7);
      }
      case 5: {
         int end = ParcelUtils.readHeader(parcel);

         // an empty list field resets the result to null
         readLoop:
         while(true) {
            ArrayList values = null;
            while(parcel.dataPosition() < end) {
               int header = parcel.readInt();
               if('\u0001' != (char)header) {
                  ParcelUtils.skipField(parcel, header);
                  continue;
               }

               int size = ParcelUtils.readSize(parcel, header);
               int startPosition = parcel.dataPosition();
               if(size == 0) {
                  continue readLoop;
               }

               values = new ArrayList();
               int count = parcel.readInt();

               for(int index = 0; index < count; ++index) {
                  values.add(Integer.valueOf(parcel.readInt()));
               }

               parcel.setDataPosition(startPosition + size);
            }

            ParcelUtils.enforceFullyRead(parcel, end);
            return new IntListHolder(values);
         }
      }
      case 6: {
         int end = ParcelUtils.readHeader(parcel);
         ArrayList records = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if('\u0001' != (char)header) {
               ParcelUtils.skipField(parcel, header);
            } else {
               records = ParcelUtils.readTypedList(parcel, header, BlobRecord.CREATOR);
            }
         }

         ParcelUtils.enforceFullyRead(parcel, end);
         return new ListHolder(records);
      }
      case 7: {
         int code = parcel.readInt();
         Object result = null;

         try {
            result = StatusMapper.map(code);
         } catch (MappingException e) {
            Log2.log(e);
            throw new RuntimeException(e);
         }

         return result;
      }
      case 8: {
         int end = ParcelUtils.readHeader(parcel);
         long timestamp = 0L;
         int type = 0;
         String sourceId = null;
         Long longValue = null;
         Float floatValue = null;
         String stringValue = null;
         String streamName = null;
         Double doubleValue = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch((char)header) {
            case 1:
               type = ParcelUtils.readInt(parcel, header);
               break;
            case 2:
               sourceId = ParcelUtils.readString(parcel, header);
               break;
            case 3:
               timestamp = ParcelUtils.readLong(parcel, header);
               break;
            case 4: {
               int size = ParcelUtils.readSize(parcel, header);
               if(size == 0) {
                  longValue = null;
               } else {
                  ParcelUtils.enforceExactSize(parcel, size, 8);
                  longValue = Long.valueOf(parcel.readLong());
               }
               break;
            }
            case 5: {
               int size = ParcelUtils.readSize(parcel, header);
               if(size == 0) {
                  floatValue = null;
               } else {
                  ParcelUtils.enforceExactSize(parcel, size, 4);
                  floatValue = Float.valueOf(parcel.readFloat());
               }
               break;
            }
            case 6:
               stringValue = ParcelUtils.readString(parcel, header);
               break;
            case 7:
               streamName = ParcelUtils.readString(parcel, header);
               break;
            case 8: {
               int size = ParcelUtils.readSize(parcel, header);
               if(size == 0) {
                  doubleValue = null;
               } else {
                  ParcelUtils.enforceExactSize(parcel, size, 8);
                  doubleValue = Double.valueOf(parcel.readDouble());
               }
               break;
            }
            default:
               ParcelUtils.skipField(parcel, header);
            }
         }

         ParcelUtils.enforceFullyRead(parcel, end);
         return new DataPoint(type, sourceId, timestamp, longValue, floatValue, stringValue, streamName, doubleValue);
      }
      case 9: {
         int end = ParcelUtils.readHeader(parcel);
         long longField1 = 0L;
         byte[] bytes2 = null;
         byte[] bytes3 = null;
         byte[] bytes4 = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != 1) {
               if(fieldId != 2) {
                  if(fieldId != 3) {
                     if(fieldId != 4) {
                        ParcelUtils.skipField(parcel, header);
                     } else {
                        bytes4 = ParcelUtils.readByteArray(parcel, header);
                     }
                  } else {
                     bytes3 = ParcelUtils.readByteArray(parcel, header);
                  }
               } else {
                  bytes2 = ParcelUtils.readByteArray(parcel, header);
               }
            } else {
               longField1 = ParcelUtils.readLong(parcel, header);
            }
         }

         ParcelUtils.enforceFullyRead(parcel, end);
         return new SignedBlob(longField1, bytes2, bytes3, bytes4);
      }
      case 10: {
         int end = ParcelUtils.readHeader(parcel);
         long longField5 = -1L;
         int intField3 = 0;
         int intField4 = 0;
         boolean flag1 = false;
         String stringField2 = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != 1) {
               if(fieldId != 2) {
                  if(fieldId != 3) {
                     if(fieldId != 4) {
                        if(fieldId != 5) {
                           ParcelUtils.skipField(parcel, header);
                        } else {
                           longField5 = ParcelUtils.readLong(parcel, header);
                        }
                     } else {
                        intField4 = ParcelUtils.readInt(parcel, header);
                     }
                  } else {
                     intField3 = ParcelUtils.readInt(parcel, header);
                  }
               } else {
                  stringField2 = ParcelUtils.readString(parcel, header);
               }
            } else {
               flag1 = ParcelUtils.readBoolean(parcel, header);
            }
         }

         ParcelUtils.enforceFullyRead(parcel, end);
         return new TimedEvent(intField3, intField4, longField5, stringField2, flag1);
      }
      case 11: {
         int end = ParcelUtils.readHeader(parcel);
         String stringField25 = "";
         String stringField26 = "";
         String stringField31 = "";
         String stringField36 = "";
         int intField30 = 100;
         long longField6 = 0L;
         long longField7 = 0L;
         long longField14 = 0L;
         long longField22 = 0L;
         long longField29 = 0L;
         long longField34 = 0L;
         long longField37 = 0L;
         long longField39 = 0L;
         boolean flag10 = false;
         int intField15 = 0;
         boolean flag18 = false;
         boolean flag28 = false;
         int intField32 = 0;
         int intField38 = 0;
         boolean flag9 = true;
         boolean flag16 = true;
         String stringField2 = null;
         String stringField3 = null;
         String stringField4 = null;
         String stringField5 = null;
         String stringField8 = null;
         String stringField12 = null;
         Boolean optionalFlag21 = null;
         ArrayList stringList23 = null;
         String stringField27 = null;
         String stringField35 = null;
         long longField11 = -2147483648L;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch((char)header) {
            case 2:
               stringField2 = ParcelUtils.readString(parcel, header);
               break;
            case 3:
               stringField3 = ParcelUtils.readString(parcel, header);
               break;
            case 4:
               stringField4 = ParcelUtils.readString(parcel, header);
               break;
            case 5:
               stringField5 = ParcelUtils.readString(parcel, header);
               break;
            case 6:
               longField6 = ParcelUtils.readLong(parcel, header);
               break;
            case 7:
               longField7 = ParcelUtils.readLong(parcel, header);
               break;
            case 8:
               stringField8 = ParcelUtils.readString(parcel, header);
               break;
            case 9:
               flag9 = ParcelUtils.readBoolean(parcel, header);
               break;
            case 10:
               flag10 = ParcelUtils.readBoolean(parcel, header);
               break;
            case 11:
               longField11 = ParcelUtils.readLong(parcel, header);
               break;
            case 12:
               stringField12 = ParcelUtils.readString(parcel, header);
               break;
            case 14:
               longField14 = ParcelUtils.readLong(parcel, header);
               break;
            case 15:
               intField15 = ParcelUtils.readInt(parcel, header);
               break;
            case 16:
               flag16 = ParcelUtils.readBoolean(parcel, header);
               break;
            case 18:
               flag18 = ParcelUtils.readBoolean(parcel, header);
               break;
            case 21: {
               int size = ParcelUtils.readSize(parcel, header);
               if(size == 0) {
                  optionalFlag21 = null;
               } else {
                  ParcelUtils.enforceExactSize(parcel, size, 4);
                  optionalFlag21 = Boolean.valueOf(parcel.readInt() != 0);
               }
               break;
            }
            case 22:
               longField22 = ParcelUtils.readLong(parcel, header);
               break;
            case 23:
               stringList23 = ParcelUtils.readStringList(parcel, header);
               break;
            case 25:
               stringField25 = ParcelUtils.readString(parcel, header);
               break;
            case 26:
               stringField26 = ParcelUtils.readString(parcel, header);
               break;
            case 27:
               stringField27 = ParcelUtils.readString(parcel, header);
               break;
            case 28:
               flag28 = ParcelUtils.readBoolean(parcel, header);
               break;
            case 29:
               longField29 = ParcelUtils.readLong(parcel, header);
               break;
            case 30:
               intField30 = ParcelUtils.readInt(parcel, header);
               break;
            case 31:
               stringField31 = ParcelUtils.readString(parcel, header);
               break;
            case 32:
               intField32 = ParcelUtils.readInt(parcel, header);
               break;
            case 34:
               longField34 = ParcelUtils.readLong(parcel, header);
               break;
            case 35:
               stringField35 = ParcelUtils.readString(parcel, header);
               break;
            case 36:
               stringField36 = ParcelUtils.readString(parcel, header);
               break;
            case 37:
               longField37 = ParcelUtils.readLong(parcel, header);
               break;
            case 38:
               intField38 = ParcelUtils.readInt(parcel, header);
               break;
            case 39:
               longField39 = ParcelUtils.readLong(parcel, header);
               break;
            default:
               ParcelUtils.skipField(parcel, header);
            }
         }

         ParcelUtils.enforceFullyRead(parcel, end);
         return new LargeConfig(stringField2, stringField3, stringField4, stringField5, longField6, longField7, stringField8, flag9, flag10, longField11, stringField12, longField14, intField15, flag16, flag18, optionalFlag21, longField22, stringList23, stringField25, stringField26,
               stringField27, flag28, longField29, intField30, stringField31, intField32, longField34, stringField35, stringField36, longField37, intField38, longField39);
      }
      case 12: {
         int end = ParcelUtils.readHeader(parcel);
         ArrayList blobs = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if('\u0001' != (char)header) {
               ParcelUtils.skipField(parcel, header);
            } else {
               blobs = ParcelUtils.readTypedList(parcel, header, SignedBlob.CREATOR);
            }
         }

         ParcelUtils.enforceFullyRead(parcel, end);
         return new BatchHolder(blobs);
      }
      case 13: {
         int end = ParcelUtils.readHeader(parcel);

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if('\u0001' != (char)header) {
               ParcelUtils.skipField(parcel, header);
            } else {
               ParcelUtils.readBoolean(parcel, header);
            }
         }

         ParcelUtils.enforceFullyRead(parcel, end);
         return new EmptyRecord();
      }
      default: {
         int end = ParcelUtils.readHeader(parcel);
         String stringField2 = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if('\u0002' != (char)header) {
               ParcelUtils.skipField(parcel, header);
            } else {
               stringField2 = ParcelUtils.readString(parcel, header);
            }
         }

         ParcelUtils.enforceFullyRead(parcel, end);
         return new StringHolder(stringField2);
      }
      }
   }

   @Override
   public final Object[] newArray(int size) {
      switch(this.typeIndex) {
      case 0:
         return new AuthResponse[size];
      case 1:
         return new GetServiceRequest[size];
      case 2:
         return new AccountInfo2[size];
      case 3:
         return new TaggedEntry[size];
      case 4:
         return new BlobRecord[size];
      case 5:
         return new IntListHolder[size];
      case 6:
         return new ListHolder[size];
      case 7:
         return new StatusMapper[size];
      case 8:
         return new DataPoint[size];
      case 9:
         return new SignedBlob[size];
      case 10:
         return new TimedEvent[size];
      case 11:
         return new LargeConfig[size];
      case 12:
         return new BatchHolder[size];
      case 13:
         return new EmptyRecord[size];
      default:
         return new StringHolder[size];
      }
   }
}
