/*
 * Pages a fixed list of guide views in a ViewPager. The count is passed separately from the list,
 * so it must not exceed pages.size(), or instantiateItem indexes past the end. Each page object is
 * the View itself, which is why isViewFromObject compares by identity.
 */
package com.torritix.SuperSoftBus2.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class GuidePagerAdapter extends PagerAdapter {
    final GuideActivity activity;
    private ArrayList pages = new ArrayList();
    private int pageCount = 0;

    /**
     * 构造函数
     *
     * @param pages 引导页
     */
    public GuidePagerAdapter(GuideActivity activity, ArrayList pages, int count) {
        this.activity = activity;
        this.pages = pages;
        this.pageCount = count;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) pages.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView((View) pages.get(position), 0);
        return pages.get(position);
    }
}
