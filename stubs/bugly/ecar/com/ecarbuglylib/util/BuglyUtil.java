// Stand-in for the maker's bugly crash-reporting library's BuglyUtil, written for this project:
// crash reporting is a remote service not used here, so it records and sends nothing.
package bugly.ecar.com.ecarbuglylib.util;

import android.content.Context;

public class BuglyUtil {

    public static void init(Context context, String appId, boolean debug) {
    }

    public static void setVersion(Context context, String version) {
    }
}
