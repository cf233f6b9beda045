// Stand-in for contrarywind WheelView (not served by the registry): only the members this app calls.
package com.contrarywind.listener;

/**
 * Told the index a wheel came to rest on after the user scrolled it.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
