/*
 * Shows one wallpaper full screen from the image and thumb URLs in the launching intent, and lets
 * the user reload it, toggle its scaling, download it, set it as the device wallpaper, mark or
 * unmark it as a favorite, or open a report dialog. onCreate builds the Wallp and the report text
 * from the intent, routes every button to onClick, sets the favorite icon from the stored count
 * and then calls loadImage. Setting the wallpaper goes through SetWallpaperTask, which fetches the
 * full image off the main thread and hands the bitmap to onPostExecute. Downloading goes through
 * downloadWallpaper, which on older Android versions may first ask for storage permission and
 * resume in onRequestPermissionsResult.
 */
package com.alrenor.majesty.wallpapers.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.alrenor.majesty.wallpapers.R;
import com.alrenor.majesty.wallpapers.model.Wallp;
import com.alrenor.majesty.wallpapers.model.WallpDao;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import downloads.WallpaperDownloader;
import handlers.DialogCancelListener;
import app.wallpapers.listeners.AppSettingsClickListener;
import app.wallpapers.listeners.DialogClickListener;
import app.wallpapers.listeners.ReportReasonListener;
import database.FavoritesManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * activity untuk menampilkan wallpaper full layar
 */

public class SetWallpaperActivity extends AppCompatActivity implements View.OnClickListener, Serializable {

    /**
     * Child 0 is shown while the image loads, child 1 after a load error and child 2 after a
     * successful load.
     */
    public ViewFlipper flipper;
    public ImageButton favoriteButton;
    public ImageView fullImageView;
    /**
     * Built in onCreate with only its image and thumb set from the intent; the image URL is the
     * key for favorites, downloads and setting the wallpaper.
     */
    public Wallp wallpaper;
    /**
     * Created lazily on the first set-wallpaper click and reused afterwards, so repeated clicks
     * show the same dialog again.
     */
    public ProgressDialog progressDialog;

    /**
     * Shared instance taken from FavoritesManager.instance, which onCreate creates if it is still
     * null.
     */
    public FavoritesManager favoritesManager;
    public Dialog reportDialog;

    /**
     * Filled once in onCreate from the image file name and category title, and shown in the report
     * dialog.
     */
    public String reportDescription;
    public String reportMessage;
    public WallpaperDownloader wallpaperDownloader;

    /**
     * Flipper child displayed while a load is in progress.
     */
    public static final int DEFAULT_CHILD_INDEX = 0;

    /**
     * Downloads the full image from the URL passed as the first execute argument and applies it as
     * the system wallpaper; the work is split so the network read runs off the main thread and the
     * Snackbar and dialog calls run on it.
     */
    public final class SetWallpaperTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... params) {
            URL url;
            HttpURLConnection connection;
            Bitmap bitmap = null;
            try {
                url = new URL(params[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                // decodeStream returns null if the data cannot be decoded, which onPostExecute
                // treats like a failed download.
                bitmap = BitmapFactory.decodeStream(input);
                input.close();
                connection.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Null when the connection or read threw an IOException or decoding failed.
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null bitmap and a WallpaperManager IOException both end with the same error
            // Snackbar.
            if (bitmap != null) {
                try {
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                    wallpaperManager.setBitmap(bitmap);
                    Snackbar.make(findViewById(R.id.rootLayout), getString(R.string.wallpaper_set_successfully), Snackbar.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Snackbar.make(findViewById(R.id.rootLayout), getString(R.string.error_setting_wallpaper), Snackbar.LENGTH_SHORT).show();
                }
            } else {
                Snackbar.make(findViewById(R.id.rootLayout), getString(R.string.error_setting_wallpaper), Snackbar.LENGTH_SHORT).show();
            }

            // The loading dialog is dismissed only if it exists, is still showing and the activity
            // is not finishing, so a finished activity is not asked to dismiss a window.
            if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Single handler for all seven buttons wired in onCreate, dispatched on the clicked view's
        // id.
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_refresh:
                loadImage();
                break;
            case R.id.btn_fullscreen:
                // Toggles between CENTER_CROP and FIT_CENTER; any other current scale type is
                // switched to CENTER_CROP.
                ImageView.ScaleType scaleType = fullImageView.getScaleType();
                if (scaleType == ImageView.ScaleType.CENTER_CROP) {
                    fullImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else {
                    fullImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                break;
            case R.id.btn_download:
                // cek permission
                downloadWallpaper();
                break;
            case R.id.btn_make_it:
                // load bitmap original then set to wallpaper
                if (!isFinishing()) {
                    String message = getString(R.string.loading);
                    // The dialog is shown only while the activity is not finishing, but the task
                    // below starts either way.
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(this);
                    }

                    progressDialog.setMessage(message);
                    progressDialog.show();
                }
                // The full-size image URL, not the thumb, is the one downloaded and set.
                new SetWallpaperTask().execute(wallpaper.getImage());
                break;
            case R.id.btn_favorite:
                // remove from fav or add to fav
                long total = favoritesManager.getFavoriteCount(wallpaper.getImage());
                // A count of zero means the image is not stored yet, so the whole Wallp is
                // inserted through WallpDao and the icon turns to selected; any other count takes
                // the delete branch.
                if (total == 0) {
                    // insert to fav
                    favoritesManager.daoSession.getWallpDao().insert(wallpaper);
                    favoriteButton.setImageResource(R.drawable.ic_favorite_selected);

                    if (!isFinishing()) {
                        AlertDialog dialog = new AlertDialog.Builder(this)
                            .setIcon(R.drawable.ic_check)
                            .setTitle(R.string.fav_has_added)
                            .setNegativeButton(R.string.close, null)
                            .create();
                        dialog.show();
                    }
                } else {
                    // delete from favorite
                    String image = wallpaper.getImage();
                    // Deletes every Wallpaper row whose image column matches the URL through LIKE;
                    // moveToNext steps the returned cursor so the statement is actually run.
                    favoritesManager.daoSession.getDatabase().rawQuery("DELETE FROM Wallpaper WHERE " + WallpDao.Properties.Image.columnName + " LIKE ?", new String[]{image}).moveToNext();
                    favoriteButton.setImageResource(R.drawable.ic_favorite_white);
                }
                break;
            case R.id.btn_report:
                if (!isFinishing()) {
                    // The layout is set again on each click, so the dialog's views and listeners
                    // are rebuilt every time it opens.
                    reportDialog.setContentView(R.layout.dialog_report);
                    final RadioGroup reportReasonGroup = reportDialog.findViewById(R.id.radio_group);
                    final TextView description = reportDialog.findViewById(R.id.desc);
                    Button btnCancel = reportDialog.findViewById(R.id.btn_cancel);
                    final Button btnReport = reportDialog.findViewById(R.id.btn_report);
                    // Starts disabled; the reason listener on the radio group is given this
                    // button.
                    btnReport.setEnabled(false);

                    description.setText(reportDescription);
                    reportReasonGroup.setOnCheckedChangeListener(new ReportReasonListener(SetWallpaperActivity.this, btnReport));
                    btnCancel.setOnClickListener(new DialogCancelListener(4, SetWallpaperActivity.this));
                    btnReport.setOnClickListener(new DialogClickListener(1, SetWallpaperActivity.this));
                    reportDialog.show();
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_wallpaper);
        // Created before the intent check so downloadWallpaper always has a downloader once the
        // activity is shown.
        wallpaperDownloader = new WallpaperDownloader(SetWallpaperActivity.this);

        if (FavoritesManager.instance == null) {
            FavoritesManager.instance = new FavoritesManager(this);
        }
        favoritesManager = FavoritesManager.instance;

        // init lokal data
        if (getIntent().hasExtra("id")) {
            // Only the presence of the id extra is checked, its value is never read; without it
            // the activity finishes at once and returns before any view is looked up.
            wallpaper = new Wallp();
            wallpaper.setImage(getIntent().getStringExtra("image"));
            wallpaper.setThumb(getIntent().getStringExtra("thumb"));

            String categoryTitle = getIntent().getStringExtra("titleCategory");
            String image = getIntent().getStringExtra("image");
            // The substring keeps the slash, so an image path ending in "/b.jpg" yields "/b.jpg"
            // inside the report text.
            int slashPosition = image.lastIndexOf("/");
            String imageName = image.substring(slashPosition);
            reportDescription = "Report this image id (" + imageName + ")";
            reportDescription += " Category : " + categoryTitle;
        } else {
            finish();
            return;
        }

        ImageButton btnBack = findViewById(R.id.btn_back);
        Button btnRefresh = findViewById(R.id.btn_refresh);

        fullImageView = findViewById(R.id.fullWallpaper);
        reportDialog = new Dialog(this);
        flipper = findViewById(R.id.flipersetWallp);
        favoriteButton = findViewById(R.id.btn_favorite);
        Button btnSet = findViewById(R.id.btn_make_it);
        ImageButton btnReport = findViewById(R.id.btn_report);
        ImageButton btnDownload = findViewById(R.id.btn_download);
        ImageButton btnFullscreen = findViewById(R.id.btn_fullscreen);

        // set listener
        btnDownload.setOnClickListener(this);
        btnSet.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        btnReport.setOnClickListener(this);
        btnRefresh.setOnClickListener(this);
        btnFullscreen.setOnClickListener(this);

        // The icon reflects the stored state at start; the favorite branch of onClick keeps it in
        // step afterwards.
        long favoritesCount = favoritesManager.getFavoriteCount(wallpaper.getImage());
        int icon = (favoritesCount == 0) ? R.drawable.ic_favorite_white : R.drawable.ic_favorite_selected;
        favoriteButton.setImageResource(icon);

        // load image
        loadImage();
    }

    public final void loadImage() {
        // Shows the loading child before Picasso starts so a refresh after an error hides the
        // error view again.
        flipper.setDisplayedChild(DEFAULT_CHILD_INDEX);
        Picasso.with(getApplicationContext())
            .load(wallpaper.getImage())
                .into(fullImageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        // Picasso calls this after the image is placed in fullImageView, switching
                        // to the image child.
                        flipper.setDisplayedChild(2);
                    }

                    @Override
                    public void onError() {
                        // Load failure switches to the error child, from which the refresh button
                        // calls loadImage again.
                        flipper.setDisplayedChild(1);
                    }
                });
        // Fullscreen is requested on every load, including each refresh.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the one passed to requestPermissions in downloadWallpaper.
        if (requestCode == 1) {
            // On a grant, downloadWallpaper runs again and now passes its permission check; an
            // empty result array counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadWallpaper();
            } else if (!isFinishing()) {
                AlertDialog dialog = new AlertDialog.Builder(this)
                    .setIcon(R.drawable.ic_info)
                    .setTitle(R.string.need_permission)
                    .setMessage(R.string.permission_settings)
                    .setNegativeButton(R.string.setting, new AppSettingsClickListener(SetWallpaperActivity.this))
                    .create();
                dialog.show();
            }
        }
    }

    public final void downloadWallpaper() {
        // From Android R (API 30) onward the download starts without any WRITE_EXTERNAL_STORAGE
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The third argument is the current time in milliseconds as a decimal string, so each
            // download gets a different value.
            wallpaperDownloader.download(SetWallpaperActivity.this, wallpaper.getImage(), System.currentTimeMillis() + "");
        } else {
            int permissionChecker = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionChecker == PackageManager.PERMISSION_GRANTED) {
                wallpaperDownloader.download(SetWallpaperActivity.this, wallpaper.getImage(), System.currentTimeMillis() + "");
            } else {
                // Without the permission nothing is downloaded here; the download resumes from
                // onRequestPermissionsResult once the user grants it.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
    }
}
