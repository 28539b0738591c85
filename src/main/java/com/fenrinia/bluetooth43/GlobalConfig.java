/*
 * Holds shared constants: the three JSON key names FileOperation uses for data.txt, intent extra
 * and broadcast action names, two Bluetooth state codes and further key names.
 */
package com.fenrinia.bluetooth43;

public class GlobalConfig 
{
	public static final String EXTRA_RECEIVE_DATA = "receiveData";
	public static final int BLUETOOTH_STATE_ON = 98;
	public static final int BLUETOOTH_STATE_OFF = 99;
	public static final String RETURN_DATA = "net_key"; 
	
    /**
     * These values are the JSON field names in data.txt. Changing one stops files written earlier
     * from loading in readBluetoothData and readDataFromSDcard.
     */
    public static final String SAVE_KEY_CARDNO = "cardno";
	public static final String SAVE_KEY_ADDRESS = "address";
	public static final String SAVE_KEY_VERIFY_CODE = "verify_code";
	
	/**
	 * Unlike the keys above, the action names are not final. Reassigning one at run time changes
	 * it for every sender and receiver that reads it afterwards.
	 */
	public static String ACTION_RECEIVE_ERROR = "com.torritix.ca2.newflamework.SuperBusSoft2.error";
	public static String ACTION_RECEIVE_DATA = "com.torritix.ca2.newflamework.SuperBusSoft2.receiveData";
	public static String ACTION_CHANGE_MODE = "com.torritix.ca2.newflamework.SuperBusSoft2.change_mode";
	public static String ACTION_ACTIVITY_RETURN_COMMAND = "com.torritix.ca2.newflamework.SuperBusSoft2.return_to_activity";
	public static String ACTION_USER_STOPBLE = "com.torritix.ca2.newflamework.SuperBusSoft2.user_stop_ble";
	
	public static String ACTION_SYSTEM_BLUETOOTH_ALREADY = "com.torritix.ca2.newflamework.SuperBusSoft2.ble_already";
	public static String ACTION_SYSTEM_BLUETOOTH_UNAVAIBLE ="com.torritix.ca2.newflamework.SuperBusSoft2.ble_active";

	public static String ACTION_APP_DIANOSTIC_FINISH = "com.torritix.ca2.newflamework.SuperBusSoft2.app_dianostic_finish";
	public static String ACTION_APP_FINISH = "com.torritix.ca2.newflamework.SuperBusSoft2.app_finish";
	public static String ACTION_APP_OPERATION_END = "com.torritix.ca2.newflamework.SuperBusSoft2.app_operation_end";


	public final static String PAIR_KEY = "pair_key";

	public static String SIMNUMBER = "sim_number";
}
