/*
 * Saves the stop history off the main thread by serializing the given list to
 * BUSSTOP_HISTORY_DATA.
 */
package com.torritix.SuperSoftBus2.fragment;

import com.torritix.SuperSoftBus2.constant.AppPathConstant;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Writes one serialized list to the bus stop history file, overwriting it. Errors are only
 * printed.
 */
class BusStopHistorySaveThread extends Thread {

	final ThirdFragment fragment;
	private final ArrayList stops;

	BusStopHistorySaveThread(ThirdFragment fragment, ArrayList<String> stopHistoryList) {
		this.fragment = fragment;
		this.stops = stopHistoryList;
	}

	@Override
	public void run() {
		try {
			// Opening the stream truncates the file, so it then holds only this one list.
			FileOutputStream fos = new FileOutputStream(
					AppPathConstant.BUSSTOP_HISTORY_DATA);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			// The list is written as it stands when the thread runs, not when the thread was
			// created.
			oos.writeObject(stops);
			oos.close();
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
