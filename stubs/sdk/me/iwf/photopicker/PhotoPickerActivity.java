/*
 * Stand-in for the PhotoPicker library: the picker screen. It lists the .jpg/.jpeg/.png files in
 * the public Pictures folder and its subfolders, sorted by file name, one row each. With a photo
 * count of 1 a tap picks the photo and returns; otherwise taps toggle photos (up to the count) and
 * the button on top returns them (none picked: RESULT_CANCELED). The result is RESULT_OK with the absolute paths under
 * KEY_SELECTED_PHOTOS. The list has the id lv_photos, declared in the app's resources (a library's resources merge
 * into the app's).
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class PhotoPickerActivity extends Activity {

    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    private final List<File> photos = new ArrayList<File>();
    private final ArrayList<String> selected = new ArrayList<String>();
    private int maxCount;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the MAX_COUNT extra, this stub lets the user pick one photo, unlike PhotoPicker,
        // whose default maximum is nine.
        maxCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_COUNT, 1));

        // This stub only walks the files in the public Pictures folder tree and shows their names
        // in a plain list. PhotoPicker instead queries the MediaStore image database and shows
        // thumbnails in a grid.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        Collections.sort(photos, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                int byName = a.getName().compareTo(b.getName());
                return byName != 0 ? byName : a.getPath().compareTo(b.getPath());
            }
        });
        List<String> names = new ArrayList<String>();
        for (File photo : photos) {
            names.add(photo.getName());
        }

        listView = new ListView(this);
        listView.setId(getResources().getIdentifier("lv_photos", "id", getPackageName()));
        listView.setAdapter(new ArrayAdapter<String>(this,
                maxCount == 1 ? android.R.layout.simple_list_item_1 : android.R.layout.simple_list_item_multiple_choice, names));
        listView.setChoiceMode(maxCount == 1 ? ListView.CHOICE_MODE_NONE : ListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(position);
            }
        });

        if (maxCount == 1) {
            setContentView(listView);
        } else {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            Button done = new Button(this);
            done.setText(android.R.string.ok);
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnSelection();
                }
            });
            root.addView(done, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(root);
        }
    }

    private void collect(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.US);
            if (file.isDirectory()) {
                collect(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                photos.add(file);
            }
        }
    }

    private void toggle(int position) {
        String path = photos.get(position).getAbsolutePath();
        if (maxCount == 1) {
            selected.add(path);
            returnSelection();
            return;
        }
        if (selected.remove(path)) {
            listView.setItemChecked(position, false);
        } else if (selected.size() < maxCount) {
            selected.add(path);
            listView.setItemChecked(position, true);
        } else {
            listView.setItemChecked(position, false);
        }
    }

    private void returnSelection() {
        if (selected.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(KEY_SELECTED_PHOTOS, selected));
        }
        finish();
    }
}
