/*
 * Writes the account id under "accountId" and the auth code under the AUTH key in Prefers, one
 * value per call.
 */
package account;

import prefs.Prefers;

/**
 * The bound account: its id and its auth code, the code that AppConfig saves and loadUser reads.
 */
public class AccountStore {
    public static final String AUTH = "auth";

    public static void setId(int id) {
        Prefers.put("accountId", id);
    }

    public static void setAuth(String auth) {
        Prefers.put(AUTH, auth);
    }
}
