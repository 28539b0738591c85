/*
 * Finds emoticon codes from XiaoAExpressionItemsContant.ITEMS in a message and marks them with
 * image spans. checkFaceStr fills two parallel arrays, face index and start position, with one
 * slot per match. splitTextAndExpression then reads those arrays to place an ImageSpan over each
 * code's original characters.
 */
package com.torritix.SuperSoftBus2.xiaoa;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

public class ExpressionUtil
{
	/**
	 * A value of -1 marks an empty slot. The arrays are as long as the message, so every possible
	 * match has room.
	 */
	private int[] mFaceId;
	private int[] mFacePosition;
	
	public ExpressionUtil(int length)
	{
		mFaceId = new int[length];
		mFacePosition = new int[length];
		
		for(int i = 0; i < length; i++)
		{
			mFaceId[i] = -1;
			mFacePosition[i] = -1;
		}
	}
	
	/**
	 * Each pass records the first remaining occurrence of every item. It then overwrites that
	 * occurrence with a run of '{' (four for four-character codes, five otherwise), so the next
	 * pass finds later occurrences. Recursion stops after a pass with no match.
	 */
	public void checkFaceStr(String str, int i)
	{ 
		boolean flag = false;
		for( int j = 0; j < XiaoAExpressionItemsContant.ITEMS.length; j++)
		{
			int k = str.indexOf(XiaoAExpressionItemsContant.ITEMS[j]);
			
			if(k != -1)
			{
				mFaceId[i] = j;
				mFacePosition[i] = k; 
				
				int len = XiaoAExpressionItemsContant.ITEMS[j].length();
				String tempstr = str.substring(0, k+len);
				if(4 == len)
				{
					tempstr = tempstr.replace(XiaoAExpressionItemsContant.ITEMS[j], "{{{{");
				}
				else
				{
					tempstr = tempstr.replace(XiaoAExpressionItemsContant.ITEMS[j], "{{{{{");
				}
				
				tempstr += str.substring(k+len);
				str = tempstr;
				i++;
			
				flag = true;
				
			}
			
		}
		
		if(flag)
			checkFaceStr(str, i);
	}
	
	public int[] getmFaceId()
	{
		return mFaceId;
	}

	public int[] getmFacePosition()
	{
		return mFacePosition;
	}
	
    public void setmFaceId(int[] mFaceId)
    {
        this.mFaceId = mFaceId;
    }

    public void setmFacePosition(int[] mFacePosition)
    {
        this.mFacePosition = mFacePosition;
    }
	
	public SpannableString splitTextAndExpression(Context context,
			String messageText)
	{
		int length = messageText.length();		
		SpannableString spannableString = null;
		
		checkFaceStr(messageText, 0);	
		// If the first slot is still -1, no code matched and null is returned instead of plain
		// text.
		if(-1 == mFaceId[0])
		{
			return spannableString;
		}	
		
		spannableString = new SpannableString(messageText);
		
		for(int i = 0; i < length; i++)
		{
			if(-1 != mFaceId[i])
			{
				spannableString.setSpan(new ImageSpan(context, XiaoAExpressionItemsContant.ICONS[mFaceId[i]]), mFacePosition[i], 
						mFacePosition[i] + XiaoAExpressionItemsContant.ITEMS[mFaceId[i]].length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			}
		}
		
		return spannableString;
	}
}
