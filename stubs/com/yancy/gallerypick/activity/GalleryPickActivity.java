// Stand-in for the GalleryPick library's picker screen (com.yancy.gallerypick, not served by
// Maven). It shows the images of the device's external Pictures folder, newest first, each drawn by
// the config's ImageLoader; a tap ticks or unticks one (a single pick returns at once), "完成" hands
// the ticked paths back with RESULT_PICKED under EXTRA_RESULT. No pictures there means the pick is
// cancelled (RESULT_CANCELED), as when the user backs out. No camera, no crop.
package com.yancy.gallerypick.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.widget.GalleryImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GalleryPickActivity extends Activity {
    private final ArrayList<String> picked = new ArrayList<>();

    /** The images of the device's external Pictures folder, newest first. */
    public static List<File> pictures() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .listFiles((dir, name) -> name.toLowerCase().matches(".*\\.(jpe?g|png|webp|gif|bmp)$"));
        List<File> list = new ArrayList<>(files == null ? new ArrayList<File>() : Arrays.asList(files));
        list.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<File> files = pictures();
        GalleryConfig config = GalleryPick.getInstance().getGalleryConfig();
        if (files.isEmpty() || config == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final GalleryConfig.Builder builder = config.getBuilder();
        int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(3);
        for (File file : files) {
            final String path = file.getAbsolutePath();
            final GalleryImageView image = new GalleryImageView(this);
            image.setScaleType(GalleryImageView.ScaleType.CENTER_CROP);
            image.setPadding(4, 4, 4, 4);
            image.setContentDescription(path);
            image.setOnClickListener(v -> {
                if (!builder.isMultiSelect()) {
                    picked.add(path);
                    done();
                } else if (picked.remove(path)) {
                    v.setBackgroundColor(Color.TRANSPARENT);
                } else if (picked.size() < builder.getMaxSize()) {
                    picked.add(path);
                    v.setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
                }
            });
            grid.addView(image, new GridLayout.LayoutParams(new ViewGroup.LayoutParams(size, size)));
            if (builder.getImageLoader() != null) {
                builder.getImageLoader().displayImage(this, this, path, image, size, size);
            }
        }
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> done());
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(done);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(grid);
        page.addView(scroll);
        setContentView(page);
    }

    private void done() {
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(GalleryPick.RESULT_PICKED, new Intent().putStringArrayListExtra(GalleryPick.EXTRA_RESULT, picked));
        }
        finish();
    }
}
