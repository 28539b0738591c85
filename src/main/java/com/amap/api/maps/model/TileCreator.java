/*
 * Rebuilds Tile objects from a Parcel; the Parcelable callbacks only delegate to readTile and
 * newTileArray.
 */
package com.amap.api.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

class TileCreator implements Parcelable.Creator<Tile> {
    public Tile readTile(Parcel parcel) {
        // Fields are read as three ints and then a byte array, an order the writing side must
        // match.
        int versionCode = parcel.readInt();
        int width = parcel.readInt();
        int height = parcel.readInt();
        byte[] data = parcel.createByteArray();
        return new Tile(versionCode, width, height, data);
    }

    public Tile[] newTileArray(int size) {
        return new Tile[size];
    }

    @Override
    public Tile createFromParcel(Parcel parcel) {
        return readTile(parcel);
    }

    @Override
    public Tile[] newArray(int size) {
        return newTileArray(size);
    }
}
