/*
 * Tests the video list screens against a MockWebServer whose base URL reaches the app only through
 * the feed.url system property. Each test queues JSON answers, builds NewVideoS or VideoWatch, and
 * waits until the grid has an adapter or a toast has appeared. It then checks the requested path,
 * the bound rows, and that a row click starts DisplayActivity with AdConfig's video fields set. A
 * stopped server, an HTTP 500, an object without array, or an empty array must all give the
 * NETWORK FAIL toast, and on VideoWatch they must also close the loading dialog. VideoWatch's
 * bottom tabs each load their own file, and a drag on the list moves the navigation bar down.
 */
package com.global.watchvideo.dailyearn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.global.watchvideo.dailyearn.Diamond.BottomNavigationBehavior;
import com.global.watchvideo.dailyearn.Diamond.DisplayActivity;
import com.global.watchvideo.dailyearn.PlaceCom.AdConfig;
import com.global.watchvideo.dailyearn.newEarn.Garv.Main;
import com.global.watchvideo.dailyearn.newEarn.Garv.NewVideoS;
import com.global.watchvideo.dailyearn.newEarn.Garv.VideoWatch;

import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoFeedTest {
    /**
     * Two rows in the shape the screens read: an array of objects with Image, Video and Name. The
     * tests look for row two's video and image, and for the row names.
     */
    private static final String FEED = "{\"array\":[{\"Image\":\"/none1.png\",\"Video\":\"http://v/1.mp4\",\"Name\":\"One\"},"
            + "{\"Image\":\"/none2.png\",\"Video\":\"http://v/2.mp4\",\"Name\":\"Two\"}]}";
    /**
     * Started in setUp for each test and shut down in tearDown.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        // Retrofit answers on the main looper only on its Android platform, chosen by the VM name.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        // Class.forName initializes the class, so its static platform choice is made now, while
        // the property reads Dalvik; the real name is put back right after.
        Class.forName("retrofit2.Platform");
        System.setProperty("java.vm.name", vm);
        server = new MockWebServer();
        server.start();
        // server.url("/") ends with a slash, so request paths start at the server root, as the
        // path assertions expect.
        System.setProperty("feed.url", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        // Cleared so that no later test is pointed at this server after it has shut down.
        System.clearProperty("feed.url");
        server.shutdown();
    }

    /**
     * Tries up to 200 times, idling the main looper and sleeping 50 ms between tries, about 10 s
     * in all, so results from network threads can be delivered. The final assertion fails the test
     * if the condition never became true.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            TestSupport.idle();
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }

    private static RecyclerView grid(Activity a, int id) throws Exception {
        RecyclerView rv = a.findViewById(id);
        // Waits for either outcome, an adapter set on success or a toast on failure, so the same
        // helper serves both success and failure tests.
        await(() -> rv.getAdapter() != null || ShadowToast.getTextOfLatestToast() != null);
        TestSupport.idle();
        return rv;
    }

    /** The list is told its data changed and lays out again, rebinding its rows. */
    private static void refresh(RecyclerView rv) {
        rv.getAdapter().notifyDataSetChanged();
        // Measures and lays out at the list's current size, so rows are created and bound without
        // a real frame; getChildAt returns rows only after this.
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
    }

    @Test
    public void newVideosGridOpensPlayer() throws Exception {
        server.enqueue(new MockResponse().setBody(FEED));
        NewVideoS a = Robolectric.buildActivity(NewVideoS.class).setup().get();
        RecyclerView rv = grid(a, R.id.loveR);
        // The spaces in the folder and file names reach the server percent-encoded as %20.
        assertEquals("/Hindi%20Video/Hindi%20All%20Video.json", server.takeRequest().getPath());
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals(2, rv.getAdapter().getItemCount());
        refresh(rv);
        // Child 1 is the second row. Its click must put that row's video and image into AdConfig
        // and start DisplayActivity, an intent recorded on the application rather than on the
        // activity.
        rv.getChildAt(1).performClick();
        Intent next = shadowOf(a.getApplication()).getNextStartedActivity();
        assertEquals(DisplayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://v/2.mp4", AdConfig.videoUrl);
        assertEquals("/none2.png", AdConfig.thumbnailUrl);
    }

    @Test
    public void newVideosRequestFailureShowsNetworkFail() throws Exception {
        // Stopping the server before the request makes the call fail to connect, which must still
        // show the failure toast.
        server.shutdown();
        grid(Robolectric.buildActivity(NewVideoS.class).setup().get(), R.id.loveR);
        assertEquals("NETWORK FAIL", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categoriesLoadTheirOwnFiles() throws Exception {
        VideoWatch a = Robolectric.buildActivity(VideoWatch.class).setup().get();
        // Answers are queued only after the activity is built. MockWebServer's default queue holds
        // the first request until an answer is queued, so the loading dialog is still showing
        // here.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        for (int i = 0; i < 4; i++) server.enqueue(new MockResponse().setBody(FEED));
        BottomNavigationView nav = a.findViewById(R.id.navigation);
        assertEquals("Hindi Video", nav.getMenu().getItem(0).getTitle());
        assertTrue(((CoordinatorLayout.LayoutParams) nav.getLayoutParams()).getBehavior() instanceof BottomNavigationBehavior);
        // Entry 0 is never clicked: the first tab's file is loaded on start, so only the other
        // three tabs are tapped.
        int[] tabs = {0, R.id.navigation_profile, R.id.navigation_cart, R.id.navigation_gifts};
        String[] files = {"Hindi%20Video/Hindi%20FullScreen%20Video.json", "Bhojpuri%20Video/Bhojpuri%20Full%20Screen%20Video.json",
                "Gujarati%20Video/Gujarati%20Attitude%20Video.json", "English%20Video/English%20FullScreen%20Video.json"};
        // Titles are compared exactly as the screen spells them.
        String[] titles = {"Hindi Video", "Kannad Video", "Gujrati Video", "Engilsh Video"};
        for (int i = 0; i < 4; i++) {
            if (i > 0) {
                a.findViewById(tabs[i]).performClick();
                TestSupport.idle();
            }
            RecyclerView rv = grid(a, R.id.KannadR);
            assertEquals("/" + files[i], server.takeRequest().getPath());
            assertEquals(titles[i], ((TextView) a.findViewById(R.id.catName)).getText());
            // Each finished load must have closed the loading dialog.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            refresh(rv);
            // The second row's kplay text is its Name from the feed, Two.
            assertEquals("Two", ((TextView) rv.getChildAt(1).findViewById(R.id.kplay)).getText());
        }
        RecyclerView rv = a.findViewById(R.id.KannadR);
        long t = SystemClock.uptimeMillis();
        // Action 0 is a down at y = 300, 2 is a move to y = 100, and 1 is the up: a 200-pixel
        // upward drag. It must push the navigation bar down, so translationY becomes greater than
        // 0.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, 0, 100, 300, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, 2, 100, 100, 0));
        assertTrue(nav.getTranslationY() > 0);
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, 1, 100, 100, 0));
        rv.getChildAt(0).performClick();
        assertEquals(DisplayActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("http://v/1.mp4", AdConfig.videoUrl);
        assertEquals("One", AdConfig.videoTitle);
        // Back must start Main and finish this screen.
        a.onBackPressed();
        assertEquals(Main.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void badOrEmptyFeedShowsNetworkFail() throws Exception {
        // null means an HTTP 500; then an object without array, then an empty array. All three
        // must give the same toast.
        String[] answers = {null, "{}", "{\"array\":[]}"};
        for (String body : answers) {
            // Reset so that a toast left over from the previous case cannot satisfy the wait in
            // grid.
            ShadowToast.reset();
            server.enqueue(body == null ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(body));
            NewVideoS a = Robolectric.buildActivity(NewVideoS.class).setup().get();
            grid(a, R.id.loveR);
            // The body is the assertion message, so a failure names the case that broke.
            assertEquals(body, "NETWORK FAIL", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void categoryFailuresCloseTheLoadingDialog() throws Exception {
        int[] tabs = {R.id.navigation_shop, R.id.navigation_profile, R.id.navigation_cart, R.id.navigation_gifts};
        VideoWatch a = null;
        // i % 4 picks the tab for each pass. At i = 0 the activity is built instead of clicked,
        // which loads the first tab, so tabs[0] is first tapped at i = 4, once the server is down.
        for (int i = 0; i < 8; i++) {
            // An empty answer on each tab, then no server at all.
            if (i < 4) server.enqueue(new MockResponse().setBody("{}"));
            if (i == 4) server.shutdown();
            ShadowToast.reset();
            if (i == 0) a = Robolectric.buildActivity(VideoWatch.class).setup().get();
            else a.findViewById(tabs[i % 4]).performClick();
            // Taken straight after the tap, so it is the dialog for this load; it must be closed
            // once the failure toast has shown.
            Dialog loading = ShadowDialog.getLatestDialog();
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            TestSupport.idle();
            assertEquals("NETWORK FAIL", ShadowToast.getTextOfLatestToast());
            assertFalse(loading.isShowing());
        }
    }
}
