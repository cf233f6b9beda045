/*
 * Two static helpers for ViewPager2. One reaches the pager's private inner RecyclerView by
 * reflection and triples its touch slop, so a drag must travel farther before paging starts. The
 * other searches a view tree breadth-first and returns the first RecyclerView, or null if there is
 * none.
 */
package braneto.com.sighome.sigguanjia.utils;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * ViewPager2  工具类
 */
public class ViewPager2Util {

    private ViewPager2Util() {

    }

    /**
     * 反射获取RecyclerView设置mTouchSlop
     * ViewPager2滑动实际就是其内部的RecyclerView的滑动,所以设置内部的mRecycler的触发滑动距离，
     * 相对于增大touchSlop使ViewPager2更难被触发滑动事件，
     */
    public static void setVP2slop(ViewPager2 viewPager2) {
        try {
            // Depends on private field names; if a lookup fails, the exception is caught and
            // logged and the slop stays unchanged.
            Field mRecyclerViewField = ViewPager2.class.getDeclaredField("mRecyclerView");
            mRecyclerViewField.setAccessible(true);
            RecyclerView mRecyclerView = (RecyclerView) mRecyclerViewField.get(viewPager2);

            Field mTouchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
            mTouchSlopField.setAccessible(true);
            // E.g. a slop of 8 px becomes 24; calling this twice on the same pager multiplies it
            // again, to 72.
            mTouchSlopField.set(mRecyclerView, (int) mTouchSlopField.get(mRecyclerView) * 3);
        } catch (Exception e) {
            Log.i("", e.getMessage());
        }
    }

    /**
     * 遍历传入的 View  找到 RecyclerView
     */
    public static View getChildRecyclerView(View viewGroup) {

        //广度优先遍历子View
        ArrayList<View> list = new ArrayList<>();
        list.add(viewGroup);
        while (!list.isEmpty()) {
            // Taking from the front makes the search breadth-first, so the passed view is checked
            // first and the shallowest RecyclerView wins.
            View view = list.remove(0);
            //判断这个View是不是要的东西
            if (view instanceof RecyclerView) {
                return view;
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View item = ((ViewGroup) view).getChildAt(i);
                    list.add(item);
                }
            }
        }
        return null;
    }
}
