/*
 * Callback taking one int result, so a lambda can implement it.
 */
package app.compat;

public interface ResultCallback {
    void onResult(int result);
}
