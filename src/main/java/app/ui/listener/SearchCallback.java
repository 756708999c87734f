/*
 * Parses a search-suggestion reply with Suggest.parse on the network thread, then hands the list
 * to SearchActivity.setSuggest through App.post.
 */
package app.ui.listener;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.ui.activity.SearchActivity;

import java.io.IOException;
import java.util.List;

import bean.Suggest;
import net.ResponseCallback;
import okhttp3.Call;
import okhttp3.Response;

public final class SearchCallback extends ResponseCallback {
    public final SearchActivity activity;

    public SearchCallback(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    public final void onResponse(Call call, Response response) throws IOException {
        List<String> suggest = Suggest.parse(response.body().string());
        // Only the UI update is posted; parsing stays on the callback thread.
        App.post(() -> this.activity.setSuggest(suggest));
    }
}
