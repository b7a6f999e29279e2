/*
 * Shows the stored pictures in a swipeable pager, starting at the one whose id came in the
 * launching intent, with buttons to share, delete after a confirm dialog, save to the gallery,
 * edit, or go back. onCreate sets the layout, then setupViews makes sure the Realm helper is
 * ready, loads all pictures, builds a path list for the pager and finds the starting index. The
 * picture field is the shared state: it is set on load, replaced on every page selection, and read
 * by each button handler, so actions apply to the visible page.
 */
package com.sytato.kojicam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.sytato.kojicam.R;
import com.sytato.kojicam.adapter.ImagePagerAdapter;
import com.sytato.kojicam.model.Picture;
import com.sytato.kojicam.util.DialogHelper;
import com.sytato.kojicam.util.FileUtils;
import com.sytato.kojicam.util.RealmHelper;

import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;

public class ViewImageActivity2 extends BaseActivity implements View.OnClickListener {

    private View trashButton;
    private View shareButton;
    private View saveButton;
    private View backButton;
    private TextView dateText;
    private ViewPager pager;
    private Picture picture;

    /**
     * The boolean returned by File.delete is not checked, so a missing file passes silently.
     */
    public static void deletePictureFile(String path) {
        new File(path).delete();
    }

    /**
     * The file goes first, then the Realm record by id; the screen is then left rather than
     * refreshing the pager, whose path list still holds the removed entry.
     */
    private void deletePicture() {
        deletePictureFile(picture.getFilePath());
        realmHelper.deletePicture(picture.getId());
        onBackPressed();
    }

    /**
     * Sends the visible picture as a JPEG stream through a system chooser, using the URI from
     * FileUtils.getShareUri rather than the raw path.
     */
    private void sharePicture() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, FileUtils.getShareUri(this, picture.getFilePath()));
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    /**
     * Realm readiness runs in this order: create the singleton if absent, take it if the inherited
     * field is unset, open it if closed; getPictures needs all three.
     */
    private void setupViews() {
        if (RealmHelper.getInstance() == null) {
            RealmHelper.init(getApplicationContext());
        }
        if (realmHelper == null) {
            realmHelper = RealmHelper.getInstance();
        }
        if (!realmHelper.isOpen()) {
            realmHelper.open();
        }

        int position = -1;
        final ArrayList<String> list = new ArrayList<>();
        final RealmResults<Picture> pictures = realmHelper.getPictures();

        // Collect all paths for the pager and find the picture that was opened
        for (int i = 0; i < pictures.size(); i++) {
            list.add(pictures.get(i).getFilePath());
            // Example: three pictures with the intent id at index 1 give a three-path list and
            // position 1; if ids repeat, the last match wins.
            if (pictures.get(i).getId().equals(getPictureId())) {
                picture = pictures.get(i);
                position = i;
            }
        }

        // A null intent yields a null id, which never matches, so that case also ends here before
        // any view is wired.
        if (picture == null) {
            finish();
            return;
        }

        trashButton = findViewById(R.id.trash);
        trashButton.setOnClickListener(this);
        shareButton = findViewById(R.id.share);
        shareButton.setOnClickListener(this);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);
        saveButton = findViewById(R.id.save);
        saveButton.setOnClickListener(this);

        dateText = findViewById(R.id.date);
        dateText.setText(FileUtils.formatDate(picture.getDate()));

        pager = findViewById(R.id.pager);

        // Paths are added in the same order as pictures, so a page index is also an index into
        // pictures, which onPageSelected relies on.
        pager.setAdapter(new ImagePagerAdapter(this, list));
        pager.setCurrentItem(position);

        findViewById(R.id.button_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEditor();
            }
        });

        // Keep the current picture and its date in sync with the visible page
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping from page 1 to page 2 makes pictures.get(2) the target of share, delete,
                // save and edit.
                picture = pictures.get(position);
                dateText.setText(FileUtils.formatDate(picture.getDate()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Sends both the id and the image path, then closes this screen after starting the editor.
     */
    private void openEditor() {
        Intent intent = new Intent(this, ImageFilterActivity.class);
        intent.putExtra("picture_id", picture.getId());
        intent.putExtra("image_path", picture.getImagePath());
        startActivity(intent);
        onBackPressed();
    }

    /**
     * Returns -1 when the extra is absent and null when there is no intent.
     */
    private Long getPictureId() {
        if (getIntent() != null) {
            return getIntent().getLongExtra("picture_id", -1);
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share:
                sharePicture();
                break;
            case R.id.trash:
                DialogHelper.showConfirmDialog(this, new Runnable() {
                    @Override
                    public void run() {
                        deletePicture();
                    }
                }, null);
                break;
            case R.id.save:
                if (isActionBlocked()) {
                    return;
                }
                FileUtils.saveToGallery(picture.getFilePath(), this, true, true);
                break;
            // Besides share, trash and save, the back button is the only view given this listener.
            default:
                onBackPressed();
                break;
        }
    }

    /**
     * The layout must be set before setupViews looks up its views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image_2);

        setupViews();
        setupCommonViews();
        setupCommonState();
    }

}
