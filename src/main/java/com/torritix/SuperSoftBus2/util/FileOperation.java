/*
 * Saves a card record as two UTF-8 JSON files and reads it back as a string map. The cardno,
 * verify_code and address fields go to data.txt under PROJECT_SD_COMMON_PATH, while uid,
 * clientkey, username and photo go to a file in the app's files directory. writeDataToSDcard
 * splits one map across both files, readDataFromSDcard joins them back into one map, and
 * readBluetoothData reads only the shared file. Every method catches its own exceptions and
 * signals failure by returning false or null, or for the writer by doing nothing.
 */
package com.torritix.SuperSoftBus2.util;

import android.content.Context;

import com.torritix.SuperSoftBus2.constant.AppPathConstant;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashMap;

import org.json.JSONObject;

public class FileOperation implements AppPathConstant{
	
	/**
	 * Looks only at CA_DATA_PATH, not at data.txt; any exception thrown while checking gives
	 * false.
	 */
	public static boolean isDataExist(Context mContext){
		try{
			File dfile=new File(CA_DATA_PATH);
			if(dfile.exists())
				return true;
			else
				return false;
		}catch(Exception ex){
			
			return false;
		}
	}
	/**
	 * 是否存在个人信息
	 */
	public static boolean isPrivateDataExist(Context mContext){
		try{
			// The path is the files directory, a slash, then the package name with
			// private_data.txt appended directly, so a package named com.torritix.SuperSoftBus2
			// gives com.torritix.SuperSoftBus2private_data.txt; every other method builds the same
			// string, so all of them must change together.
			File dfile=new File(mContext.getFilesDir()+"/"+mContext.getPackageName()+"private_data.txt");
			if(dfile.exists())
				return true;
			else
				return false;
		}catch(Exception ex){
			
			return false;
		}
	}
	public static boolean delBKSDir(){
		try{
			File dfile=new File(CA_DATA_PATH);
			// The result of delete() is ignored, so true means only that no exception was thrown,
			// not that the file is gone.
			dfile.delete();
			return true;
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return false;
	}
	public static boolean delBKSDir(Context mContext){
		try{
			File dfile=new File(mContext.getFilesDir()+"/"+mContext.getPackageName()+"private_data.txt");
			dfile.delete();
			return true;
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Gives a map with cardno, verify_code and address, or null if data.txt cannot be opened or
	 * read, is not a JSON object, or lacks any of the three keys.
	 */
	public static HashMap readBluetoothData(){
		
		FileInputStream fis;
		BufferedReader rd=null;
		try{
			HashMap<String,String> hashmap = new HashMap<String,String>();
			StringBuffer str=new StringBuffer("");
			fis = new FileInputStream(PROJECT_SD_COMMON_PATH+"data"+ ".txt");
			InputStreamReader rds=new InputStreamReader(fis,"UTF-8");
			rd=new BufferedReader(rds);
			String rline="";
			// Lines are joined again with newlines so that the whole file becomes one JSON text.
			while ((rline=rd.readLine()) != null){
				str.append(rline);
				str.append("\n");
			}
			if(rd!=null){
				try{rd.close();}catch(IOException ex){ex.printStackTrace();}
			}
			try{
				JSONObject obj = new JSONObject(str.toString());
				
				hashmap.put("cardno", obj.getString("cardno"));
				hashmap.put("verify_code", obj.getString("verify_code"));	
				hashmap.put("address", obj.getString("address"));
				
			}catch(Exception ex){
				ex.printStackTrace();
				return null;
			}
			return hashmap;
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if(rd!=null){
				try{rd.close();}catch(IOException ex){ex.printStackTrace();}
			}
		}
		return null;
	}

	/**
	 * Both files must exist and parse: if either is missing, or either object lacks one of its
	 * keys, the result is null rather than a partial map.
	 */
	public static HashMap readDataFromSDcard(Context mContext){
		
		FileInputStream fis;
		BufferedReader rds=null;
		BufferedReader rdsp=null;
		try{
			HashMap<String,String> hashmap = new HashMap<String,String>();
			StringBuffer str=new StringBuffer("");
			StringBuffer strp=new StringBuffer("");
			
			fis = new FileInputStream(PROJECT_SD_COMMON_PATH+"data"+ ".txt");
			InputStreamReader rd=new InputStreamReader(fis,"UTF-8");
			rds=new BufferedReader(rd);
			String rline="";
			while ((rline=rds.readLine()) != null){
				str.append(rline);
				str.append("\n");
			}
			
			// fis is reassigned here; the first stream is still closed through rds.
			fis = new FileInputStream(mContext.getFilesDir()+"/"+mContext.getPackageName()+"private_data.txt");
			InputStreamReader rdp=new InputStreamReader(fis,"UTF-8");
			rdsp=new BufferedReader(rdp);
			
			while ((rline=rdsp.readLine()) != null){
				strp.append(rline);
				strp.append("\n");
			}
			
			try{
				if(rds!=null)
					rds.close();
				if(rdsp!=null)
					rdsp.close();
			}catch(IOException ex){
				ex.printStackTrace();
			}
			try{
				JSONObject obj = new JSONObject(str.toString());
				JSONObject objp= new JSONObject(strp.toString());			
				hashmap.put("cardno", obj.getString("cardno"));
				
				hashmap.put("uid", objp.getString("uid"));
				hashmap.put("clientkey", objp.getString("clientkey"));
				hashmap.put("username", objp.getString("username"));
				hashmap.put("photo", objp.getString("photo"));
				
				hashmap.put("verify_code", obj.getString("verify_code"));	
				hashmap.put("address", obj.getString("address"));
				
			}catch(Exception ex){
				ex.printStackTrace();
				return null;
			}
			return hashmap;
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			try{
				if(rds!=null)
					rds.close();
				if(rdsp!=null)
					rdsp.close();
			}catch(IOException ex){
				ex.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * Every one of the seven keys is cast to String, so a non-String value throws
	 * ClassCastException, which is caught and ends the write early. A missing key is stored as
	 * null, and Gson leaves null map values out by default, so a later read of that file returns
	 * null.
	 */
	public static void writeDataToSDcard(HashMap hashmap, Context mContext){
		
		try{
			
			HashMap mapfile = new HashMap();
			
			mapfile.put("cardno", (String) hashmap.get("cardno"));
			mapfile.put("verify_code", (String) hashmap.get("verify_code"));
			mapfile.put("address", (String) hashmap.get("address"));
			
			HashMap mappfile = new HashMap();
			
			mappfile.put("uid", (String) hashmap.get("uid"));
			mappfile.put("clientkey", (String) hashmap.get("clientkey"));
			mappfile.put("username", (String) hashmap.get("username"));
			mappfile.put("photo", (String) hashmap.get("photo"));
			
			
			Gson gson=new Gson();
			String strw=gson.toJson(mapfile);
			
			
			String strpw=gson.toJson(mappfile);
			
			// Directories are made first so data.txt can be created; createNewFile leaves an
			// existing file alone, and FileOutputStream then truncates it.
			new File(PROJECT_SD_COMMON_PATH).mkdirs();
			new File(PROJECT_SD_COMMON_PATH+"data"+ ".txt").createNewFile();
			new File(mContext.getFilesDir()+"/"+mContext.getPackageName()+"private_data.txt").createNewFile();
						
			FileOutputStream fout = new FileOutputStream(PROJECT_SD_COMMON_PATH+"data"+ ".txt");
			OutputStreamWriter writer = new OutputStreamWriter(fout,"UTF-8");
			writer.write(strw);
			writer.flush();
			writer.close();
			fout.close();
			
			// If this second write fails, data.txt already holds the new values while the private
			// file keeps the old ones.
			fout = new FileOutputStream(mContext.getFilesDir()+"/"+mContext.getPackageName()+"private_data.txt");
			 writer = new OutputStreamWriter(fout,"UTF-8");
			writer.write(strpw);
			writer.flush();
			writer.close();
			fout.close();
		}catch(Exception ex){ex.printStackTrace();}
	}

}
