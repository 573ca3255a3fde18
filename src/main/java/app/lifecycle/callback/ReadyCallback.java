/*
 * Single-method callback; implementers supply prepare, which takes nothing and returns nothing.
 */
package app.lifecycle.callback;

public interface ReadyCallback {
    void prepare();
}
