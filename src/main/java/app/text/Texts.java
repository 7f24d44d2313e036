/*
 * Joins the parts in order; a null part appends the text "null".
 */
package app.text;

public final class Texts {
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
