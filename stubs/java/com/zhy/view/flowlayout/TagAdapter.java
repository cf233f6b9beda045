// Stand-in for hongyang FlowLayout (not served by the registry): only the members this app calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the tag views of a {@link TagFlowLayout}. The list given to the constructor is kept
 * (not copied), so a caller may change it and call {@link #notifyDataChanged()}.
 */
public abstract class TagAdapter<T> {

    private final List<T> data;
    private TagFlowLayout observer;

    public TagAdapter(List<T> data) {
        this.data = data != null ? data : new ArrayList<T>();
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Rebuilds the tag views of the layout the adapter is set on from the current list.
     */
    public void notifyDataChanged() {
        if (observer != null) {
            observer.rebuildTags();
        }
    }

    void setObserver(TagFlowLayout layout) {
        this.observer = layout;
    }
}
