/*
 * Maps animation progress through an ease-out quintic curve, (t-1)^5+1, so motion starts fast and
 * settles gently.
 */
package com.torritix.SuperSoftBus2.view;

import android.view.animation.Interpolator;

class EaseOutQuintInterpolator implements Interpolator{

	
	@Override
	public float getInterpolation(float input) {
		return (input-1.0f)*(input-1.0f)*(input-1.0f)*(input-1.0f)*(input-1.0f) + 1;
	}

}
