package com.torritix.SuperSoftBus2.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/** 
 * @ClassName: StringUtils 
 */
public class StringUtils {
	/**
	 * 获取系统当前时间，毫秒为基础,并取出8位数;
	 * @return
	 */
	public static String getRandom() {
		// Last 8 decimal digits of the clock, with leading zeros dropped, e.g. 1700000001234 gives
		// "1234"; calls within the same millisecond return the same value.
		long t = System.currentTimeMillis();
		long temp = t % 100000000;
		return String.valueOf(temp);
	}
	
    /**
     * <p>Checks if a CharSequence is empty (""), null or whitespace only.</p>
     *
     * <p>Whitespace is defined by {@link Character#isWhitespace(char)}.</p>
     *
     * <pre>
     * StringUtils.isBlank(null)      = true
     * StringUtils.isBlank("")        = true
     * StringUtils.isBlank(" ")       = true
     * StringUtils.isBlank("bob")     = false
     * StringUtils.isBlank("  bob  ") = false
     * </pre>
     *
     * @param cs  the CharSequence to check, may be null
     * @return {@code true} if the CharSequence is null, empty or whitespace only
     */
    public static boolean isBlank(final CharSequence cs) {
        int strLen;
        if (cs == null || (strLen = cs.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Also treats the literal string "null" as blank.
     * @param str
     * @return
     */
    public static boolean isNotBlank(final CharSequence str){
    	// The "null" check is case-sensitive and matches only when str is a String; a
    	// StringBuilder holding "null" is not equal.
    	return !isBlank(str) && !str.equals("null");
    }
    
    /**
     * The length argument is used as the exclusive end index, so it must lie between start and
     * content.length(); LinkMovementMethod lets clickable spans respond.
     */
    public static void setTextStyle(String content,Object o,int start,int length,TextView tv){
    	
    	SpannableString spanableInfo = new SpannableString(content);  
        spanableInfo.setSpan(o, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spanableInfo);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }
    /**
     * 把图片的完整路径抽取出来 例如 http://host.example/abc/a.jpg 则返回 a.jpg
     * @param path 图片path
     * @return 图片名称
     */
    public static String subImageUrl(String path){
    	// With no slash the whole path is returned, since -1 + 1 is 0; a trailing slash yields an
    	// empty string.
    	return path.substring(path.lastIndexOf("/")+1);
    }
}
