/*
 * Second half of the login exchange with the server, driven by the Login base class. The apply
 * reply supplies a server random and session id that feed a second card authentication. The ensure
 * reply carries the user profile, which is saved with the card number, pairing key and address.
 * MainActivity then opens and this activity finishes. Parse failures in either step send message
 * 5.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;

import com.torritix.SuperBusSoft2.control.Login;
import com.torritix.SuperSoftBus2.model.CTelephoneInfo;
import com.torritix.SuperSoftBus2.util.FileOperation;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Receives the two server login replies: applySuccess for the first step and ensureSuccess for
 * confirmation. In both, "-2" sends message 4 and "EEE,SYSTEM ERROR!!!" sends message 3 to loginHandler.
 */
class LoginResultCallback extends Login {
    final LoginActivity activity;

    LoginResultCallback(LoginActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    public void applySuccess(String result) {
        if (("-2").equals(result)) {
            activity.loginHandler.sendEmptyMessage(4);
        } else if (result.equals("EEE,SYSTEM ERROR!!!")) {
            activity.loginHandler.sendEmptyMessage(3);
        } else {


            try {
                // The second card task runs only while the Bluetooth connection is up; otherwise
                // the reply is dropped without a message.
                if (activity.simManager.bConn.isConnect) {


                    JSONObject json = new JSONObject(result);
                    // random_string arrives as Base64 and is decoded to raw bytes for the card.
                    // sessionid is kept as uid for the later ensure call.
                    activity.server_random = json.getString("random_string");
                    activity.uid = json.getString("sessionid");
                    byte[] byte_server_random = Base64.decode(
                            activity.server_random.getBytes(), Base64.DEFAULT);
                    activity.simManager.doTask(activity.simManager.getSecondAuthTask(
                            activity.getApplicationContext(), byte_server_random,
                            activity.loginCallback_2));
                }

            } catch (Exception e) {
                e.printStackTrace();
                activity.loginHandler.sendEmptyMessage(5);
            }

        }
    }

    public void ensureSuccess(String result) {
        if (("-2").equals(result)) {
            activity.loginHandler.sendEmptyMessage(4);
        } else if (result.equals("EEE,SYSTEM ERROR!!!")) {
            activity.loginHandler.sendEmptyMessage(3);
        } else {

            try {
                JSONObject json = new JSONObject(result);

                // If any of uid, clientkey, username or photo is missing, getString throws, so
                // nothing is saved and message 5 is sent.
                HashMap userData = new HashMap();
                userData.put("uid", json.getString("uid"));
                userData.put("clientkey", json.getString("clientkey"));
                userData.put("username", json.getString("username"));
                userData.put("photo", json.getString("photo"));
                userData.put("cardno", activity.cardId);
                userData.put("verify_code", activity.pairKey);
                userData.put("address", activity.address);
                FileOperation.writeDataToSDcard(userData, context);
                // The saved data is reloaded into the activity before MainActivity starts.
                activity.loadSavedData();
                Intent loginIntent = new Intent(activity, MainActivity.class);
                activity.startActivity(loginIntent);
                CTelephoneInfo tm = CTelephoneInfo.getInstance(activity.getApplicationContext());
                tm.setCTelephoneInfo();
                String Imei_SIM1 = tm.getImeiSIM1();
                String Imei_SIM2 = tm.getImeiSIM2();
                // The first non-null device id wins: SIM1 if present, else SIM2. If both are null,
                // nothing is stored under sim_number.
                if (Imei_SIM1 != null) {
                    SharedPreferences userSp = activity.getSharedPreferences("busLogin", Context.MODE_PRIVATE);
                    userSp.edit().putString("sim_number", Imei_SIM1).commit();

                } else if (Imei_SIM2 != null) {
                    SharedPreferences userSp = activity.getSharedPreferences("busLogin", Context.MODE_PRIVATE);
                    userSp.edit().putString("sim_number", Imei_SIM2).commit();
                }
                // isAuthing is cleared so a later dismiss of the login dialog will not stop the
                // card task or interrupt the login.
                ProgDialogFactoryUtils.dismissDialog();
                activity.isAuthing = false;
                activity.finish();

            } catch (Exception e) {
                e.printStackTrace();
                activity.loginHandler.sendEmptyMessage(5);
            }

        }
    }
}
