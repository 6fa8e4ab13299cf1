/*
 * Records a reading position in one document: the offset with its unit as a string, a percentage,
 * a timestamp, the device name and whether the position came from this device. Values are set once
 * by the full constructor or read from a Parcel; the class has no setters. The Parcel constructor
 * and writeToParcel share one field order.
 */
package com.solvirel.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BaseModel;

public class Progress extends BaseModel implements Parcelable {

    private int doc_id;
    private int timestamp;
    private boolean from_current_device;
    private double offset;
    private String offset_type;
    private double percentage;
    private String device_name;

    public Progress() {
    }

    /**
     * offset_type is a free String, and nothing in this class checks it against these constants.
     */
    public enum OffsetUnit {character, block, page, ms }

    /**
     * Stores each argument as given, with no range or null checks on the percentage, offset or
     * strings.
     */
    public Progress(int doc_id, int timestamp, boolean from_current_device, double offset, String offset_type, double percentage, String device_name) {

        this.doc_id = doc_id;
        this.timestamp = timestamp;
        this.from_current_device = from_current_device;
        this.offset = offset;
        this.offset_type = offset_type;
        this.percentage = percentage;
        this.device_name = device_name;
    }

    public int getDocId() {
        return doc_id;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public boolean isFromCurrentDevice() {
        return from_current_device;
    }

    public double getOffset() {
        return offset;
    }

    public String getOffsetType() {
        return offset_type;
    }

    public double getPercentage() {
        return percentage;
    }

    public String getDeviceName() {
        return device_name;
    }

    /**
     * Quotes the two string fields, so a null shows as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "Progress{" +
                "doc_id=" + doc_id +
                ", timestamp=" + timestamp +
                ", from_current_device=" + from_current_device +
                ", offset=" + offset +
                ", offset_type='" + offset_type + '\'' +
                ", percentage=" + percentage +
                ", device_name='" + device_name + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel layout: two ints, the flag as a byte, a double, a string, a double, a string; the
        // protected constructor must read in this same order.
        dest.writeInt(this.doc_id);
        dest.writeInt(this.timestamp);
        dest.writeByte(this.from_current_device ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.offset);
        dest.writeString(this.offset_type);
        dest.writeDouble(this.percentage);
        dest.writeString(this.device_name);
    }

    protected Progress(Parcel in) {
        this.doc_id = in.readInt();
        this.timestamp = in.readInt();
        // Any nonzero byte reads as true, matching the 1/0 byte written above.
        this.from_current_device = in.readByte() != 0;
        this.offset = in.readDouble();
        this.offset_type = in.readString();
        this.percentage = in.readDouble();
        this.device_name = in.readString();
    }

    /**
     * newArray goes through a public helper that only allocates the array.
     */
    public static final Parcelable.Creator<Progress> CREATOR = new Parcelable.Creator<Progress>() {
        @SuppressWarnings("SuspiciousNameCombination")
        private Progress readProgressFromParcel(Parcel in) {
            return new Progress(in);
        }

        @Override
        public Progress createFromParcel(Parcel source) {
            return readProgressFromParcel(source);
        }

        @Override
        public Progress[] newArray(int size) {
            return newProgressArray(size);
        }

        public Progress[] newProgressArray(int size) {
            return new Progress[size];
        }
    };
}
