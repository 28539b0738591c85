package com.amap.api.maps.model;

// Stands in for the AMap map SDK's tile (only TileCreator, a leftover of that SDK, uses it).

public final class Tile {
	public final int width;
	public final int height;
	public final byte[] data;
	public final int versionCode;

	Tile(int versionCode, int width, int height, byte[] data) {
		this.versionCode = versionCode;
		this.width = width;
		this.height = height;
		this.data = data;
	}
}
