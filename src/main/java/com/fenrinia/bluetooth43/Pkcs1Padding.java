package com.fenrinia.bluetooth43;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;

public class Pkcs1Padding 
{
    private final static int CA_MAX_RSA_MODULUS_LEN  = 128;
    public static final byte TYPE_PRIVATEKEY = 0x01;
    public static final byte TYPE_PUBLICKEY = 0x02;

    
    /**
     * @param ucPadType 1 代表私钥  2 代表公钥
     */
    public static byte[] PKCS1_PADDING_V1p5_pack(int ucPadType, byte[] pucFrom, int ulFlen)  
    { 
    	int j;
    	int k = 0;
    	byte[] pucTo = null;  
    	byte ucType = 0;
  	  
    	if(ucPadType == TYPE_PRIVATEKEY)
    	{
    		ucType = 0x01;
    	}
    	else if(ucPadType == TYPE_PUBLICKEY)
    	{
    		ucType = 0x02;
    	}
    	else
    	{
    		return pucTo;
    	}
    	
		/* A filley string padding data to a standard 128bytes block */  
		if (ulFlen <= 117) 
		{			
			pucTo = new byte[Pkcs1Padding.CA_MAX_RSA_MODULUS_LEN];  
	
			k = Pkcs1Padding.CA_MAX_RSA_MODULUS_LEN - ulFlen - 3;   /* 125 - flen，填充k个padding byte */
	
			if (ucPadType == TYPE_PRIVATEKEY) 
			{
			    Arrays.fill(pucTo, (byte)0xFF);		
			}
			else 
			{
				Random rand = new SecureRandom();
			    for (j = 0; j < k; j++) 
			    {	
			    	do
			    	{
			    		pucTo[2 + j] = (byte)((rand.nextInt() & 0x7fffffff) % 256);
			    	}while(pucTo[2 + j] == 0x00);
			    }
			}
				
			pucTo[0] = 0x00;
			pucTo[1] = ucType;			
			pucTo[2 + k] = 0x00;
			
			System.arraycopy(pucFrom, 0, pucTo, 3+k, ulFlen);  
				
		}  
		else 
		{  
			pucTo = null;  
		} 
			
		return pucTo;  
	}  


    public static byte[] PKCS1_PADDING_V1p5_unpack(int ucPadType, byte[] pucFrom, int ulFlen) 
    {  
    	int j, i;  
    	byte[] buf = null;  
    	byte ucType = 0;
  	  
    	if(ucPadType == TYPE_PRIVATEKEY)
    	{
    		ucType = 0x01;
    	}
    	else if(ucPadType == TYPE_PUBLICKEY)
    	{
    		ucType = 0x02;
    	}
    	else
    	{
    		return null;
    	}
			
	    if (pucFrom[0] != 0x00 || pucFrom[1] != ucType) 
	    {  
	        buf = null;  
	    }
	    else
	    {  
	    	j = 0;  
	       
	        for (i = 0; i < CA_MAX_RSA_MODULUS_LEN -3; i++) 
	        {  
	            /* j is basically the number of FF bytes */  
	            if (pucFrom[2 + i] == 0x00) 
	            {  
	                break;  
	            }  
	            j++;  
	        } 
	        
		    if (i == CA_MAX_RSA_MODULUS_LEN - 3) 
		    {  
		    	buf = null;  
		    } 
		    else 
		    {  
		        /* if j is too small, we are concerned that is actually part of */  
		        /* the encrypted payload block */  
		        if (j < 8) 
		        {  
		            buf = null;  
		        } 
		        else 
		        {  
		            /* 3 bytes: leading 0x00, block type and the 0x00 mark that splits PS & C */  
		            i = CA_MAX_RSA_MODULUS_LEN - (3 + j);  
		            buf = new byte[i];  
		            System.arraycopy(pucFrom, 3+j, buf, 0, i);               
		        }  
			}  
	    }  
		
		return buf;  
	}  
    
    
    
}
