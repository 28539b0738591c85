/*
 * Saves the start and end search-history lists to two files by Java serialization on a background
 * thread, writing the start list first.
 */
package com.torritix.SuperSoftBus2.fragment;

import com.torritix.SuperSoftBus2.constant.AppPathConstant;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * 
 * @ClassName: HistorySaveThread
 * @Description:线程记录搜索记录
 */
class HistorySaveThread extends Thread {

	final FirstFragment fragment;
	private final ArrayList startList;
	private final ArrayList endList;

	HistorySaveThread(FirstFragment fragment, ArrayList<String> startHistoryList,
			ArrayList<String> endHistoryList) {
		this.fragment = fragment;
		this.startList = startHistoryList;
		this.endList = endHistoryList;
	}

	@Override
	public void run() {
		try {
			// Each file is truncated on open, so afterwards it holds only the list written here.
			FileOutputStream fos = new FileOutputStream(
					AppPathConstant.START_HISTORY_DATA);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			// If writing the start file throws, control jumps to the catch, and the end file is
			// not written at all.
			oos.writeObject(startList);

			// Closing the object stream also closes fos, so the fos.close() that follows has no
			// further effect.
			oos.close();
			fos.close();

			FileOutputStream fos2 = new FileOutputStream(
					AppPathConstant.END_HISTORY_DATA);
			ObjectOutputStream oos2 = new ObjectOutputStream(fos2);
			oos2.writeObject(endList);

			oos2.close();
			fos2.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
