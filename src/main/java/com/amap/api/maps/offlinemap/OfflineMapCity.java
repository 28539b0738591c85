/*
 * Extends City with a download url, size, state and version, parcelled after the City fields so
 * one stream carries both.
 */
package com.amap.api.maps.offlinemap;

import android.os.Parcel;
import android.os.Parcelable;

public class OfflineMapCity extends City implements Parcelable {
    /**
     * Defaults hold until set or read from a Parcel: size 0, empty url and version, state -1.
     */
    private long size = 0;
    private String url = "";
    private int state = -1;
    private String version = "";

    @Override
    public int describeContents() {
        return 0;
    }

    public OfflineMapCity() {
    }

    public OfflineMapCity(Parcel parcel) {
        // Must run first: the superclass consumes the city and code strings before url, size,
        // state and version are read in the order writeToParcel writes them.
        super(parcel);
        this.url = parcel.readString();
        this.size = parcel.readLong();
        this.state = parcel.readInt();
        this.version = parcel.readString();
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String str) {
        this.url = str;
    }

    public long getSize() {
        return this.size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String str) {
        this.version = str;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writing the City fields first keeps this layout in step with the Parcel constructor.
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.url);
        parcel.writeLong(this.size);
        parcel.writeInt(this.state);
        parcel.writeString(this.version);
    }

    /**
     * Hides City.CREATOR, so reading through this class uses OfflineMapCityCreator.
     */
    public static final Parcelable.Creator CREATOR = new OfflineMapCityCreator();
}
