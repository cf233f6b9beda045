// Stand-in for contrarywind WheelView (not served by the registry): only the members this app calls.
package com.contrarywind.adapter;

/**
 * The items a {@link com.contrarywind.view.WheelView} shows; each item is shown as its
 * toString().
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
