// Stand-in for MPAndroidChart (not served by the registry): only the members this app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * The bars of one series.
 */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private boolean drawIcons = true;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    /** Entries carry no icons here, so nothing depends on this flag. */
    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }
}
