// Stand-in for the Acp library's AcpListener, written for this project.
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    /** Every permission asked for is held. */
    void onGranted();

    /** The permissions that were refused. */
    void onDenied(List<String> permissions);
}
