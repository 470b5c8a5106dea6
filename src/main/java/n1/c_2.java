package n1;

/** Turns a chart value into its label (TimeAxisFormatter). */
public interface c_2 {
    String getFormattedValue(float value);
}
