/*
 * Page listener for the guide pager that keeps four indicator dots in step with the visible page.
 * When index 4 is selected, it opens the login screen and closes the guide. Only onPageSelected
 * acts; the scroll callbacks do nothing.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.torritix.SuperSoftBus2.R;

class GuidePageChangeListener implements OnPageChangeListener {
    
    final GuideActivity activity;
    
    GuidePageChangeListener(GuideActivity guideActivity) {
        activity = guideActivity;
    }
    
    public void onPageScrollStateChanged(int i) {}
    
    public void onPageScrolled(int i, float f, int j) {}
    
    /**
     * On each of pages 0 to 3, one dot gets zt_welcome_dot_c and the others zt_welcome_dot.
     */
    public void onPageSelected(int i) {
        // Indices outside 0 to 4 change nothing.
        if(i == 0) {
            activity.guide_dot1.setImageResource(R.drawable.zt_welcome_dot_c);
            activity.guide_dot2.setImageResource(R.drawable.zt_welcome_dot);
            activity.guide_dot3.setImageResource(R.drawable.zt_welcome_dot);
            activity.guide_dot4.setImageResource(R.drawable.zt_welcome_dot);
        } else if(i == 1) {
            activity.guide_dot1.setImageResource(R.drawable.zt_welcome_dot);
            activity.guide_dot2.setImageResource(R.drawable.zt_welcome_dot_c);
            activity.guide_dot3.setImageResource(R.drawable.zt_welcome_dot);
            activity.guide_dot4.setImageResource(R.drawable.zt_welcome_dot);
        } else if(i == 2) {
            activity.guide_dot1.setImageResource(R.drawable.zt_welcome_dot);
            activity.guide_dot2.setImageResource(R.drawable.zt_welcome_dot);
            activity.guide_dot3.setImageResource(R.drawable.zt_welcome_dot_c);
            activity.guide_dot4.setImageResource(R.drawable.zt_welcome_dot);
        } else if(i == 3) {
            activity.guide_dot1.setImageResource(R.drawable.zt_welcome_dot);
            activity.guide_dot2.setImageResource(R.drawable.zt_welcome_dot);
            activity.guide_dot3.setImageResource(R.drawable.zt_welcome_dot);
            activity.guide_dot4.setImageResource(R.drawable.zt_welcome_dot_c);
        } else if(i == 4) {
            // Index 4 is reached only if the pager holds a fifth page, and selecting it starts
            // LoginActivity.
            Intent intent = new Intent(activity, LoginActivity.class);
            // The "command" extra is forwarded from the intent that opened the guide and defaults
            // to 1 when absent.
            intent.putExtra("command", activity.getIntent().getIntExtra("command", 1));
            activity.startActivity(intent);
            // Finishing after startActivity removes the guide from the back stack, so pressing
            // Back from login does not return to it.
            activity.finish();
        }
    }
}
