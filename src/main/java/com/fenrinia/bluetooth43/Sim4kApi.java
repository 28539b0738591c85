/*
 * Builds command frames for the card and hands each one to the Bluetooth service's Transmit with
 * application type 2. Each method passes its own operation number, from 0 to 3. Return values only
 * say whether a frame was built and passed on, not whether the card answered. Exceptions from
 * Transmit are logged and swallowed.
 */
package com.fenrinia.bluetooth43;

import android.util.Log;

public class Sim4kApi 
{
    public static final String TAG = "";
    private SunwardtelClientService mBLEService = null;       //蓝牙的服务
	
	private final static int nAPPType = 2;        //此处为SIM卡，选择置0x02
	
	
	public Sim4kApi(SunwardtelClientService cBle)
	{
		mBLEService = cBle;
	}

	private void sendCommand(byte[] sendData, int nOperation)
	{
	    try
	    {
	        // A fresh zeroed five-element status array is passed on each call, and its contents
	        // are not read back here.
	        int[] arrayStatus = new int[]{0x00,0x00,0x00,0x00,0x00};
	        
	        mBLEService.Transmit(sendData,arrayStatus, nAPPType, nOperation);
        }
        catch(Exception e)
        {
            Log.e(TAG, e.getMessage());
        }
	}
	
	
    public boolean CaPrivateSelect()
    {
    	boolean bResult = false;
        
        
    	byte[] bPass = BLECommon.hexStringToBytes("");
    	if(null != bPass)
    	{
            if (16 == bPass.length)
            {
				byte[] data = new byte[21];
				data[0] = (byte)0xA0;
				data[1] = (byte)0xA4;
				data[2] = (byte)0x04;
				data[3] = (byte)0x81;
				data[4] = (byte)16;
				System.arraycopy(bPass, 0, data, 5, 16);		  
		            
				sendCommand(data, 0);
		            	
	             bResult = true;
            }
    	}
    	
		return bResult;
    }
    
    
    public boolean CaPrivateGetCardId()
    {       
		byte[] data = new byte[0];
		
		sendCommand(data, 1);
		
		return true;
    }
    
    
    public boolean CaPrivateRead(int iIndex, int iOffset, int iSize)
    {
    	boolean bRet = false;
    	
    	// Only the upper bound of iIndex is checked. Offset and size are each cast to one byte, so
    	// a size of 300 is sent as 44.
    	if(iIndex <= 0x0F)
		{
			byte[] data = new byte[5];
			data[0] = (byte)0x99;
		    data[1] = (byte)0x82;
			data[2] = (byte)iIndex;
			data[3] = (byte)iOffset;
			data[4] = (byte)iSize;
			
			sendCommand(data, 2);			
			bRet = true;
		}
		
		return bRet;
    }
    
    
    public boolean CaPrivateWrite(int iIndex, int iOffset,byte[] pbData)
    {
    	boolean bRet = false;
    	int j;
    	if(iIndex <= 0x0F && pbData != null)
		{
			byte[] data = new byte[5 + pbData.length];
			j = pbData.length;
			
			data[0] = (byte)0x99;
			data[1] = (byte)0x81;
			data[2] = (byte)iIndex;
			data[3] = (byte)iOffset;
			// The length byte wraps for payloads over 255 bytes (260 gives 4), while every payload
			// byte is still copied after the 5-byte header.
			data[4] = (byte)pbData.length;

			System.arraycopy(pbData, 0, data, 5, j);		
			sendCommand(data, 3);			
			bRet = true;
		}
		
		return bRet;
    }
    
    
}
