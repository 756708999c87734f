/*
 * Sends every non-empty edit of the keyword to the backend's /suggest endpoint, and setSuggest
 * lists the words that SearchCallback hands back. Done on the keyboard, or a tap on a suggestion,
 * runs search. search queries the current site's api with ?wd= and lists each vod's name. Tapping
 * a result opens DetailActivity with the site key and vod id.
 */
package com.tornerix.android.tv.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.v2023.sjctv.R;

import java.io.IOException;
import java.util.List;

import app.ui.listener.EditorActionListener;
import app.ui.listener.SearchCallback;
import base.BaseActivity;
import bean.Site;
import config.AppConfig;
import config.SiteConfig;
import databinding.SearchBinding;
import http.Http;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;
import urls.UrlJoiner;
import utils.Notify;
import androidx.viewbinding.ViewBinding;

/**
 * Search: suggestions while typing, the current site's results on Done; a result opens its detail.
 */
public class SearchActivity extends BaseActivity implements TextWatcher {
    public SearchBinding binding;

    @Override
    public ViewBinding getBinding() {
        return binding = new SearchBinding(getLayoutInflater().inflate(R.layout.activity_search, null));
    }

    @Override
    public void initView() {
        binding.keyword.addTextChangedListener(this);
        binding.keyword.setOnEditorActionListener(new EditorActionListener(this, 0));
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Clearing the field sends nothing and leaves the last suggestions shown.
        if (text.length() == 0) return;
        // Uri.encode escapes the typed text, so spaces and non-ASCII characters arrive intact: "a
        // b" becomes "a%20b".
        String url = UrlJoiner.join(AppConfig.baseUrl, "/suggest?wd=" + Uri.encode(text.toString()));
        // Uses a timeout of 5000, half of search's 10000, passed to Http.request.
        Http.request(url, Headers.of(), 5000).enqueue(new SearchCallback(this));
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    private static void addRow(LinearLayout list, String text, View.OnClickListener listener) {
        TextView row = new TextView(list.getContext());
        row.setText(text);
        // Rows are focusable so a remote's focus can reach them and click.
        row.setFocusable(true);
        row.setOnClickListener(listener);
        list.addView(row);
    }

    public void setSuggest(List<String> words) {
        // Replaces the previous suggestions.
        binding.suggest.removeAllViews();
        for (String word : words) addRow(binding.suggest, word, view -> {
            // Setting the text fires afterTextChanged. A suggestion tap therefore also requests
            // new suggestions for that word before searching.
            binding.keyword.setText(word);
            search();
        });
    }

    /**
     * Lists the current site's results for the keyword; an empty keyword sends nothing.
     */
    public void search() {
        // The keyword is trimmed, so one made only of spaces counts as empty.
        String keyword = binding.keyword.getText().toString().trim();
        // With no sites there is no api to query.
        if (keyword.isEmpty() || SiteConfig.sites.isEmpty()) return;
        // site is read once, so results open under the site they came from even if the current
        // site changes during the request.
        Site site = SiteConfig.getSite();
        Http.request(site.api + "?wd=" + Uri.encode(keyword), Headers.of(), 10000).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> Notify.show(R.string.error_unknown));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is parsed on OkHttp's thread. Only the view changes go to the UI
                // thread.
                JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
                runOnUiThread(() -> {
                    // Each reply replaces the previous results.
                    binding.result.removeAllViews();
                    for (JsonElement item : body.getAsJsonArray("list")) {
                        JsonObject vod = item.getAsJsonObject();
                        // vod is captured per row, so each row opens its own vod_id.
                        addRow(binding.result, vod.get("vod_name").getAsString(), view -> startActivity(new Intent(SearchActivity.this, DetailActivity.class)
                                .putExtra("key", site.key).putExtra("id", vod.get("vod_id").getAsString())));
                    }
                });
            }
        });
    }
}
