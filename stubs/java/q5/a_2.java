// Stand-in for the carrier one-key login SDK's manager (the app names it q5.a_2; the SDK is not served).
// b() is its instance, c() the carrier of the SIM ("CMCC", "CTCC", "CUCC" or "UNKNOWN"), d() the carrier
// token of a one-key login (a token for the SIM's number, which the app sends to the account server).
package q5;

import android.content.Context;
import android.telephony.TelephonyManager;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 b() {
        return INSTANCE;
    }

    public String c(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? "" : tm.getSimOperator();
        if (op == null) return "UNKNOWN";
        switch (op) {
            case "46000": case "46002": case "46004": case "46007": case "46008": return "CMCC";
            case "46001": case "46006": case "46009": return "CUCC";
            case "46003": case "46005": case "46011": return "CTCC";
            default: return "UNKNOWN";
        }
    }

    public String d(Context context) {
        return "carrier-token-" + c(context);
    }
}
