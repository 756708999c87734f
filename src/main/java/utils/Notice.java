package utils;

public class Notice {
    public static void show(int resId) {
        Notify.show(resId);
    }
}
