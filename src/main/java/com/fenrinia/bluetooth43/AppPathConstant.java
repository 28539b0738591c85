package com.fenrinia.bluetooth43;

import android.os.Environment;

/**
 * Where the saved card pairing (data.txt) and login data live; the same two paths as
 * com.torritix.SuperSoftBus2.constant.AppPathConstant.
 */
public interface AppPathConstant {
	String PROJECT_SD_COMMON_PATH = Environment.getExternalStorageDirectory() + "/WisdomTown/Common/";
	String CA_DATA_PATH = PROJECT_SD_COMMON_PATH + "data.txt";
}
