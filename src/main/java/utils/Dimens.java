package utils;

import com.tornerix.android.tv.App;

public class Dimens {
    /**
     * Rounds half up, so 3 dp at density 1.5 (4.5) becomes 5 px.
     */
    public static int dp(int dp) {
        return Math.round(dp * App.get().getResources().getDisplayMetrics().density);
    }
}
