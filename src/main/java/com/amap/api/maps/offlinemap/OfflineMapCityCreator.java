package com.amap.api.maps.offlinemap;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Backs OfflineMapCity.CREATOR, as CityCreator backs City's. The OfflineMapCity(Parcel)
 * constructor decides the read order.
 */
final class OfflineMapCityCreator implements Parcelable.Creator<OfflineMapCity> {
    @Override
    public OfflineMapCity createFromParcel(Parcel parcel) {
        return new OfflineMapCity(parcel);
    }

    @Override
    public OfflineMapCity[] newArray(int size) {
        return new OfflineMapCity[size];
    }
}
