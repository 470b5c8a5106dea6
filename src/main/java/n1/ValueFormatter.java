package n1;

/** Turns a chart value into its label (TimeAxisFormatter). */
public interface ValueFormatter {
    String getFormattedValue(float value);
}
