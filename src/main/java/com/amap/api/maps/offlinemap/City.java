/*
 * Parcelable holder for a city name and a code string, written and read as two strings in the same
 * order.
 */
package com.amap.api.maps.offlinemap;

import android.os.Parcel;
import android.os.Parcelable;

public class City implements Parcelable {
    private String city;
    private String code;

    @Override
    public int describeContents() {
        return 0;
    }

    public City() {
    }

    /**
     * Reads city before code, mirroring writeToParcel; OfflineMapCity calls this first and reads
     * its own fields after.
     */
    public City(Parcel parcel) {
        this.city = parcel.readString();
        this.code = parcel.readString();
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String str) {
        this.city = str;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String str) {
        this.code = str;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.city);
        parcel.writeString(this.code);
    }

    /**
     * Rebuilds instances through CityCreator.
     */
    public static final Parcelable.Creator CREATOR = new CityCreator();
}
