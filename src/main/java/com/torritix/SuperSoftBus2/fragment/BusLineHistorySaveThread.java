/*
 * Writes a bus-line history list to the history data file by Java serialization on a background
 * thread, replacing the file's previous contents. SecondFragment reads the same file back with
 * readObject.
 */
package com.torritix.SuperSoftBus2.fragment;

import com.torritix.SuperSoftBus2.constant.AppPathConstant;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

class BusLineHistorySaveThread extends Thread {

	final SecondFragment fragment;
	private final ArrayList lines;

	BusLineHistorySaveThread(SecondFragment fragment, ArrayList<String> startHistoryList) {
		this.fragment = fragment;
		this.lines = startHistoryList;
	}

	@Override
	public void run() {

		try {

			// Opening without append truncates the existing file first. Exceptions are only
			// printed, so the starting code gets no signal of failure.
			FileOutputStream fos = new FileOutputStream(
					AppPathConstant.BUSLINE_HISTORY_DATA);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(lines);
			oos.close();
			fos.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}
