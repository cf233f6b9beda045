// Stand-in for MPAndroidChart (not served by the registry): only the members this app calls.
package com.github.mikephil.charting.data;

import java.util.Collections;

/**
 * The single slice set of a pie chart and the total of its values.
 */
public class PieData extends ChartData<PieDataSet> {

    private float yValueSum;

    public PieData(PieDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }

    public PieDataSet getDataSet() {
        return dataSets.get(0);
    }

    @Override
    public void notifyDataChanged() {
        yValueSum = 0f;
        PieDataSet set = dataSets.isEmpty() ? null : dataSets.get(0);
        if (set == null) {
            return;
        }
        for (int i = 0; i < set.getEntryCount(); i++) {
            // Absolute values are summed here, whereas MPAndroidChart sums the signed values.
            yValueSum += Math.abs(set.getEntryForIndex(i).getY());
        }
    }

    /** Sum of the (absolute) slice values. */
    public float getYValueSum() {
        return yValueSum;
    }
}
