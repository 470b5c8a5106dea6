package chartdata;

import com.brisarel.tag.watch.view.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/** The lines a line chart draws, and the range of their points. */
public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(List<? extends LineDataSet> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }
}
