/*
 * Exercises PickerMediaActivity against a ContentProvider registered under the MediaStore
 * authority. It checks which files appear, the minimum and maximum selection rules, the result
 * handed back, the permission path, and PickerMediaParameter's round trip through a Parcel; it
 * also opens ArticleDetailActivity1 on its own. Test files are written into the app cache
 * directory so that size and existence checks see real files, and the grid state is read back as a
 * compact string.
 */
package com.welvetra.transition;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.*;
import android.database.*;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.welvetra.transition.activty.*;
import com.welvetra.transition.entity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.io.*;
import java.util.*;

/** The media picker and ArticleDetailActivity1, each started on its own. */
@RunWith(RobolectricTestRunner.class)
public class PickerAndArticleTest {
    /** The host's MediaStore: rows of {path, duration}. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Set before each start; the query reads the first element as the path and the last as the
         * duration, so a one-element row uses its path for both.
         */
        static List<Object[]> rows;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String sort) {
            // Built on the caller's projection; the row builder drops values for columns that the
            // projection lacks.
            MatrixCursor c = new MatrixCursor(projection);
            for (Object[] r : rows) {
                c.newRow().add(MediaStore.MediaColumns.DATA, r[0]).add(MediaStore.MediaColumns.DURATION, r[r.length - 1]);
            }
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static File file(String name, int size) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A positive size gives that many zero bytes; size 0 writes an 8 by 8 PNG that decodes
            // as a real image.
            if (size > 0) out.write(new byte[size]);
            else Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static PickerMediaActivity open(boolean granted, PickerMediaParameter options, Object[]... rows) {
        AppRunner.reset(true, 0);
        // Without this grant the activity asks for permission, which the permission test relies
        // on.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        FakeMediaStore.rows = Arrays.asList(rows);
        // Registered under the MediaStore authority so that the activity's MediaStore queries
        // reach FakeMediaStore.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        MediaModel given = new MediaModel();
        given.setPath(rows.length > 0 ? rows[0][0].toString() : "");
        // Only a video picker, type 2, gets an earlier choice: a model with the first row's path,
        // or an empty path when there are no rows.
        PickerMediaActivity activity = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), PickerMediaActivity.class)
                .putExtra("PickerMediaOptions", options).putExtra("PickerMedia", new ArrayList<>(options.getType() == 2 ? Arrays.asList(given) : Arrays.asList())));
        AppRunner.idle(300);
        return activity;
    }

    private static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        AdsTest.tap(found.get(0), 100);
    }

    /** Taps items in turn; answers each item's check mark and duration. */
    private static String tap(PickerMediaActivity a, int... positions) {
        RecyclerView grid = a.findViewById(R.id.recycler_picker_media);
        for (int p : positions) {
            AdsTest.tap(grid.getChildAt(p), 100);
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Reads laid-out children by index, so every item must be on screen; each item adds x
            // or o for its check box, then its label.
            View item = grid.getChildAt(i);
            s.append(((CheckBox) item.findViewById(R.id.cb_item)).isChecked() ? "x" : "o")
                    .append(((TextView) item.findViewById(R.id.tv_item)).getText());
        }
        return s.toString();
    }

    private static String tip() {
        // The first visible text in the newest dialog's window, where the tip shows.
        return AdsTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0);
    }

    @Test
    public void picksImagesBetweenMinAndMaxAndReturnsThem() throws Exception {
        File a = file("a.jpg", 2048), b = file("b.jpg", 2048), c = file("c.jpg", 2048);
        PickerMediaActivity activity = open(true, new PickerMediaParameter().picture().min(2).max(2), new Object[]{a},
                new Object[]{file("small.jpg", 1024)}, new Object[]{b}, new Object[]{"/nowhere/gone.jpg"}, new Object[]{c});
        View top = activity.findViewById(R.id.top_bar);
        // The 1 KB file and the missing path get no item, so the grid holds a, b and c, and
        // tapping position 0 checks a.
        assertEquals("xoo", tap(activity, 0));
        click(top, "确定");
        assertEquals("最少2张图片", tip());
        // Checking b reaches the maximum of 2, so the tap on c is refused with a tip.
        assertEquals("xxo", tap(activity, 1, 2));
        assertEquals("最多2张图片", tip());
        // Unchecking a frees a place for c.
        assertEquals("oxx", tap(activity, 0, 2));
        click(top, "确定");
        // Result code 1000, with the chosen models in grid order under the PickerMediaOptions key.
        assertEquals(1000, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList(b.getPath(), c.getPath()), ((List<?>) shadowOf(activity).getResultIntent()
                .getSerializableExtra("PickerMediaOptions")).stream().map(m -> ((MediaModel) m).getPath()).toList());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void singleVideoPickSwapsAndUnselectsTheGivenChoice() throws Exception {
        PickerMediaActivity activity = open(true, new PickerMediaParameter().video().max(1), new Object[]{file("v1.mp4", 9), 5000L},
                new Object[]{file("v0.mp4", 9), 0L}, new Object[]{file("v3.mp4", 9), 800L}, new Object[]{file("v2.mp4", 9), 65000L});
        // Rows of 0 ms and 800 ms get no item, labels are minutes and seconds (5000 ms is 00:05,
        // 65000 ms is 01:05), and the given v1 starts checked.
        assertEquals("x00:05o01:05", tap(activity));
        // With a maximum of 1, tapping the second item moves the check from the first.
        assertEquals("o00:05x01:05", tap(activity, 1));
        // A second tap on the same item unchecks it, leaving nothing chosen.
        assertEquals("o00:05o01:05", tap(activity, 1));
        click(activity.findViewById(R.id.top_bar), "确定");
        assertEquals("请选择视频", tip());
        // Confirming with nothing chosen shows a tip and keeps the picker open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void optionsKeepRequestCodeAndChoicesThroughAParcel() {
        MediaModel chosen = new MediaModel();
        chosen.setPath("/sdcard/a.jpg");
        Parcel parcel = Parcel.obtain();
        new PickerMediaParameter().video().max(3).requestCode(7).pickerData(Arrays.asList(chosen)).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PickerMediaParameter read = PickerMediaParameter.CREATOR.createFromParcel(parcel);
        // video() sets type 2, and max and requestCode come back as written.
        assertEquals(Arrays.asList(2, 3, 7), Arrays.asList(read.getType(), read.getMax(), read.getRequestCode()));
        // Compared by path, since MediaModel equality looks only at the path.
        assertEquals(Arrays.asList(chosen), read.getPickerData());
    }

    @Test
    public void withoutPermissionOffersSettingsAndLoadsOnReturn() {
        PickerMediaActivity activity = open(false, new PickerMediaParameter().audio());
        ShadowActivity.PermissionsRequest r = shadowOf(activity).getLastRequestedPermission();
        // -1 is PERMISSION_DENIED, so the picker shows its empty view with the denial text.
        activity.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[]{-1});
        AppRunner.idle(100);
        View empty = activity.findViewById(R.id.empty_view);
        assertTrue(AdsTest.texts(empty).contains("未授予访问存储权限，无法访问本地音频！"));

        click(empty, "去授权");
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // The app's details settings screen opens for a result with request code 1025.
        assertEquals(1025, settings.requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // Result code 0 still triggers a reload, now with permission granted and no rows, so the
        // no-audio text shows.
        shadowOf(activity).receiveResult(settings.intent, 0, null);
        AppRunner.idle(300);
        assertEquals(Arrays.asList("暂无音频"), AdsTest.texts(empty));
    }

    @Test
    public void secondArticleScreenShowsTheModelAndCloses() throws Exception {
        AppRunner.reset(true, 0);
        ArticleModel1 model = new ArticleModel1();
        model.name = "猫咪洗澡";
        model.url = "先梳毛，再用温水。";
        // A real PNG path, so the image loader has something to decode.
        model.img = file("bath.png", 0).getPath();
        ArticleDetailActivity1 activity = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity1.class).putExtra("model", model));
        ImageView img = activity.findViewById(R.id.img);
        // Polls up to 50 times 100 ms for the image to load.
        for (int i = 0; i < 50 && img.getDrawable() == null; i++) AppRunner.idle(100);
        assertNotNull(img.getDrawable());
        assertEquals("猫咪洗澡", ((QMUITopBarLayout) activity.findViewById(R.id.topbar)).getTitleView().getText().toString());
        assertEquals("先梳毛，再用温水。", ((TextView) activity.findViewById(R.id.content)).getText().toString());
        // The top bar's right button finishes the screen.
        activity.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
