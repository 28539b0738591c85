/*
 * Keeps one shared MiroTraManagerImpl behind four getInstance overloads and declares the
 * factories that return a Task, the type doTask accepts. The static isSIM and isWatch flags are
 * shared by every caller. isSIM gates the GATT notification helpers, which do nothing in SIM mode.
 * Those helpers and the BLE device callback accessors all reach through bConn, so it must be set
 * before they are called.
 */
package com.mirotra.operator.manager;

import android.app.Activity;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.util.Log;

import com.mirotra.operator.base.BaseCallback;
import com.mirotra.operator.base.BaseFlash;
import com.mirotra.operator.base.BaseKeyData;
import com.mirotra.operator.base.BaseUserStopBLE;
import com.mirotra.operator.base.BleDeviceCallback;
import com.mirotra.operator.baseimpl.Task;
import com.mirotra.operator.manager.implement.MiroTraManagerImpl;
import com.fenrinia.bluetooth43.BluetoothConnection;

import java.util.ArrayList;
import java.util.UUID;

public abstract class MiroTraManager {
    /**
     * getBleDeviceCallback, setBleDeviceCallback and, outside SIM mode,
     * setCharacteristicNotification use this without a null check; only openNotify checks it.
     */
    public BluetoothConnection bConn;
    /**
     * The first getInstance call creates this and no later call replaces it, so the Context passed
     * to later calls is ignored.
     */
    private static MiroTraManagerImpl mImp;
    protected static boolean isWatch = true;
    /**
     * This is static, so a change made through getInstance(Context, boolean) affects every caller
     * and the existing instance.
     */
    protected static boolean isSIM = true;


    /**
     * The first call builds the instance with this flash; later calls only swap in the new flash
     * and leave doStopBLE as it was.
     */
    public static MiroTraManager getInstance(Context context, BaseFlash mFlash) {
        if (mImp == null) {
            mImp = new MiroTraManagerImpl(context, mFlash);
        } else {
            mImp.flash = mFlash;
        }
        return mImp;
    }

    /**
     * On an existing instance this replaces both doStopBLE and flash, so passing null clears
     * either field.
     */
    public static MiroTraManager getInstance(Context context, BaseFlash mFlash, BaseUserStopBLE doStopBLE) {
        if (mImp == null) {
            mImp = new MiroTraManagerImpl(context, mFlash, doStopBLE);
        } else {
            mImp.doStopBLE = doStopBLE;
            mImp.flash = mFlash;
        }
        return mImp;
    }

    /**
     * When the instance already exists, only doStopBLE is updated; flash keeps whatever an earlier
     * call set.
     */
    public static MiroTraManager getInstance(Context context, BaseUserStopBLE doStopBLE) {
        if (mImp == null) {
            mImp = new MiroTraManagerImpl(context, doStopBLE);
        } else {
            mImp.doStopBLE = doStopBLE;
        }
        return mImp;
    }

    /**
     * The static isSIM is overwritten on every call, even when the instance already exists and was
     * built with another value; calling with true and then false leaves isSIM false for that
     * existing instance.
     */
    public static MiroTraManager getInstance(Context context, boolean isSIM) {
        MiroTraManager.isSIM = isSIM;
        if (mImp == null) {
            mImp = new MiroTraManagerImpl(context, isSIM);
        }
        return mImp;
    }

    /**
     * Sets the static flag for all instances; nothing in this class reads it.
     */
    public static void setWatch(boolean isWatch) {
        MiroTraManager.isWatch = isWatch;
    }

    /**
     * These abstract factories return a Task for doTask; their behaviour comes from the subclass,
     * which is MiroTraManagerImpl for instances returned by getInstance.
     */
    public abstract Task getWriteResAndStatusTask(Context context, String response,
                                                  byte[] sectionKey, byte type,
                                                  ArrayList<BaseCallback> callbacks);
    public abstract Task getBillInfoAndResponse(Context context, int type,
                                                ArrayList<BaseCallback> callbacks);
    public abstract Task getCheckBillTask(Context context, ArrayList<BaseCallback> callbacks);
    public abstract Task getCheckIsOpenTask(Context context, ArrayList<BaseCallback> callbacks);

    public abstract Task getEntranceGuardKey(MiroTraManager miroTraManager, Context context, BaseKeyData keyData);
    public abstract Task getEntranceGuardKeySet(MiroTraManager miroTraManager, Context context, BaseKeyData keyData);
    public abstract Task getEntranceGuardKeyDelete(Context context, byte[] id, ArrayList<BaseCallback> callbacks);
    public abstract Task getEntranceGuardKeyModify(byte[] id, boolean canDo, Context context,
                                                   int index, String name,
                                                   String openTime, byte[] sectionKey,
                                                   ArrayList<BaseCallback> callbacks);
    public abstract Task getEntranceGuardKeyResume(Context context, byte[] id, ArrayList<BaseCallback> callbacks);

    public abstract Task getConnectVerifyTask(Context context, String address, String password,
                                              ArrayList<BaseCallback> callbacks);

    public abstract Task getEnsureLoginTask(Context context, byte[] AESKey,
                                            ArrayList<BaseCallback> callbacks);

    public abstract Task getChooseSunfareTask(Context context, ArrayList<BaseCallback> callbacks);

    public abstract Task getClsAndIns(Context context, ArrayList<BaseCallback> callbacks);

    public abstract Task getStatusTask(Context context, int appId, ArrayList<BaseCallback> callbacks);

    public abstract Task getVerifyTask(Context context, String password, ArrayList<BaseCallback> callbacks);

    public abstract Task getAuthTask(Context context, String password, ArrayList<BaseCallback> callbacks);

    public abstract Task getConnectTask(Context context, String address, ArrayList<BaseCallback> callbacks);

    public abstract Task getDisconnectResetTask();

    /**
     * Stops the running task and drops the link at once; there is no task to schedule.
     */
    public abstract Task getStopCCTask();

    public abstract Task getInitSunfare(Context context, byte[] AESKey, BaseCallback baseCallback);

    public abstract Task getSecondAuthTask(Context context, byte[] random,
                                           ArrayList<BaseCallback> callbacks);

    public abstract Task getOpenApplicationTask(Context context, byte[] aesKey,
                                                byte appId, ArrayList<BaseCallback> callbacks);

    public abstract Task getInitUserTask(Context context, String cardId, String name,
                                         byte[] sectionKey, byte type,
                                         ArrayList<BaseCallback> callbacks);

    public abstract Task getPhoneReadAll(Context context, byte cla, byte ins, ArrayList<BaseCallback> callbacks);

    public abstract Task getPhoneReadAppoint(Context context, ArrayList<BaseCallback> callbacks, byte cla, byte ins, int record);

    public abstract Task getPhoneDelAppoint(Context context, byte cla, byte ins, String code, int record, ArrayList<BaseCallback> callbacks);

    public abstract Task getPhoneChangeAppoint(Context context, byte cla, byte ins, String code, int record, ArrayList<BaseCallback> callbacks);

    public abstract Task getPhoneAddNumber(Context context, byte cla, byte ins, byte type, byte[] key, byte[] number, byte[] code, int record, ArrayList<BaseCallback> callbacks);

    public abstract Task getPhoneCardId(Context context, ArrayList<BaseCallback> callbacks);


    public abstract void doTask(Task task);

    public abstract void exit(Context context);

    public abstract void stopTask();

    /**
     * Delegates to bConn.mService, so both this setter and the getter below need bConn and its
     * service to be non-null.
     */
    public void setBleDeviceCallback(BleDeviceCallback callback) {
        bConn.mService.setBleDeviceCallback(callback);
    }

    public BleDeviceCallback getBleDeviceCallback() {
        return bConn.mService.getBleDeviceCallback();
    }

    /**
     * 非SIM模式下开启或关闭特征值的通知
     */
    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        // In SIM mode the call is silently ignored; otherwise a missing adapter or GATT only logs
        // a warning and returns.
        if (!isSIM) {
            if (bConn.mBtAdapter == null || bConn.mService.mBluetoothGatt == null) {
                Log.w("error", "BluetoothAdapter not initialized");
                return;
            }
            bConn.mService.mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
        }
    }


    // 扇区密钥（占位值，需替换为实际密钥）
    private byte[] SectionKey = new byte[16];

    /**
     * Returns the field's own 16-byte array, so a caller that writes into it changes the key that
     * every later caller sees.
     */
    public byte[] getSectionkey() {
        return this.SectionKey;
    }

    /**
     * 非SIM模式下开启指定服务中指定特征值的通知，成功返回true
     */
    public boolean openNotify(UUID service, UUID characteristic) {
        // Each missing link returns false instead of throwing: SIM mode, no connection, service or
        // GATT, an unknown service UUID, or an unknown characteristic UUID.
        if (isSIM) return false;
        if (bConn == null || bConn.mService == null || bConn.mService.mBluetoothGatt == null)
            return false;
        BluetoothGattService bluetoothGattService = bConn.mService.mBluetoothGatt.getService(service);
        if (bluetoothGattService == null) return false;
        BluetoothGattCharacteristic mReadCharacteristic = bluetoothGattService.getCharacteristic(characteristic);
        if (mReadCharacteristic == null) return false;
        // A return of true then means the characteristic was found and notification was requested;
        // the boolean that setCharacteristicNotification returns is not used.
        bConn.mService.mBluetoothGatt.setCharacteristicNotification(mReadCharacteristic, true);
        //改变设备通知状态
        return true;
    }

    public abstract void registeActivity(Activity activity);
    public abstract void unregisteActivity(Activity activity);
}
