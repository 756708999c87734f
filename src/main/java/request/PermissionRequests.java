package request;

import android.app.Activity;

public class PermissionRequests {
    public static void request(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
