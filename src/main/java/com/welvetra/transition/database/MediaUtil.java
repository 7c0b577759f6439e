/*
 * Queries the device MediaStore for videos, audio and images on a background thread, turns each
 * usable row into a MediaModel and hands the whole list to a listener on the UI thread. A row is
 * dropped when its file is missing or empty, or, for video and audio, shorter than a second.
 * Images must also be larger than 1024 bytes and have one of the listed MIME types. Items come
 * newest-modified first and are tagged with flag 2 for video, 1 for audio and 0 for images, which
 * the picker adapter uses to choose icons and duration labels.
 */
package com.welvetra.transition.database;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.welvetra.transition.entity.MediaModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class MediaUtil {
    /**
     * Image MIME types accepted by loadImages; the same array sizes the selection and supplies its
     * arguments, so the two stay in step.
     */
    private static final String[] MIME_TYPES = {
            "image/jpeg", "image/png", "image/jpg", "image/bmp", "image/webp"
    };

    public static void scanFile(Context context, String filePath) {
        // Empty or null paths are ignored without scanning.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        MediaScannerConnection.scanFile(
                context,
                new String[]{filePath},
                null,
                (path, uri) -> {
                    // Once the scanner reports the file's content URI, a scan broadcast for that
                    // URI is also sent.
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(uri);
                    context.sendBroadcast(mediaScanIntent);
                }
        );
    }

    public static String formatDuration(long duration) {
        // Milliseconds are truncated to whole seconds and minutes are not wrapped into hours, e.g.
        // 125000 ms gives 02:05 and 3725000 ms gives 62:05.
        duration /= 1000;
        long minute = duration / 60;
        long second = duration % 60;
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }

    public interface OnMediaLoadListener {
        void onMediaLoaded(ArrayList<MediaModel> models);
    }

    /**
     * Nothing happens if either argument is null; the listener is called only when the query
     * returns a cursor, so a null cursor means no callback at all.
     */
    public static void loadVideos(final Activity activity, final OnMediaLoadListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        new Thread(() -> {
            final ArrayList<MediaModel> models = new ArrayList<>();
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.MIME_TYPE,
                    MediaStore.Video.Media.WIDTH,
                    MediaStore.Video.Media.HEIGHT,
            };
            String sortOrder = MediaStore.Video.Media.DATE_MODIFIED + " desc";
            // An empty selection with no arguments selects every video row.
            Cursor cursor = activity.getContentResolver().query(uri, projection, "", new String[]{}, sortOrder);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Each path is checked on disk, and rows whose file is missing are skipped.
                    String path = cursor.getString(cursor.getColumnIndex(projection[0]));
                    File file = new File(path);
                    if (!file.exists()) {
                        continue;
                    }
                    long size = FileUtil.getFileSize(file);
                    if (size <= 0) {
                        continue;
                    }
                    long duration = cursor.getLong(cursor.getColumnIndex(projection[1]));
                    if (duration <= 0) {
                        continue;
                    }
                    String durationStr = MediaUtil.formatDuration(duration);
                    // Durations under one second are dropped here, since formatting 999 ms gives
                    // 00:00.
                    if (durationStr.equals("00:00")) {
                        continue;
                    }
                    MediaModel model = new MediaModel();
                    model.setPath(path);
                    model.setName(file.getName());
                    model.setSizeV(size);
                    model.setSize(FileUtil.formatFileSize(size));
                    // Both the raw milliseconds and the mm:ss text are stored.
                    model.setDuration(duration, durationStr);
                    model.setMimeType(cursor.getString(cursor.getColumnIndex(projection[2])));
                    model.setWidth(cursor.getInt(cursor.getColumnIndex(projection[3])));
                    model.setHeight(cursor.getInt(cursor.getColumnIndex(projection[4])));
                    // Flag 2 marks video, which the picker shows as a thumbnail with its duration.
                    model.setFlag(2);
                    models.add(model);
                }
                // The cursor is closed before the finished list is posted to the UI thread in one
                // piece.
                cursor.close();
                activity.runOnUiThread(() -> listener.onMediaLoaded(models));
            }
        }).start();
    }

    /**
     * Same filters and flow as loadVideos, without width and height, and each row is tagged with
     * flag 1.
     */
    public static void loadAudios(final Activity activity, final OnMediaLoadListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        new Thread(() -> {
            final ArrayList<MediaModel> models = new ArrayList<>();
            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.MIME_TYPE,
            };
            String sortOrder = MediaStore.Audio.Media.DATE_MODIFIED + " desc";
            Cursor cursor = activity.getContentResolver().query(uri, projection, "", new String[]{}, sortOrder);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(projection[0]));
                    File file = new File(path);
                    if (!file.exists()) {
                        continue;
                    }
                    long size = FileUtil.getFileSize(file);
                    if (size <= 0) {
                        continue;
                    }
                    long duration = cursor.getLong(cursor.getColumnIndex(projection[1]));
                    if (duration <= 0) {
                        continue;
                    }
                    String durationStr = MediaUtil.formatDuration(duration);
                    if (durationStr.equals("00:00")) {
                        continue;
                    }
                    MediaModel model = new MediaModel();
                    model.setPath(path);
                    model.setName(file.getName());
                    model.setSizeV(size);
                    model.setSize(FileUtil.formatFileSize(size));
                    model.setDuration(duration, durationStr);
                    model.setMimeType(cursor.getString(cursor.getColumnIndex(projection[2])));
                    model.setFlag(1);
                    models.add(model);
                }
                cursor.close();
                activity.runOnUiThread(() -> listener.onMediaLoaded(models));
            }
        }).start();
    }

    /**
     * Unlike the other loaders, this one filters by MIME type in the query and skips the duration
     * checks; files of 1024 bytes or less are dropped.
     */
    public static void loadImages(final Activity activity, final OnMediaLoadListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        new Thread(() -> {
            final ArrayList<MediaModel> models = new ArrayList<>();
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.MIME_TYPE,
                    MediaStore.Images.Media.WIDTH,
                    MediaStore.Images.Media.HEIGHT,
            };
            String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " desc";
            // The selection built from MIME_TYPES has one placeholder per entry, bound in order to
            // the same array.
            Cursor cursor = activity.getContentResolver().query(uri, projection, buildMimeSelection(MIME_TYPES), MIME_TYPES, sortOrder);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(projection[0]));
                    File file = new File(path);
                    if (!file.exists()) {
                        continue;
                    }
                    long size = FileUtil.getFileSize(file);
                    if (size <= 1024) {
                        continue;
                    }
                    MediaModel model = new MediaModel();
                    // Flag 0 marks images, which carry no duration.
                    model.setFlag(0);
                    model.setPath(path);
                    model.setName(file.getName());
                    model.setSizeV(size);
                    model.setSize(FileUtil.formatFileSize(size));
                    model.setMimeType(cursor.getString(cursor.getColumnIndex(projection[1])));
                    model.setWidth(cursor.getInt(cursor.getColumnIndex(projection[2])));
                    model.setHeight(cursor.getInt(cursor.getColumnIndex(projection[3])));
                    models.add(model);
                }
                cursor.close();
                activity.runOnUiThread(() -> listener.onMediaLoaded(models));
            }
        }).start();
    }

    /**
     * Builds the MIME type column joined as "=? or" between repeats and closed with "=?": the loop
     * adds length-1 joins and the final append closes it, so five types give five placeholders.
     */
    private static String buildMimeSelection(String[] mimeTypes) {
        StringBuilder selection = new StringBuilder(MediaStore.Images.Media.MIME_TYPE);
        for (int i = 0; i < mimeTypes.length - 1; i++) {
            selection.append("=? or ").append(MediaStore.Images.Media.MIME_TYPE);
        }
        selection.append("=?");
        return selection.toString();
    }
}
