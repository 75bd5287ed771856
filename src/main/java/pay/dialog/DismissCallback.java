/*
 * Single-method listener that the payment bottom sheet notifies when it is dismissed without a
 * payment being started.
 */
package pay.dialog;

public interface DismissCallback {
    void dismiss();
}
