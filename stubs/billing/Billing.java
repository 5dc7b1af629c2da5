/*
 * Stand-in for the payment service (not rebuilt here): every payment answers unpaid.
 */
package billing;

public final class Billing {

    /** The answer to every payment; only tests set it. */
    static boolean paid;

    public interface Callback {
        void onResult(boolean paid);
    }

    public static void pay(String orderType, String name, String price, Callback callback) {
        callback.onResult(paid);
    }
}
