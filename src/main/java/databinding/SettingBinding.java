/*
 * Finds every settings row and, separately, the text view that shows each row's value, all once at
 * construction. The rows are plain Views for focus and clicks. update has a row but no value text,
 * so there are eleven rows and ten texts.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import com.v2023.sjctv.R;

import androidx.viewbinding.ViewBinding;

/**
 * The views of activity_setting: each row and the text that shows its value.
 */
public class SettingBinding implements ViewBinding {
    public final View root, site, config, update, quality, decode, scale, cache, boot, player, render, size;
    public final TextView siteText, configText, qualityText, decodeText, scaleText, cacheText, bootText, playerText, renderText, sizeText;

    public SettingBinding(View root) {
        this.root = root;
        this.site = root.findViewById(R.id.site);
        this.config = root.findViewById(R.id.config);
        this.update = root.findViewById(R.id.update);
        this.quality = root.findViewById(R.id.quality);
        this.decode = root.findViewById(R.id.decode);
        this.scale = root.findViewById(R.id.scale);
        this.cache = root.findViewById(R.id.cache);
        this.boot = root.findViewById(R.id.boot);
        this.player = root.findViewById(R.id.player);
        this.render = root.findViewById(R.id.render);
        this.size = root.findViewById(R.id.size);
        // Value texts are found by their own ids across the whole tree, not inside their rows, so
        // a duplicated id would give the first match on the screen.
        this.siteText = root.findViewById(R.id.siteText);
        this.configText = root.findViewById(R.id.configText);
        this.qualityText = root.findViewById(R.id.qualityText);
        this.decodeText = root.findViewById(R.id.decodeText);
        this.scaleText = root.findViewById(R.id.scaleText);
        this.cacheText = root.findViewById(R.id.cacheText);
        this.bootText = root.findViewById(R.id.bootText);
        this.playerText = root.findViewById(R.id.playerText);
        this.renderText = root.findViewById(R.id.renderText);
        this.sizeText = root.findViewById(R.id.sizeText);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
