/*
 * Saves and loads pairing data as two JSON files. data.txt under PROJECT_SD_COMMON_PATH holds the
 * card number, verification code and address. A private file in the app's files directory holds
 * the values whose key names are in the static KEYS list. writeDataToSDcard serializes both files
 * with Gson. readBluetoothData parses only data.txt, while readDataFromSDcard parses both and
 * looks up every KEYS entry, so setKEYS must be called before the write or the combined read. I/O
 * and parse failures are printed and turned into false, null or a silent return.
 */
package com.fenrinia.bluetooth43;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class FileOperation implements AppPathConstant 
{
	
	/**
	 * Shared across all callers. setKEYS replaces this list and getKEYS hands out the live list,
	 * so edits through either reference change which keys are read and written.
	 */
	private static ArrayList KEYS = new ArrayList();
	


	/**
	 * 删除sd卡上当前项目目录下的文件
	 */
	public static boolean delBKSDir()
	{
		 boolean flag = false;
		 try 
	     {
			 File file = new File(PROJECT_SD_COMMON_PATH);
			 // Deleting a directory only succeeds when it is empty. The loop below then removes
			 // only the plain files directly inside it and leaves subdirectories alone.
			 file.delete();
			    
			   // list() returns null when the path is missing or is not a directory. The loop then
			   // throws, the exception is caught, and false is returned.
			   String[] tempList = file.list();
			   
			   File temp = null;
	            for (int i = 0; i < tempList.length; i++)
	            {
	                if (PROJECT_SD_COMMON_PATH.endsWith(File.separator))
	                {
	                    temp = new File(PROJECT_SD_COMMON_PATH + tempList[i]);
	                }
	                else
	                {
	                   temp = new File(PROJECT_SD_COMMON_PATH + File.separator + tempList[i]);
	                }
	                if (temp.isFile())
	                {
	                    temp.delete();
	                }
	            }
	             		
			
			 flag = true;
	     }
		 catch (Exception e) 
	     {
			 e.printStackTrace();
	       
	     }
		 return flag;
	}
	
	public static ArrayList getKEYS() {
		return KEYS;
	}

	public static boolean isDataExist(Context cxt) 
	{
		// cxt is not used here. Any exception during the check yields false.
		boolean flag = false;
		try 
		{
			File file = new File(CA_DATA_PATH);
			if (file.exists()) 
			{
				flag = true;
			}
			else 
			{
				flag = false;
			}
		}
		catch (Exception e) {}
		return flag;
	}
	
	public static boolean isPrivateDataExist(Context cxt) 
	{
		boolean flag = false;
		try {
			// The name joins the files directory, a slash, and the package name followed directly
			// by private_data.txt with no separator. readDataFromSDcard and writeDataToSDcard
			// build the same string, so all three must change together.
			File file = new File(cxt.getFilesDir() + "/" + cxt.getPackageName() + "private_data.txt");
			if (file.exists()) 
			{
				flag = true;
			}
			else 
			{
				flag = false;
			}
		}
		catch (Exception e) {}
		return flag;
	}
	
	@SuppressWarnings("rawtypes")
    public static HashMap readBluetoothData() {
		
		HashMap map = new HashMap();
		StringBuffer sb = new StringBuffer("");
		BufferedReader br = null;

		try {
			FileInputStream fis = new FileInputStream(new File(PROJECT_SD_COMMON_PATH + "data.txt"));
			InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
			br = new BufferedReader(isr);

			String ss = "";

			while((ss = br.readLine()) != null) 
			{
				sb.append(ss);
				sb.append("\n");
			}
		}
		catch(Exception e) 
		{
			e.printStackTrace();
			if(br != null) 
			{
				try {
					br.close();
				}
				catch(IOException ioe) 
				{
					ioe.printStackTrace();
				}

			}
			br = null;
			// A missing or unreadable file gives null rather than an empty map. br is already null
			// here, so the finally block does not close it a second time.
			return null;
		} 
		finally 
		{
			if(br != null) 
			{
				try {
					br.close();
				}
				catch(IOException ioe) 
				{
					ioe.printStackTrace();
				}
			}
		}

		try 
		{
			JSONObject saveJSON = new JSONObject(sb.toString());
			// getString throws if any of the three keys is missing, which turns the whole result
			// into null.
			map.put(GlobalConfig.SAVE_KEY_CARDNO, saveJSON.getString(GlobalConfig.SAVE_KEY_CARDNO));
			map.put(GlobalConfig.SAVE_KEY_VERIFY_CODE, saveJSON.getString(GlobalConfig.SAVE_KEY_VERIFY_CODE));
			map.put(GlobalConfig.SAVE_KEY_ADDRESS, saveJSON.getString(GlobalConfig.SAVE_KEY_ADDRESS));
		}
		catch (Exception e) 
		{
            map = null;
            e.printStackTrace();
		}

		return map;
	}
	
	
	public static HashMap readDataFromSDcard(Context cxt) {
		
		HashMap map = new HashMap();
		StringBuffer sb = new StringBuffer("");
		BufferedReader br = null;
		StringBuffer sb2 = new StringBuffer("");
		BufferedReader br2 = null;

		try {
			FileInputStream fis = new FileInputStream(new File(PROJECT_SD_COMMON_PATH + "data.txt"));
			InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
			br = new BufferedReader(isr);

			String ss = "";

			while((ss = br.readLine()) != null) 
			{
				sb.append(ss);
				sb.append("\n");
			}
			
			// The private file is opened only after data.txt has been read in full. A failure on
			// either file returns null, so a missing private file also hides the data in data.txt.
			FileInputStream fis2 = new FileInputStream(new File(cxt.getFilesDir() + "/" + cxt.getPackageName() + "private_data.txt"));
			InputStreamReader isr2 = new InputStreamReader(fis2, "UTF-8");
			br2 = new BufferedReader(isr2);

			String ss2 = "";
			while((ss2 = br2.readLine()) != null) 
			{
				sb2.append(ss2);
				sb2.append("\n");
			}
		}
		catch(Exception e) 
		{
			e.printStackTrace();
			try {
				if(br != null) 
				{
					br.close();
				}
				if(br2 != null) 
				{
					br2.close();
				}
			}
			catch(IOException ioe) 
			{
				ioe.printStackTrace();
			}
			br = null;
			br2 = null;
			return null;
		} 
		finally 
		{
			try {
				if(br != null) 
				{
					br.close();
				}
				if(br2 != null) 
				{
					br2.close();
				}
			}
			catch(IOException ioe) 
			{
				ioe.printStackTrace();
			}
		}

		try 
		{
			JSONObject saveJSON = new JSONObject(sb.toString());
			JSONObject saveJSON2 = new JSONObject(sb2.toString());
			
			map.put(GlobalConfig.SAVE_KEY_CARDNO, saveJSON.getString(GlobalConfig.SAVE_KEY_CARDNO));
			map.put(GlobalConfig.SAVE_KEY_VERIFY_CODE, saveJSON.getString(GlobalConfig.SAVE_KEY_VERIFY_CODE));
			map.put(GlobalConfig.SAVE_KEY_ADDRESS, saveJSON.getString(GlobalConfig.SAVE_KEY_ADDRESS));
			
			// Every KEYS entry must exist in the private JSON, or get throws and the whole map
			// becomes null. Values are stored through toString, so numbers come back as text.
			Iterator it= KEYS.iterator(); 
			while(it.hasNext() ){
				String str_it = (String)it.next();
				map.put(str_it, saveJSON2.get(str_it).toString());
			}

		}
		catch (Exception e) 
		{
            map = null;
            e.printStackTrace();
		}

		return map;
	}

	/**
	 * 将绑定手机的数据写到SD卡中
	 */
	public static void writeDataToSDcard(HashMap map, Context cxt) 
	{
		try 
		{
			HashMap biMap = new HashMap();
			// A non-String value under these keys throws ClassCastException, which is caught
			// below, and then neither file is written.
			biMap.put(GlobalConfig.SAVE_KEY_CARDNO, (String)map.get(GlobalConfig.SAVE_KEY_CARDNO));
			biMap.put(GlobalConfig.SAVE_KEY_VERIFY_CODE, (String)map.get(GlobalConfig.SAVE_KEY_VERIFY_CODE));
			biMap.put(GlobalConfig.SAVE_KEY_ADDRESS, (String)map.get(GlobalConfig.SAVE_KEY_ADDRESS));
			

			HashMap pbiMap = new HashMap();
			Iterator it= KEYS.iterator(); 
			while(it.hasNext() )
			{
				String str_it = (String)it.next();
				pbiMap.put(str_it, (String)map.get(str_it));
			}
			
			Gson gson = new Gson();
			String str1 = gson.toJson(biMap);
			String str2 = gson.toJson(pbiMap);
			
			Log.i("pos========", "writing data.txt----private_data.txt");
			new File(PROJECT_SD_COMMON_PATH).mkdirs();
			new File(PROJECT_SD_COMMON_PATH + "data.txt").createNewFile();
			new File(cxt.getFilesDir() + "/" + cxt.getPackageName() + "private_data.txt").createNewFile();

			// data.txt is written and closed before the private file. If the second write fails,
			// data.txt already holds the new values while the private file may be empty or stale.
			FileOutputStream fos = new FileOutputStream(PROJECT_SD_COMMON_PATH + "data.txt");
			OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");
			osw.write(str1);
			osw.flush();
			osw.close();
			fos.close();
			
			FileOutputStream fos2 = new FileOutputStream(cxt.getFilesDir() + "/" + cxt.getPackageName() + "private_data.txt");
			OutputStreamWriter osw2 = new OutputStreamWriter(fos2, "UTF-8");
			osw2.write(str2);
			osw2.flush();
			osw2.close();
			fos2.close();
		} 
		catch(Exception e) 
		{
			e.printStackTrace();
		}
	}

	public static void setKEYS(ArrayList kEYS) {
		
		// The old list is cleared only when a different list is passed in, so passing the current
		// list keeps its content. Any caller still holding the old list sees it emptied.
		if (KEYS != kEYS)
			KEYS.clear();
		KEYS = kEYS;
	}

}
