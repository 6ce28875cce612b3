package downloads;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads a wallpaper into the public Pictures folder through the system's DownloadManager.
 */
public final class WallpaperDownloader {
    public final DownloadManager downloadManager;

    public WallpaperDownloader(Context context) {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /** Enqueues the download of url as the file name; returns the download's id. */
    public long download(Context context, String url, String name) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(name)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, name);
        return downloadManager.enqueue(request);
    }
}
