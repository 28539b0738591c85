package com.fenrinia.bluetooth43;

/**
 * 与应用共用的SD卡路径（PROJECT_SD_COMMON_PATH、CA_DATA_PATH）
 */
public interface AppPathConstant extends com.torritix.SuperSoftBus2.constant.AppPathConstant {
}
