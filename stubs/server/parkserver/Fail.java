// Replacement for the app's server, written for this project: a refused request. The server answers
// it as the app reads failures: {"state": 0 (or -1 to log in again), "message": why}.
package parkserver;

public class Fail extends RuntimeException {
    public static final int FAILED = 0, RELOGIN = -1;
    public final int state;

    public Fail(String msg) {
        this(FAILED, msg);
    }

    public Fail(int state, String msg) {
        super(msg);
        this.state = state;
    }
}
