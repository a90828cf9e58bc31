/*
 * Drives the community screens: the image viewer and the gallery, the feed's comment and like
 * popup, publishing from the album, taking a header picture with the camera, and the guards for a
 * signed-out user and an empty comment. Most tests start through feed(), which logs in and clears
 * the static post list so the activity fills from server data. The tests then click views and feed
 * results back through Robolectric's shadow activity. Images are real small PNGs written under
 * DownloadPaths.rootPath, so the loaders and savers work on actual files.
 */
package com.draranex.activity_community;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.*;

import com.draranex.AppTestBase;
import com.draranex.R;
import com.draranex.activity.MainActivity;
import com.draranex.activity_user.*;
import com.draranex.objectModel.CommunityUser;
import com.draranex.provider.TWContentProvider;
import com.draranex.util.DownloadPaths;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CommunityTest extends AppTestBase
{
    /** Stands in for the device's media provider, which Intent asks about a camera's file:// output. */
    public static class Media extends TWContentProvider
    {
        public Bundle call(String method, String arg, Bundle extras)
        {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
    }

    /**
     * Writes an all-black 40x30 RGB PNG under the download root; the parent directories are
     * created first because ImageIO cannot create them.
     */
    static File png(String name) throws Exception
    {
        File f = new File(DownloadPaths.rootPath, name);
        f.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    /**
     * Clicks the row-th entry in the newest dialog's content view; the tests below use row 0 to
     * take the camera path and row 1 to take the album path.
     */
    static void choose(int row)
    {
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(row).performClick();
    }

    /**
     * Sends taps to the centre of the view as DOWN/UP pairs held for hold ms with a 50 ms gap, so
     * (2, 10) acts as a double tap and (1, 700) as a long press. The final 800 ms lets delayed
     * gesture handling finish.
     */
    static void touch(View v, int taps, long hold)
    {
        for (int i = 0; i < taps; i++)
        {
            // DOWN and UP share the downTime t, so the view treats them as one gesture.
            long t = SystemClock.uptimeMillis();
            int x = v.getWidth() / 2, y = v.getHeight() / 2;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            idle(hold);
            v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
            idle(50);
        }
        idle(800);
    }

    /**
     * Clicks the given save item in the latest popup and waits for a new toast. The toast text is
     * a six-character prefix followed by the saved path, so substring(6) names the written file,
     * which must not be empty.
     */
    void saveFromPopup(int id)
    {
        // The count is taken before the click so that an earlier toast cannot end the wait.
        int toasts = ShadowToast.shownToastCount();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("图片已保存："));
        assertTrue(new File(ShadowToast.getTextOfLatestToast().substring(6)).length() > 0);
    }

    CommunityMainActivity feed() throws Exception
    {
        login();
        // communityUsers is static and outlives each activity, so without this a test would see
        // posts left by an earlier one.
        CommunityMainActivity.communityUsers.clear();
        return Robolectric.buildActivity(CommunityMainActivity.class).setup().get();
    }

    @Test
    public void imageViewerZoomsAndSavesAndGalleryPages() throws Exception
    {
        File one = png("one.png");
        ImageActivity a = Robolectric.buildActivity(ImageActivity.class,
                new Intent(app, ImageActivity.class).putExtra("image", "file://" + one.getPath())).setup().get();
        ImageView image = a.findViewById(R.id.img_normal);
        waitUntil(() -> a.findViewById(R.id.progress_layout).getVisibility() == View.GONE);
        // Records the fitted matrix so the zoom from the double tap shows up as a change in the
        // matrix.
        String fitted = image.getImageMatrix().toShortString();
        touch(image, 2, 10);
        assertNotEquals(fitted, image.getImageMatrix().toShortString());
        // The long press opens the save popup that saveFromPopup clicks.
        touch(image, 1, 700);
        saveFromPopup(R.id.tx_save);

        String two = png("two.png").getPath();
        ImagesActivity g = Robolectric.buildActivity(ImagesActivity.class, new Intent(app, ImagesActivity.class)
                .putExtra("imageStrings", new String[] { one.getPath(), two }).putExtra("position", 1)).setup().get();
        // The position extra of 1 makes the pager open on the second image.
        assertEquals(1, ((ViewPager) g.findViewById(R.id.pager)).getCurrentItem());
        // The page that is currently showing is the fragment whose user-visible hint is set.
        View shown = g.getSupportFragmentManager().getFragments().stream().filter(Fragment::getUserVisibleHint).findFirst().get().getView();
        waitUntil(() -> shown.findViewById(R.id.loading).getVisibility() == View.GONE);
        // The only toast so far is the one from the first save, so loading the gallery page raised
        // no error toast.
        assertEquals(1, ShadowToast.shownToastCount());
        touch(shown.findViewById(R.id.image), 1, 10);
        saveFromPopup(R.id.popup_action_button);

        ImagesActivity web = Robolectric.buildActivity(ImagesActivity.class, new Intent(app, ImagesActivity.class)
                .putExtra("imageStrings", new String[] { "https://img.example/three.png" })).setup().get();
        ImageView page = web.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.image);
        // The remote image is not fetched here; the assertion only checks that ImageLoader was
        // handed that address for the page's view.
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(page).startsWith("https://img.example/three.png"));
    }

    @Test
    public void signedOutTheStartScreenDoesNotOpenTheFeed()
    {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.entry_community).performClick();
        assertEquals("您未登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void communityFeedTakesCommentsAndLikes() throws Exception
    {
        CommunityMainActivity a = feed();
        // With the static list cleared, the adapter's 11 rows all come from the server.
        assertEquals(11, a.adapter.getCount());
        View button = a.listView.findViewById(R.id.community_row_comment);
        // The comment button's tag is the post its row shows, so the comment and the like can be
        // checked on that object afterwards.
        CommunityUser post = (CommunityUser) button.getTag();
        button.performClick();
        assertTrue(a.popupWindow.isShowing());
        // Item 1 of the popup closes it and shows the comment input; item 2 in the later step adds
        // a like.
        a.popupView.findViewById(R.id.community_main_popup_comment_item1).performClick();
        assertFalse(a.popupWindow.isShowing());
        assertEquals(View.VISIBLE, a.inputContainer.getVisibility());
        a.commentInput.setText("真好");
        a.findViewById(R.id.community_main_comment_button).performClick();
        // View.VISIBLE is 0 and GONE is 8, so the bitwise AND equals GONE only when both the input
        // and the overlay are GONE.
        assertEquals(View.GONE, a.inputContainer.getVisibility() & a.overlayView.getVisibility());
        button.performClick();
        a.popupView.findViewById(R.id.community_main_popup_comment_item2).performClick();
        assertFalse(a.popupWindow.isShowing());
        // A comment is stored as the user name, a colon and the text, so the newest comment is the
        // one just sent.
        assertEquals("测试员：真好", post.getComments().get(post.getComments().size() - 1));
        // A like appends a space and the user's name to the post's like names.
        assertTrue(post.getLikeNames().toString().endsWith(" 测试员"));
    }

    @Test
    public void publishFromAlbumAndOpenItsImage() throws Exception
    {
        CommunityMainActivity a = feed();
        a.findViewById(R.id.community_main_pick).performClick();
        choose(1);
        IntentForResult album = shadowOf(a).getNextStartedActivityForResult();
        // The album result is a file Uri for a freshly written PNG; the feed responds by starting
        // PublishActivity, which is built from that Intent.
        shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png("album.png"))));
        PublishActivity p = Robolectric.buildActivity(PublishActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // The form is reached by child index: child 0 is the text field and child 2 is the send
        // control.
        ViewGroup form = (ViewGroup) ((ViewGroup) p.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("新照片");
        form.getChildAt(2).performClick();
        // Publishing puts the new post at index 0 of the static list.
        assertEquals("新照片", CommunityMainActivity.communityUsers.get(0).getContent());
        idle(50);
        ((ViewGroup) a.listView.findViewById(R.id.community_row_images)).getChildAt(0).performClick();
        ImagesActivity g = Robolectric.buildActivity(ImagesActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        waitUntil(() -> g.findViewById(R.id.loading).getVisibility() == View.GONE);
        // A null latest toast means no toast was shown, so the gallery loaded the local file
        // without an error.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void headerBackgroundFromCameraIsCropped() throws Exception
    {
        // The provider is registered before the camera path starts, so its call is answered during
        // the click.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        CommunityMainActivity a = feed();
        a.findViewById(R.id.community_header_background).performClick();
        choose(0);
        IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        // The expected Uri is built by string concatenation on DownloadPaths.rootPath, not with
        // new File(parent, child).
        Uri background = Uri.fromFile(new File(DownloadPaths.rootPath + "bg_file.jpg"));
        assertEquals(background, camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The camera writes to EXTRA_OUTPUT, so the result carries no data Intent; the activity
        // then starts a crop on the same file.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
        IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(background, crop.intent.getData());
        // The crop reads the file and writes its output back to that same file.
        assertEquals(background, crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    }

    @Test
    public void emptyCommunityCommentIsNotSent() throws Exception
    {
        CommunityMainActivity a = feed();
        // The input is shown first; tapping a row's comment button then makes that row's post the
        // currentUser that the send button uses.
        a.showInput();
        a.listView.findViewById(R.id.community_row_comment).performClick();
        int before = a.currentUser.getComments().size();
        // Text made only of spaces counts as empty, so nothing is added and the input stays open.
        a.commentInput.setText("   ");
        a.findViewById(R.id.community_main_comment_button).performClick();
        assertEquals(before, a.currentUser.getComments().size());
        assertEquals(View.VISIBLE, a.inputContainer.getVisibility());
        // Tapping the overlay is what closes the input in this case.
        a.overlayView.performClick();
        assertEquals(View.GONE, a.inputContainer.getVisibility());
    }
}
