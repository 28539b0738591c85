package com.torritix.SuperSoftBus2.constant;

import com.torritix.SuperSoftBus2.util.Constants;

/**
 * SD卡上的存储路径
 */
public interface AppPathConstant {
	/** 项目公用目录，以 / 结尾 */
	String PROJECT_SD_COMMON_PATH = Constants.PROJECT_SD_COMMON_PATH;
	/** CA-SIM 配对数据 */
	String CA_DATA_PATH = PROJECT_SD_COMMON_PATH + Constants.COMMON_DATA_FILENAME;
	/** 线路查询历史 */
	String BUSLINE_HISTORY_DATA = PROJECT_SD_COMMON_PATH + "busline_history";
	/** 站点查询历史 */
	String BUSSTOP_HISTORY_DATA = PROJECT_SD_COMMON_PATH + "busstop_history";
	/** 换乘起点历史 */
	String START_HISTORY_DATA = PROJECT_SD_COMMON_PATH + "start_history";
	/** 换乘终点历史 */
	String END_HISTORY_DATA = PROJECT_SD_COMMON_PATH + "end_history";
}
