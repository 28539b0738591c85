/*
 * Reports whether a WebView can scroll sideways by reading its horizontal scroll offset and range
 * through reflection. Vertical scrolling is always reported as impossible.
 */
package com.torritix.SuperSoftBus2.view;

import android.view.View;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class WebViewScrollDetector implements ScrollDetectors.ScrollDetector
{

    @Override
    public boolean canScrollVertical(View target, int directionY)
    {
        return false;
    }

    @Override
    public boolean canScrollHorizontal(View target, int directionX)
    {
        try
        {
            Method scrollOffset = WebView.class
                    .getDeclaredMethod("computeHorizontalScrollOffset");
            Method scrollRange = WebView.class
                    .getDeclaredMethod("computeHorizontalScrollRange");

            // These compute methods are not public, so access checks must be lifted before they
            // can be invoked on the target.
            scrollOffset.setAccessible(true);
            scrollRange.setAccessible(true);

            int offset = (Integer) scrollOffset.invoke(target);
            int range = (Integer) scrollRange.invoke(target);

            // A positive direction asks whether the view is scrolled away from its left edge
            // (scrollX above 0). A negative direction asks whether the offset is still short of
            // range minus width: offset 100, range 1000 and width 800 give 100 < 200, so true.
            if (directionX > 0 && target.getScrollX() > 0) {
                return true;
            } else if (directionX < 0 && offset < range - target.getWidth()) {
                return true;
            }

        } catch (NoSuchMethodException e)
        {
            e.printStackTrace();
        } catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        } catch (IllegalAccessException e)
        {
            e.printStackTrace();
        } catch (InvocationTargetException e)
        {
            e.printStackTrace();
        }

        // Any reflection failure also ends here with false.
        return false;
    }
}
