/*
 * Parcelable creator for City: createFromParcel builds through the City(Parcel) constructor and
 * newArray allocates a null-filled City array of the requested size.
 */
package com.amap.api.maps.offlinemap;

import android.os.Parcel;
import android.os.Parcelable;

final class CityCreator implements Parcelable.Creator<City> {
    public City readCity(Parcel parcel) {
        return new City(parcel);
    }

    public City[] newCityArray(int size) {
        return new City[size];
    }

    @Override
    public City createFromParcel(Parcel parcel) {
        return readCity(parcel);
    }

    @Override
    public City[] newArray(int size) {
        return newCityArray(size);
    }
}
