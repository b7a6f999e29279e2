/*
 * Turns float arrays to text and back, with transforms and matrices sharing one format.
 */
package util;

/**
 * Matrices and transforms as text: the numbers joined with ",".
 */
public class MatrixUtils {
    public static String encodeMatrix(float[] values) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                text.append(',');
            }
            // append(float) uses Float.toString, so {1, 0.5} becomes "1.0,0.5".
            text.append(values[i]);
        }
        return text.toString();
    }

    public static float[] parseMatrix(String text) {
        // An empty text splits to one empty part, and parseFloat then throws
        // NumberFormatException.
        String[] parts = text.split(",");
        float[] values = new float[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Float.parseFloat(parts[i]);
        }
        return values;
    }

    public static String encodeTransform(float[] transform) {
        return encodeMatrix(transform);
    }

    public static float[] parseTransform(String text) {
        return parseMatrix(text);
    }
}
