package permission;

import android.content.Context;

public class Permissions {
    public static int check(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
