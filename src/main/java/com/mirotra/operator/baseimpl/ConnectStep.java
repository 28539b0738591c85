/*
 * Asks the bound service to connect to the stored address after a one-second pause. A null service
 * skips the request, and any exception, including an interrupted sleep, is printed rather than
 * thrown.
 */
package com.mirotra.operator.baseimpl;

import android.os.DeadObjectException;

import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.BluetoothConnection;

class ConnectStep implements BaseStep {
	private final BluetoothConnection connection;
	private final String address;

	ConnectStep(BluetoothConnection connection, String address) {
		this.connection = connection;
		this.address = address;
	}

	@Override
	public void doStep(){
		try {
			Thread.sleep(1000L);
			if(connection.mService!=null)
				connection.mService.connect(address);
		} catch (DeadObjectException e) {
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
