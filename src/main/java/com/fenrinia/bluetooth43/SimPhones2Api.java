/*
 * Builds account commands for the phones application and sends them through the Bluetooth
 * service's Transmit with application type 3. Each method uses its own operation number, from 0 to
 * 6. Read, delete and change frames start with caller-given class, instruction and P1 bytes, then
 * a fixed fourth byte and a length byte. Add uses the same first four bytes with a longer body.
 * Every frame is printed as hex before it is sent.
 */
package com.fenrinia.bluetooth43;

import android.util.Log;

public class SimPhones2Api 
{
	public static final String TAG = "";
	
	private final static int nAPPType = 3;        //此处为spmPhones2，选择置0x03
	
	/** Phones2 的CLA  0x90*/
	private static byte CLA_PhoneUicc = (byte)0x90;
	
	/** 读取random和卡ID的INS  0xE6*/
	private static final byte INS_PhoneUiccRandom = (byte)0xe6;
	
	/** 读取phones权限的 0x70*/
	private static final byte INS_PhoneUiccGetPara = (byte)0x70;

	private SunwardtelClientService mBLEService = null;       //蓝牙的服务
	
	
	
	@SuppressWarnings("unused")
	public SimPhones2Api(SunwardtelClientService cBle, int key)
	{		
		mBLEService = cBle;		
		// CLA_PhoneUicc is static, so this assignment affects every instance. It sets the same
		// value the field starts with.
		if(key == 2)
		{
			CLA_PhoneUicc = (byte)0x90;
		}
		
	}
	
	
	
	
	private void sendCommand(byte[] sendData, int nOperation)
	{
	    try
	    {
	        int[] arrayStatus = new int[]{0x00,0x00,0x00,0x00,0x00};
	        System.out.print("\n Send:" + BLECommon.bytesToHexString(sendData));
	        mBLEService.Transmit(sendData,arrayStatus, nAPPType, nOperation);
        }
        catch(Exception e)
        {
            Log.e(TAG, e.getMessage());
        }
	}
	
	
	/**
	 * 读取phones cla
	 */
    public boolean GetClaIns()
    {
    	byte[] data = new byte[0];
		sendCommand(data, 0);
		
		return true;
    }
	
    /**
     * 读取卡ID
     */
    public boolean GetCardId()
    {       
		byte[] data = new byte[0];
		sendCommand(data, 1);
		
		return true;
    }
    
    /**
     * 读取random
     */
    public boolean GetRandom()
    {
		byte[] data = new byte[0];
		sendCommand(data, 2);
		
		return true;
    }
    
    
    
    /**
     * 增加phones的账号
     */
    public boolean PhonesAdd(byte bType, byte bCla, byte bIns, byte bP1, byte[] bKey, byte[]bNumber, byte[]bCode)
    {
    	int data_len = 7;
    	byte[] data;
    	
    	// Type 1 needs a 16-byte key and gives a 167-byte frame (7 + 128 + 16 + 16). Any other
    	// type gives 151 bytes and no key.
    	if(1 == bType)
    	{
    		if(null != bKey)
            {
    			if (16 == bKey.length)
                {
    				data_len = 7 + 128 + 16 + 16;
                }
            	else
            	{
            		return false;
            	}
            }
    		else
    		{
        		return false;
    		}
    	}
    	else
    	{
    		data_len = 7 + 128 + 16;
    	}
    	

    	data = new byte[data_len];
	
		data[0] = bCla;
		data[1] = bIns;
		data[2] = bP1;
		data[3] = (byte)0x01;
		// The length byte counts everything after the 5-byte header, 162 or 146, and goes out as
		// an unsigned value through the byte cast. Byte 5 stays zero.
		data[4] = (byte)(data_len-5);
		data[6] = bType;

			
		// The number fills at most 128 bytes and is zero-padded. These copies are unguarded, so a
		// null or longer bNumber, or a bCode under 16 bytes, throws to the caller. The code is
		// copied raw here, whereas delete and change send its MD5.
		System.arraycopy(bNumber, 0,  data, 7, bNumber.length);
		System.arraycopy(bCode, 0,  data, 7 + 128, 16);
    	
		if(1 == bType)
    	{
    		System.arraycopy(bKey, 0, 
    			data, 
    			7 + 128 + 16, 
    			16);
    	}

    	sendCommand(data, 3);

    	return true;	
	}
    
    /**
     * 删除phones账号
     */
    public boolean PhonesDel(byte bCla, byte bIns, byte bP1, byte[] bCode)
    {
    	// P1 must be 0 to 8. The 16-byte body is the MD5 digest of bCode, which is why the length
    	// byte is 0x10.
    	if(bP1 < 0 || bP1 > 8)
    	{
    		return false;
    	}
    	
    	byte[] data = new byte[21];
		data[0] = bCla;
		data[1] = bIns;
		data[2] = bP1;
		data[3] = (byte)0x02;
		data[4] = (byte)0x10;

		System.arraycopy(Md5.MD5(bCode), 0,  data, 5, 16);
		
		
		sendCommand(data, 4);
		
		return true;
    }
    
    /**
     * 更改phones账号
     */
    public boolean PhonesChange(byte bCla, byte bIns, byte bP1, byte[]bCodeNew)
    {
    	if(bP1 < 0 || bP1 > 8)
    	{
    		return false;
    	}
    	
    	byte[] data = new byte[21];
		data[0] = bCla;
		data[1] = bIns;
		data[2] = bP1;
		data[3] = (byte)0x03;
		data[4] = (byte)0x10;

		System.arraycopy(Md5.MD5(bCodeNew), 0,  data, 5, 16);

		
		
		sendCommand(data, 5);

		return true;
    }
    
    
    /**
     * 读取phones账号
     */
    public boolean PhonesRead(byte bCla, byte bIns, byte bP1)
    {
    	if(bP1 < 0 || bP1 > 8)
    	{
    		return false;
    	}
    	
		byte[] data = new byte[5];
		data[0] = bCla;
		data[1] = bIns;
		data[2] = bP1;
		data[3] = (byte)0x04;
		data[4] = (byte)0x26;

		
		
		sendCommand(data, 6);

		return true;
    }    
}
