/*
 * Face codes for the chat. ITEMS holds the text codes in braces, and ICONS holds the drawables for
 * the face grid in XiaoACustomerActivity. Each array has 37 entries, so an index valid in one is
 * valid in the other. When adding a face, keep both arrays the same length and order.
 */
package com.torritix.SuperSoftBus2.xiaoa;

import com.torritix.SuperSoftBus2.R;

public abstract interface XiaoAExpressionItemsContant {
	/**
	 * Each code is wrapped in braces, for example "{:)}", and some contain characters that are
	 * special in regular expressions.
	 */
	public static final String[] ITEMS = { "{:)}", "{;)}", "{:p}", "{:d}", "{:(}", "{;(}", "{:o}", "{:@}", "{:$}",
			"{:|}", "{:s}", "{(h)}", "{:[}", "{(l)}", "{(u)}", "{(y)}", "{(n)}", "{(z)}", "{(x)}", "{(@)}", "{(})}",
			"{({)}", "{(6)}", "{(r)}", "{(w)}", "{(f)}", "{(p)}", "{(t)}", "{(*)}", "{(8)}", "{(i)}", "{(b)}", "{(d)}",
			"{(c)}", "{(%)}", "{(e)}", "{(k)}" };
	/**
	 * Passed to GridViewAdapter in initViews for the face grid.
	 */
	public static final int[] ICONS = { R.drawable.face_smile, R.drawable.face_wink, R.drawable.face_tongue,
			R.drawable.face_grin, R.drawable.face_frown, R.drawable.face_kiss, R.drawable.face_shock,
			R.drawable.face_curse, R.drawable.face_blush, R.drawable.face_plain, R.drawable.face_slant,
			R.drawable.face_hehe, R.drawable.face_angry, R.drawable.face_black, R.drawable.face_silly,
			R.drawable.face_kun, R.drawable.face_cry, R.drawable.face_eyeroll, R.drawable.face_whiste,
			R.drawable.face_devil, R.drawable.face_headset, R.drawable.face_alien, R.drawable.face_panda,
			R.drawable.face_rabbit, R.drawable.face_cherry, R.drawable.face_beer, R.drawable.face_clock,
			R.drawable.face_pizza, R.drawable.face_coffee, R.drawable.face_coin, R.drawable.face_music,
			R.drawable.face_heart, R.drawable.face_rose, R.drawable.face_dinishuan, R.drawable.face_cake,
			R.drawable.face_qiaodaimianbao, R.drawable.face_gift };
}
