// Replacement for the app's server, written for this project: one request as a method sees it
// (its parameters, its uploaded files, the account whose keys it carries).
package parkserver;

import java.util.Map;

public class Request {
    public final ParkServer server;
    public final State state;
    public final Map<String, String> params;
    /** Uploaded parts by their form name (upload POSTs only). */
    public final Map<String, byte[]> files;

    Request(ParkServer server, Map<String, String> params, Map<String, byte[]> files) {
        this.server = server;
        this.state = server.state;
        this.params = params;
        this.files = files;
    }

    public String get(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    public int getInt(String name, int def) {
        try {
            return Integer.parseInt(get(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A parameter that must be given; otherwise the answer says so. */
    public String need(String name, String msg) {
        String value = get(name).trim();
        if (value.isEmpty()) throw new Fail(msg);
        return value;
    }

    /** The account whose keys (u with v or t) the request carries, or null. */
    public State.Account accountOrNull() {
        State.Account account = state.accounts.get(get("u"));
        if (account == null || account.regstatus != State.Account.ACTIVE) return null;
        String v = params.get("v"), t = params.get("t");
        if ((v != null && v.equals(account.v)) || (t != null && t.equals(account.t))) return account;
        return null;
    }

    /** The logged-in account; without one the app is told to log in again. */
    public State.Account account() {
        State.Account account = accountOrNull();
        if (account == null) throw new Fail(Fail.RELOGIN, "登录已失效，请重新登录");
        return account;
    }

    /** pageIndex (from 1) and pageSize applied to a list, unless isPage is "0". */
    public <T> java.util.List<T> page(java.util.List<T> all) {
        if ("0".equals(get("isPage")) || !params.containsKey("pageSize")) return all;
        int size = Math.max(1, getInt("pageSize", 10));
        int from = (Math.max(1, getInt("pageIndex", 1)) - 1) * size;
        return all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
    }
}
