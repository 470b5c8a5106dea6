/*
 * Holds the single data set a pie chart draws, kept exactly as given.
 */
package chartdata;

import com.brisarel.tag.watch.view.charting.data.PieDataSet;

/** What a pie chart draws. */
public class PieData {
    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }
}
