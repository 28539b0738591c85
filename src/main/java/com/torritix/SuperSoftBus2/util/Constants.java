/*
 * Holds app-wide constants: the server base address and MAIN_URL built from it, file paths on
 * external storage built by concatenation, key names for stored user info, a keystore password,
 * and the names of interface operations. Everything is a static field, and nothing is computed
 * after class initialization.
 */
package com.torritix.SuperSoftBus2.util;

import android.os.Environment;

/**
 * 常量集
 *
 */
public class Constants {

    /**
     * 主url地址
     */
    public static final String url = "http://203.0.113.10/panyu_demo/interface/index.php/";// 服务器地址

    /**
     * Appends one path segment to url, fixed when the class loads.
     */
    public static final String MAIN_URL = url + "Panyu/";

    // >>>>>>>>>>>>>>>>>存储路径<<<<<<<<<<<<<<<<

    /**
     * ROOT_PATH
     **/
    public static String SD_ROOT_PATH = Environment
            .getExternalStorageDirectory() + "/";
    /**
     * The derived paths below are concatenated once, in declaration order, at class
     * initialization. Reassigning SD_ROOT_PATH or SD_MAIN_PATH later does not change
     * PROJECT_SD_COMMON_PATH, CA_ZIP_PATH or CA_BKS_PATH.
     */
    public static String SD_MAIN_PATH = "WisdomTown/Common/";
    /**
     * COMMON_PATH
     **/
    public static String PROJECT_SD_COMMON_PATH = SD_ROOT_PATH + SD_MAIN_PATH;
    public static final String CA_ZIP_NAME = "app.zip";
    public static final String CA_BKS_NAME = "";
    /**
     * CA_ZIP_PATH
     **/
    public static String CA_ZIP_PATH = PROJECT_SD_COMMON_PATH + CA_ZIP_NAME;
    public static String CA_BKS_PATH = PROJECT_SD_COMMON_PATH + CA_BKS_NAME;
    /**
     * 保存公用数据的文件名
     **/
    public static final String COMMON_DATA_FILENAME = "data.txt";
    public static final String KEYSTORE_PASSWORD = "YOUR_KEYSTORE_PASSWORD";
    /**
     * Keys under which the user's profile fields and login token are stored and read.
     */
    public static final String USER_INFO_NAME_KEY = "name";
    public static final String USER_INFO_TOKEN_KEY = "token";
    public static final String USER_INFO_ID_NUMBER_KEY = "id_number";
    public static final String USER_INFO_CARD_ID_KEY = "card_id";
    public static final String USER_INFO_IMG_KEY = "img";
    public static final String USER_INFO_WELCOME_KEY = "welcome";
    public static final String USER_CA_ACCOUNT_KEY = "account";
    public static final String INTERFACE_NEW_RECORD = "newRecord";// 新增就诊记录
    public static final String INTERFACE_MEDICAL_PAY_STATE = "medicalPayState";// 查询缴费状态
    public static final String INTERFACE_MEDICAL_PAY = "medicalPay";// 就医缴费
    public static final String INTERFACE_RECORD_LIST = "recordList";// 就诊记录列表查询
    public static final String INTERFACE_BOOK = "book";// 预约
}
