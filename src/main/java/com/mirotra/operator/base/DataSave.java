package com.mirotra.operator.base;

/**
 * Where the Sunfare application sits on the card: position is its slot in the sector 1 header
 * and sectionPos its user sector (position + 2); the bill is in sectionPos + 1.
 */
public class DataSave {
	private static DataSave instance;

	public byte position;
	public int sectionPos;

	public static synchronized DataSave getInstance() {
		if (instance == null) {
			instance = new DataSave();
		}
		return instance;
	}
}
