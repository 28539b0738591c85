/*
 * Builds Task objects. Each static method fills an ordered list of steps and a list of callbacks,
 * then hands both, with the context and a boolean flag, to a new Task. Callbacks line up with
 * steps by position, so several methods pad with the shared empty callback and keep only the
 * caller's callback for the step whose answer matters. The flag is true only for the connect,
 * connect-verify, login, second-auth and verify tasks. Most methods return the Task for the caller
 * to run; getEntranceGuardKey submits its own, and it and getDisconnectResetTask return null.
 */
package com.mirotra.operator.baseimpl;

import android.content.Context;

import com.mirotra.operator.base.BaseCallback;
import com.mirotra.operator.base.BaseKeyData;
import com.mirotra.operator.manager.MiroTraManager;
import com.fenrinia.bluetooth43.BLECommon;
import com.fenrinia.bluetooth43.BluetoothConnection;
import com.fenrinia.bluetooth43.Md5;

import java.util.ArrayList;
import java.util.Arrays;

public class TaskFactory {
	static int index;

	/**
	 * Shared placeholder for slots whose answers the caller does not need; the same instance sits
	 * in many lists at once.
	 */
	public static BaseCallback empty = new EmptyCallback();

	// zero-padded to 16 bytes
	static byte[] sunfare = new byte[] { 'S', 'u', 'n', 'f', 'a', 'r', 'e',
			' ', 'A', 'p', 'p', 0, 0, 0, 0, 0 };

	/**
	 * Same 16-byte length as sunfare, but the longer text leaves only three trailing zero bytes.
	 */
	static byte[] sunfare12 = new byte[] { 'S', 'u', 'n', 'f', 'a', 'r', 'e',
			'1', '2', ' ', 'A', 'p', 'p', 0, 0, 0 };

	static byte[] buffer = new byte[128];
	
    // MD5
	static byte[] md5Bytes(String src){
		// Encodes src with the platform default charset before hashing, so a null src throws
		// NullPointerException.
		return Md5.MD5(src.getBytes());
	}
	
	/**
	 * Always returns exactly len bytes, with the parsed bytes copied from the front. For example,
	 * 2 parsed bytes with len 4 give those 2 then two zeros, and 6 parsed bytes with len 4 keep
	 * only the first 4. A null value, or one the parser returns null for, gives all zeros; a
	 * negative len throws.
	 */
	static byte[] hexToPaddedBytes(String value, int len){
		byte[] result = new byte[len];
		Arrays.fill(result, (byte) 0);
		if (value != null) {
			byte[] bytes = BLECommon.hexStringToBytes(value);
			if (bytes != null) {
				int copylen = bytes.length <= len ? bytes.length : len;
				Arrays.fill(result, (byte) 0);
				System.arraycopy(bytes, 0, result, 0, copylen);
			}
		}

		return result;
	}
	
	/**
	 * callbacks must hold at least three entries or get throws IndexOutOfBoundsException. Only the
	 * first three are copied, one each for the MD5, confirm and finish steps, and any extras are
	 * dropped.
	 */
	public static Task getAuthTask(BluetoothConnection bConn, Context context, String md5Str,
								   ArrayList callbacks) {
		ArrayList steps = new ArrayList();
		steps.add(new AuthMd5Step(md5Str, bConn));
		steps.add(new AuthConfirmStep(bConn));
		steps.add(new AuthFinishStep(bConn));

		BaseCallback cb1 = (BaseCallback) callbacks.get(0);
		BaseCallback cb2 = (BaseCallback) callbacks.get(1);
		BaseCallback cb3 = (BaseCallback) callbacks.get(2);

		ArrayList cbs = new ArrayList();
		cbs.add(cb1);
		cbs.add(cb2);
		cbs.add(cb3);

		return new Task(context, false, steps, cbs);
	}

	// get bills info and set return data to some one
	public static Task getBillInfoAndResponse(BluetoothConnection bConn, Context context,
											  int _index, ArrayList cbs) {

		// Both steps use the same _index: the section block is read first, then the next section;
		// cbs is passed on unchanged.
		ArrayList steps = new ArrayList();
		steps.add(new ReadSectionBlockStep(bConn, _index));
		steps.add(new ReadNextSectionStep(bConn, _index));
		return new Task(context, false, steps, cbs);
	}

	/**
	 * Prepends the lowest bit on each of eight passes, so the string reads most significant bit
	 * first: 5 gives 00000101 and -128 gives 10000000. The sign-extending shift only adds ones
	 * above bit 7, which are never read.
	 */
	public static String getBinaryStrFromByte(byte b) {
		String result = "";
		for (int i = 0; i < 8; i++) {
			result = (b & 1) + result;
			b >>= 1;
		}
		return result;
	}

	/** ******** bill ******** */
	public static Task getCheckBillTask(BluetoothConnection bConn, Context context,
			byte[] sectionKey, ArrayList cbs) {

		ArrayList steps = new ArrayList();
		steps.add(new CheckBillStartStep(bConn));
		steps.add(new CheckBillReadStep(bConn));
		steps.add(new CheckBillEndStep(bConn));

		return new Task(context, false, steps, cbs);
	}

	/** ******** butOpen ******** */
	public static Task getCheckIsOpenTask(BluetoothConnection bConn, Context context,
			ArrayList cbs) {
		ArrayList steps = new ArrayList();
		steps.add(new CheckIsOpenStep(bConn));
		return new Task(context, false, steps, cbs);
	}

	/** ******** Connect ******** */
	public static Task getChooseSunfareTask(BluetoothConnection bConn, Context context,
			ArrayList cbs) {
		ArrayList steps = new ArrayList();
		steps.add(new SelectSunfareStep(bConn));
		steps.add(new ChooseSunfareStep(bConn));
		return new Task(context, false, steps, cbs);
	}

	/**
	 * Unlike getConnectVerifyTask, this opens the connection through OpenConnectionStep and adds
	 * no verification step.
	 */
	public static Task getConnectTask(BluetoothConnection bConn, Context context,
			String address, ArrayList cbs) {
		ArrayList steps = new ArrayList();
		steps.add(new OpenConnectionStep(bConn, address));

		return new Task(context, true, steps, cbs);

	}

	public static Task getConnectVerifyTask(BluetoothConnection bConn, Context context,
			String address, String pass, ArrayList cbs) {
		ArrayList steps = new ArrayList();
		// ConnectStep waits one second and then requests the connection; the password check runs
		// as the second step.
		steps.add(new ConnectStep(bConn, address));
		steps.add(new ConnectVerifyStep(pass, bConn));
		return new Task(context, true, steps, cbs);
	}

	/**
	 * Resets the connection's service at once and returns null instead of a Task, so the result
	 * must not be passed on to be run.
	 */
	public static Task getDisconnectResetTask(BluetoothConnection bConn) {
		bConn.ResetService();
		return null;
	}

	public static Task getEnsureLoginTask(BluetoothConnection bConn, Context context,
			byte[] pass, ArrayList cbs) {
		ArrayList steps = new ArrayList();
		steps.add(new EnsureLoginStep(bConn, pass));
		return new Task(context, true, steps, cbs);
	}

	/** ******** entranceGuardKeysISDel ******** */
	public static Task getEntranceGuardKey(MiroTraManager esm,
			Context context, BaseKeyData callback) {
		ArrayList steps = new ArrayList();
		steps.add(new GuardKeyIndexStep(esm));
		steps.add(new GuardKeyReadStep(esm));

		ArrayList callbacks = new ArrayList();
		callbacks.add(new GuardKeyIndexCallback(esm));
		callbacks.add(new GuardKeyDataCallback(callback, esm));

		Task task = new Task(context, false, steps, callbacks);
		esm.doTask(task);
		return null;
	}
	
	/**
	 * cbs must hold at least one entry. The select step's answer goes to the empty callback, so
	 * only the delete step's answer reaches the caller's first callback.
	 */
	public static Task getEntranceGuardKeyDelete(BluetoothConnection bConn, Context context,
			byte[] data, ArrayList cbs) {
		ArrayList steps = new ArrayList();
		steps.add(new KeyDeleteSelectStep(bConn));
		steps.add(new KeyDeleteStep(bConn, data));

		BaseCallback c1 = (BaseCallback) cbs.get(0);

		ArrayList cbs2 = new ArrayList();
		cbs2.add(empty);
		cbs2.add(c1);
		return new Task(context, false, steps, cbs2);
	}

	public static Task getEntranceGuardKeyResume(BluetoothConnection bConn, Context context,
			byte[] data, ArrayList cbs) {
		ArrayList steps = new ArrayList();
		steps.add(new KeyResumeStep(bConn, data));
		return new Task(context, false, steps, cbs);
	}

	/**
	 * The select step runs first and the list read second; their answers go to KeyDeleteCallback
	 * and KeyListCallback in that order. The indexes and keys lists made here are filled by
	 * KeyListCallback and handed to the follow-up task it starts. The caller must run the returned
	 * Task.
	 */
	public static Task getEntranceGuardKeySet(MiroTraManager esm,
			Context context, BaseKeyData callback) {
		final ArrayList indexes = new ArrayList();
		final ArrayList keys = new ArrayList();
		ArrayList steps = new ArrayList();
		ArrayList callbacks = new ArrayList();
		callbacks.add(new KeyDeleteCallback(esm, callback));
		callbacks.add(new KeyListCallback(callback, esm, indexes, keys, context));
		steps.add(new KeyListSelectStep(esm));
		steps.add(new KeyListReadStep(esm));
		return new Task(context, false, steps, callbacks);
	}

	/**
	 * Three steps run: select, write, then the camp step when isCamp is true or the default step
	 * otherwise. Two empty callbacks cover select and write, so only the third answer reaches
	 * cbs.get(0), and an empty cbs throws.
	 */
	public static Task getEntranceGuardModify(byte id[], boolean isCamp,
			BluetoothConnection bConn, Context context, int index, String sunName,
			String openTime, byte sectionKey[], ArrayList cbs) {
		
		ArrayList steps = new ArrayList();
		ArrayList cbs2 = new ArrayList();

		steps.add(new GuardModifySelectStep(bConn));
		steps.add(new GuardModifyWriteStep(sunName, openTime, bConn, index, sectionKey));

		BaseCallback c1 = (BaseCallback) cbs.get(0);
		
		if (isCamp) {
			steps.add(new GuardModifyCampStep(bConn, index, id, sectionKey));
		} else {
			steps.add(new GuardModifyDefaultStep(bConn));
		}
		cbs2.add(empty);
		cbs2.add(empty);
		cbs2.add(c1);
		
		return new Task(context, false, steps, cbs2);
	}

	/**
	 * The same ClearSectorStep instance runs 128 times. Only the last slot carries the caller's callback, so
	 * it fires once, after the final run.
	 */
	public static Task getInitSunfare(BluetoothConnection bConn, Context context,
			byte[] data, BaseCallback callback) {
		ArrayList steps = new ArrayList();
		ArrayList cbs = new ArrayList();
		// One step object serves all 128 runs, so any state it keeps carries over from one run to
		// the next.
		ClearSectorStep step = new ClearSectorStep(bConn, data);
		for (int i = 0; i < 128; i++) {
			steps.add(step);
			if(i==127){
				cbs.add(callback);
			}else{
				cbs.add(empty);
			}
		}
		return new Task(context, false, steps, cbs);
	}
	
	public static Task getInitTable(BluetoothConnection bConn, Context context,
			byte[] data, ArrayList cbs) {
		ArrayList steps = new ArrayList();
		steps.add(new InitTableStep(bConn, data));
		return new Task(context, false, steps, cbs);
	}

	/**
	 * The user record is written before the zoom value, and both steps get the same sectionKey.
	 */
	public static Task getInitUserTask(BluetoothConnection bConn, Context context,
			String cardid, String name, byte[] sectionKey, byte zoom,
			ArrayList cbs) {
		ArrayList steps = new ArrayList();
		steps.add(new InitUserStep(bConn, cardid, name, sectionKey));
		
		steps.add(new InitUserZoomStep(zoom, bConn, sectionKey));
		
		return new Task(context, false, steps, cbs);
	}

	/**
	 * cbs must hold at least one entry. OpenApplicationCallback takes the select step's answer,
	 * and the caller's first callback takes the open step's answer.
	 */
	public static Task getOpenApplicationTask(BluetoothConnection bConn, Context context,
			byte index, byte[] sectionKey, ArrayList cbs) {

		ArrayList steps = new ArrayList();

		BaseCallback cb2 = (BaseCallback) cbs.get(0);

		ArrayList cbs2 = new ArrayList();
		cbs2.add(new OpenApplicationCallback());
		cbs2.add(cb2);

		steps.add(new OpenApplicationSelectStep(bConn));

		steps.add(new OpenApplicationStep(bConn, index, sectionKey));
		return new Task(context, false, steps, cbs2);
	}

	/**
	 * type comes last in this method's arguments but first in AddPhoneStep's constructor, which
	 * also keeps only the low 8 bits of record.
	 */
	public static Task getPhoneAddNumber(BluetoothConnection bConn, Context context,
			byte cla, byte ins, int record, byte type,
			byte[] key, byte[] number, byte[] code,
			ArrayList cbs) {

		ArrayList steps = new ArrayList();
		steps.add(new AddPhoneStep(bConn, type, cla, ins,
				record, key, number, code));
		return new Task(context, false, steps, cbs);
	}

	public static Task getPhoneCardId(BluetoothConnection bConn, Context context,
			ArrayList cbs) {
		ArrayList steps = new ArrayList();
		steps.add(new PhoneCardIdStep(bConn));
		return new Task(context, false, steps, cbs);

	}

	/**
	 * code is a hex string that ChangePhoneStep converts to bytes only when the step runs.
	 */
	public static Task getPhoneChangeAppoint(BluetoothConnection bConn, Context context,
			byte cla, byte ins, int record, String code, ArrayList cbs) {

		ArrayList steps = new ArrayList();
		steps.add(new ChangePhoneStep(bConn, cla, ins, record, code));
		return new Task(context, false, steps, cbs);
	}

	public static Task getPhoneClsIns(BluetoothConnection bConn, Context context,
			ArrayList cbs) {
		ArrayList steps = new ArrayList();
		steps.add(new PhoneClsInsStep(bConn));
		return new Task(context, false, steps, cbs);
	}

	/**
	 * Same shape as getPhoneChangeAppoint, but DeletePhoneStep sends the delete request for the
	 * record.
	 */
	public static Task getPhoneDelAppoint(BluetoothConnection bConn, Context context,
			byte cla, byte ins, int record, String code, ArrayList cbs) {

		ArrayList steps = new ArrayList();
		steps.add(new DeletePhoneStep(bConn, cla, ins, record, code));
		return new Task(context, false, steps, cbs);

	}

	/**
	 * Eight steps run in order: the start step, then parts 1 to 7.
	 */
	public static Task getPhoneReadAll(BluetoothConnection bConn, Context context,
			byte cla, byte ins, ArrayList cbs) {

		ArrayList steps = new ArrayList();
		steps.add(new ReadPhonesStartStep(bConn, cla, ins));
		steps.add(new ReadPhones1Step(bConn, cla, ins));
		steps.add(new ReadPhones2Step(bConn, cla, ins));
		steps.add(new ReadPhones3Step(bConn, cla, ins));
		steps.add(new ReadPhones4Step(bConn, cla, ins));
		steps.add(new ReadPhones5Step(bConn, cla, ins));
		steps.add(new ReadPhones6Step(bConn, cla, ins));
		steps.add(new ReadPhones7Step(bConn, cla, ins));
		return new Task(context, false, steps, cbs);
	}

	public static Task getPhoneReadIndex(BluetoothConnection bConn, Context context,
			byte cla, byte ins, int record, ArrayList cbs) {

		ArrayList steps = new ArrayList();
		steps.add(new ReadPhoneIndexStep(bConn, cla, ins, record));
		return new Task(context, false, steps, cbs);

	}

	/** ******** secondAuth ******** */
	public static Task getSecondAuthTask(BluetoothConnection bConn, Context context,
			byte[] pass, ArrayList cbs) {

		ArrayList steps = new ArrayList();
		steps.add(new SecondAuthStep(bConn, pass));
		return new Task(context, true, steps, cbs);
	}

	/** ******** Zoom ******** */
	public static Task getStatus(BluetoothConnection bConn, Context context, int index,
			ArrayList cbs) {
		ArrayList steps = new ArrayList();
		steps.add(new StatusStep(bConn, index));
		return new Task(context, false, steps, cbs);

	}

	public static Task getTableTask(BluetoothConnection bConn, Context context,
			byte[] sectionKey, ArrayList cbs) {
		ArrayList steps = new ArrayList();
		steps.add(new TableSelectStep(bConn));
		steps.add(new TableReadStep(bConn));
		return new Task(context, false, steps, cbs);

	}

	/** ******** LPPW ******** */
	public static Task getVerifyTask(BluetoothConnection bConn, Context context,
			String pass, ArrayList cbs) {
		// The pass string goes straight to VerifyStep, with the flag set true as for the connect
		// and login tasks.
		ArrayList steps = new ArrayList();
		steps.add(new VerifyStep(pass, bConn));
		return new Task(context, true, steps, cbs);
	}

	public static Task getWriteResAndStatusTask(BluetoothConnection bConn, Context context,
			String response, byte[] sectionKey, byte zoom, ArrayList cbs) {
		// zoom moves to the front in WriteResAndStatusStep's constructor, and sectionKey is handed
		// to that step.
		ArrayList steps = new ArrayList();
		steps.add(new WriteResAndStatusStep(zoom, response, bConn, sectionKey));
		return new Task(context, false, steps, cbs);
	}
}
