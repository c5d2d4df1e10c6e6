/*
 * Drives the preview part of the app end to end under Robolectric, against the stub server that
 * the base class restarts before each test. Most tests enter through root(), which chains
 * loader(), the splash screen and the root activity. They then tap rows, menu items and dialogs,
 * and check the shown text, the intents started, Room's rows and the requests the server recorded.
 * The helpers share no fields. They work on the activity passed in and on Robolectric's static
 * dialog, toast and started-activity records, and most find the current screen as the fragment in
 * rl_container. admin() changes what the server answers on the next refresh, so a test posts it
 * before tapping refresh.
 */
package com.garrero.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrero.R;
import com.garrero.actionEvents.AppDetailActivity;
import com.garrero.actionEvents.CustomCameraActivity;
import com.garrero.actionEvents.SearchActivity;
import com.garrero.actionEvents.home.HomeActivity;
import com.garrero.actionEvents.preview.PhotoGalleryFullScreenPage;
import com.garrero.actionEvents.preview.PreviewAppRootActivity;
import com.garrero.actionEvents.preview.PreviewAppRootActivity_Tablet;
import com.garrero.actionEvents.preview.PreviewLoadingAnimation;
import com.garrero.actionEvents.preview.VideoFullScreenPage;
import com.garrero.actionEvents.preview.CustomCamera.CapturePreview;
import com.garrero.actionEvents.preview.previewFragment.PreviewAppRootFragment;
import com.garrero.database.AppDatabase;
import com.garrero.database.DatabaseClient;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Every wait goes through waitFor, which idles the main looper between checks. The conditions are
 * therefore written to be run again and again, and a NullPointerException or
 * IndexOutOfBoundsException in them just means the screen is not there yet.
 */
public class PreviewJobsTest extends JobTest {

    /**
     * The port comes from the stub.port system property, with a default.
     * leaveBeforeTheRequestFails reads the same property, so its silent socket takes the very port
     * these URLs point at.
     */
    private static final String BASE = "http://127.0.0.1:" + Integer.getInteger("stub.port", 8765) + "/";

    /**
     * Reads only the activity's own window, not dialogs. Each visible TextView adds its text
     * followed by a newline, so an expected string ending in a newline matches a text that ends
     * there.
     */
    private static String shown(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Enters the preview code in SearchActivity and waits until the loader offers the app. */
    private static PreviewLoadingAnimation loader() throws Exception {
        // A new HomeActivity is built and set up for each call, so any test can start from the
        // home screen after the base class's reset.
        HomeActivity home = home();
        // The search menu item only records a started intent; next() builds that SearchActivity
        // from it.
        shadowOf(home).clickMenuItem(R.id.search);
        SearchActivity search = next(home);
        ((EditText) search.findViewById(R.id.edt_previewCode)).setText("123-456-789");
        search.findViewById(R.id.btn_Search).performClick();
        // The search answers asynchronously. peek waits without taking the intent, which leaves it
        // for next() on the following line.
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        PreviewLoadingAnimation loader = next(search);
        // The loader marks the end of its download with the tag "Done" on tv_progress. Waiting on
        // the tag, not the text, keeps this independent of the label that p1 checks.
        waitFor(() -> "Done".equals(loader.findViewById(R.id.tv_progress).getTag()));
        return loader;
    }

    /** From the loader through the splash to the root screen with its main menu; the user grants what it asks. */
    private static <T extends Activity> T root() throws Exception {
        // Granted before the loader runs, so the root screen's permission checks pass and no
        // request activity blocks the flow. Tests that need a refusal deny afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission.CAMERA, permission.ACCESS_FINE_LOCATION,
                permission.ACCESS_COARSE_LOCATION, permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE);
        PreviewLoadingAnimation loader = loader();
        // Tapping the progress label is what starts the splash screen.
        loader.findViewById(R.id.tv_progress).performClick();
        Activity splash = next(loader);
        ImageView image = splash.findViewById(R.id.imageView);
        waitFor(() -> image.getDrawable() != null);
        // Advances the main looper's clock by two seconds, so delayed work the splash has posted
        // runs before next() reads the activity it starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // T is chosen by the caller's assignment, phone or tablet class. The unchecked cast means
        // a mismatch fails there with a ClassCastException.
        T root = next(splash);
        RecyclerView menu = root.findViewById(R.id.recyclerView_contenet);
        // Eleven is the main-menu size, the same count p1 reads from Room.
        waitFor(() -> menu.getAdapter().getItemCount() == 11);
        return root;
    }

    /** The row of a list that shows the text, scrolled into view once the list is filled. */
    private static View row(RecyclerView list, String text) throws Exception {
        // A one-element array, because the lambda below may only capture effectively final locals.
        View[] found = new View[1];
        waitFor(() -> {
            // The loop starts again from position 0 on each waitFor round and stops at the first
            // row that matches.
            for (int i = 0; i < list.getAdapter().getItemCount() && found[0] == null; i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                // A holder that has not been laid out yet gives null here. The resulting
                // NullPointerException makes waitFor try again instead of failing the test.
                View row = list.findViewHolderForAdapterPosition(i).itemView;
                found[0] = texts(row).contains(text) ? row : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps a row of the screen's list, passing over activities started before (permission requests). */
    private static void tap(Activity root, String rowText, int target) throws Exception {
        // getNextStartedActivity removes each intent it returns, so this empty loop drains the
        // queue. A later started() or opened() then sees only the intent this tap causes.
        while (shadowOf(root).getNextStartedActivity() != null) {
        }
        // The list is looked up in the current fragment, because rows in different screens live in
        // rv_images or recyclerView_contenet. A target of 0 clicks the whole row; otherwise the
        // child with that id is clicked.
        View row = row(screen(root).getView().findViewById(list(root)), rowText);
        (target == 0 ? row : row.findViewById(target)).performClick();
    }

    /** Taps a row and waits until the screen shows the text. */
    private static void open(Activity root, String rowText, int target, String expected) throws Exception {
        // open() suits taps that change the screen. Taps that only start another activity use
        // tap() and then started() or opened().
        tap(root, rowText, target);
        waitFor(() -> shown(root).contains(expected));
    }

    /** Opens the side menu, as the toolbar's menu icon does. */
    private static RecyclerView drawer(Activity root) {
        ((DrawerLayout) root.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        // Opens the drawer without animation, then idles so the drawer's list is laid out before
        // callers count or search its rows.
        shadowOf(Looper.getMainLooper()).idle();
        return root.findViewById(R.id.rv_view_inside_nav);
    }

    private static int list(Activity root) {
        // rv_images is checked first. A screen with neither id returns recyclerView_contenet, and
        // row() then fails on a null view.
        return screen(root).getView().findViewById(R.id.rv_images) != null ? R.id.rv_images : R.id.recyclerView_contenet;
    }

    private static Fragment screen(Activity root) {
        // After back() pops the fragment stack, this returns the previous screen. p8 compares
        // fragments by identity to rely on that.
        return root.getFragmentManager().findFragmentById(R.id.rl_container);
    }

    private static String header(Activity root) {
        // The header is the activity's title bar, shared by all screens, so it changes with each
        // opened screen.
        return ((TextView) root.findViewById(R.id.tv_header)).getText().toString();
    }

    private static String loaded(Activity root, int webView) {
        // webView and webview are separate ids that differ only in case, and tests pass whichever
        // one the current screen holds. The URL is the last one the shadow saw loaded.
        return shadowOf((WebView) screen(root).getView().findViewById(webView)).getLastLoadedUrl();
    }

    /** Waits for the activity that the screen starts. */
    private static Intent started(Activity root) throws Exception {
        // Peek first so the wait takes nothing, then take the intent so the next call sees the one
        // after it.
        waitFor(() -> shadowOf(root).peekNextStartedActivity() != null);
        return shadowOf(root).getNextStartedActivity();
    }

    /**
     * Like started(), but builds and sets up the started activity through next().
     */
    private static <T extends Activity> T opened(Activity root) throws Exception {
        waitFor(() -> shadowOf(root).peekNextStartedActivity() != null);
        return next(root);
    }

    private static boolean dialogShows(String text) {
        // Before any dialog exists, getLatestDialog is null. The NullPointerException this throws
        // inside waitFor counts as not yet.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text);
    }

    /** Runs a query off the main thread, as Room requires. */
    private static <T> T db(Callable<T> query) throws Exception {
        // Room refuses queries on the main thread. The caller blocks in get(), and a query failure
        // comes back wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(query).get();
    }

    private static void admin(String body) throws Exception {
        // Posts to the stub's admin endpoint, which changes what later app requests receive.
        HttpURLConnection post = (HttpURLConnection) new URL(BASE + "Admin/UpdatePreview").openConnection();
        post.setDoOutput(true);
        // body is a list of JSON members without braces. For example, "\"Data\":true" sends
        // {"ApplicationId":101,"Data":true}.
        post.getOutputStream().write(("{\"ApplicationId\":101," + body + "}").getBytes("UTF-8"));
        // getResponseCode sends the request and waits for it, so the change is in place before the
        // test taps refresh.
        assertEquals(200, post.getResponseCode());
    }

    @Test
    public void p1DownloadsTheAppOnceThenOpensItFromRoom() throws Exception {
        // The first open downloads the app over the network and stores it.
        PreviewLoadingAnimation loader = loader();
        assertEquals("View app now", ((TextView) loader.findViewById(R.id.tv_progress)).getText().toString());
        assertTrue(shown(loader).contains("Northfield News"));
        AppDatabase room = DatabaseClient.getInstance(loader).getAppDatabase();
        // Storing may still be running after the loader shows Done, so the test waits for the map
        // template row before counting.
        waitFor(() -> db(() -> room.previewDataAndTemplateDao().getTemplatId("map", "101")) != null);
        assertEquals(11, (int) db(() -> room.mainMenuDao().getAll("101", "App_Root").size()));
        assertEquals(5, (int) db(() -> room.socialMediaDao().getSocialMedia("101", "App_Root").size()));
        assertTrue(db(() -> room.previewResourceDao().getImageData("logo.png", "101")) != null);

        // The second open goes the way a user returns: home list, the app's detail page, then its
        // preview button.
        HomeActivity home = home();
        row(home.findViewById(R.id.rv_liveApps), "Northfield News").findViewById(R.id.ll_upper).performClick();
        AppDetailActivity detail = opened(home);
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_teachersInfo)).length() > 0);
        detail.findViewById(R.id.btn_llPreview).performClick();
        PreviewLoadingAnimation again = opened(detail);
        waitFor(() -> "Done".equals(again.findViewById(R.id.tv_progress).getTag()));
        // Each endpoint is recorded once across both opens, so the second open read the app from
        // Room and did not fetch it again.
        assertEquals(1, StubServer.get().received("/API/AppData").size());
        assertEquals(1, StubServer.get().received("/API/Resource").size());
        assertEquals(1, StubServer.get().received("/API/UpdateCheck").size());
    }

    @Test
    public void p2SplashThenRootShellOnAPhone() throws Exception {
        // The default qualifiers give a phone, so root() ends in PreviewAppRootActivity.
        PreviewAppRootActivity root = root();
        assertEquals("Northfield News", header(root));
        assertEquals(Color.WHITE, ((TextView) root.findViewById(R.id.tv_header)).getCurrentTextColor());
        assertEquals(Color.parseColor("#1565C0"), ((ColorDrawable) root.findViewById(R.id.htab_toolbar).getBackground()).getColor());
        assertTrue(((ImageView) root.findViewById(R.id.iv_logo)).getDrawable() != null);
        // drawer() is called twice; the second call reopens the already open drawer and reads its
        // texts.
        assertEquals(5, drawer(root).getAdapter().getItemCount());
        assertTrue(texts(drawer(root)).contains("About this app"));
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void p2RootShellOnATablet() throws Exception {
        // With sw600dp-land, the splash starts the tablet root activity instead, and the same
        // header and toolbar colour are expected.
        PreviewAppRootActivity_Tablet root = root();
        assertEquals("Northfield News", header(root));
        assertEquals(Color.parseColor("#1565C0"), ((ColorDrawable) root.findViewById(R.id.htab_toolbar).getBackground()).getColor());
        assertEquals(5, ((RecyclerView) root.findViewById(R.id.rv_view_inside_nav)).getAdapter().getItemCount());
    }

    @Test
    public void p3RefreshShowsTheServersNewData() throws Exception {
        PreviewAppRootActivity root = root();
        RecyclerView menu = root.findViewById(R.id.recyclerView_contenet);
        // From here the server reports changed data, so the first refresh must redraw the menu
        // with the new row text.
        admin("\"Data\":true");
        shadowOf(root).clickMenuItem(R.id.refresh);
        waitFor(() -> texts(menu).contains("News (update 1)"));
        // Nothing changes between the two refreshes, so the second must end in the no-update
        // toast.
        shadowOf(root).clickMenuItem(R.id.refresh);
        waitFor(() -> "No update found.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void p3RefreshTappedWhileAPeriodicCheckIsAnswered() throws Exception {
        PreviewAppRootActivity root = root();
        // Waits for the root's first periodic update check to reach the server.
        waitFor(() -> StubServer.get().received("/API/UpdateCheck").size() == 1);
        // Ten short sleeps, each followed by an idle, let that first check's answer reach the main
        // thread and be handled.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Calls the check directly, as its timer would.
        root.checkForAppExistance(); // the next periodic check
        // Runs one main-thread task at a time, sleeping when none is queued, and stops as soon as
        // the server records the second check. This keeps the check's answer from being handled
        // yet.
        while (StubServer.get().received("/API/UpdateCheck").size() == 1) { // one task at a time, so its answer isn't run
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(1);
            else shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Gives that no-update answer time to arrive and wait in the main queue. The refresh below
        // then has to show the new data even though this stale answer is handled alongside it.
        Thread.sleep(300); // its answer, no update, waits for the main thread
        admin("\"Data\":true");
        shadowOf(root).clickMenuItem(R.id.refresh);
        waitFor(() -> texts(root.findViewById(R.id.recyclerView_contenet)).contains("News (update 1)"));
    }

    @Test
    public void p3RefreshWithAScreenThatHasNoTemplateYetClosesItsProgress() throws Exception {
        PreviewAppRootActivity root = root();
        // The change adds a screen, with the id draft, that has no template, so building it after
        // the refresh fails.
        admin("\"Resources\":true,\"Screen\":{\"ScreenId\":\"draft\"}");
        shadowOf(root).clickMenuItem(R.id.refresh);
        // The second AppData request is the refresh's. The first was the initial download.
        waitFor(() -> StubServer.get().received("/API/AppData").size() == 2);
        waitFor(() -> root.getString(R.string.ErrorMessage).equals(ShadowToast.getTextOfLatestToast()));
        // Besides the error toast, the progress dialog the refresh opened must be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void p4ExitsBackToTheStoreHome() throws Exception {
        PreviewAppRootActivity root = root();
        shadowOf(root).clickMenuItem(R.id.garrero_home);
        // The home menu item asks for confirmation. OK finishes the preview and starts
        // HomeActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogOk).performClick();
        assertTrue(root.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(root).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void p5MainMenuLayoutsAndTap() throws Exception {
        PreviewAppRootActivity root = root();
        RecyclerView menu = root.findViewById(R.id.recyclerView_contenet);
        // Without a LayoutViewId the menu is a vertical list.
        assertEquals(LinearLayoutManager.class, menu.getLayoutManager().getClass());
        // LayoutViewId, rows of the horizontal grid, orientation of a cell (2 square, 3 rectangle, 4 grid)
        for (int[] form : new int[][] {{2, 3, LinearLayout.VERTICAL}, {3, 3, LinearLayout.HORIZONTAL}, {4, 2, LinearLayout.VERTICAL}}) {
            admin("\"LayoutViewId\":\"" + form[0] + "\"");
            shadowOf(root).clickMenuItem(R.id.refresh);
            // The wait also checks cell orientation at position 0, so it holds only after the
            // refreshed adapter has bound its first cell.
            waitFor(() -> menu.getLayoutManager() instanceof GridLayoutManager
                    && ((GridLayoutManager) menu.getLayoutManager()).getSpanCount() == form[1]
                    && ((GridLayoutManager) menu.getLayoutManager()).getOrientation() == GridLayoutManager.HORIZONTAL
                    && ((LinearLayout) menu.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cell_ll)).getOrientation() == form[2]);
        }
        // Menu cells still open their screens after the layout changes.
        open(root, "More", R.id.cell_ll, "School website");
        assertEquals("More", header(root));
    }

    @Test
    public void p6SharesTheAppAndOpensItsSocialPages() throws Exception {
        PreviewAppRootActivity root = root();
        View share = root.findViewById(R.id.share);
        share.performClick();
        // The share dialog's copy-URL row puts the app's web link on the clipboard.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_copyUrl).performClick();
        ClipboardManager clipboard = (ClipboardManager) root.getSystemService(Context.CLIPBOARD_SERVICE);
        // The expected link is the stub's static website page, with the app's tag as the fragment.
        assertEquals(BASE + "static/website.html#northfieldnews", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The test expects the social share buttons on the root screen to stay hidden at this
        // point.
        share.performClick();
        assertFalse(root.findViewById(R.id.share_facebook).isShown());
        share.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_gmail).performClick();
        assertTrue(started(root).getStringExtra(Intent.EXTRA_TEXT).contains(BASE + "static/website.html"));
        // Waits for two activity records on the server, posted during the share actions above.
        waitFor(() -> StubServer.get().received("/API/AppActivity/AddActivity").size() == 2);

        // At this point both social buttons are expected to be visible.
        assertTrue(root.findViewById(R.id.share_facebook).isShown() && root.findViewById(R.id.share_email).isShown());
        root.findViewById(R.id.share_facebook).performClick();
        // The social buttons open an in-app web screen, read through the webview id, whose header
        // names the service.
        waitFor(() -> (BASE + "static/facebook.html").equals(loaded(root, R.id.webview)));
        assertEquals("Facebook", header(root));
        // Pops the web screen off the fragment stack. Finding the News row confirms the main menu
        // is back before share is tapped again.
        back(root);
        row(root.findViewById(R.id.recyclerView_contenet), "News");
        root.findViewById(R.id.share).performClick();
        root.findViewById(R.id.share_twitter).performClick();
        // The next social button shows the tag's feed as text, and its header carries the tag.
        waitFor(() -> shown(root).contains("Tweets matching #northfieldnews"));
        assertEquals("Twitter (#northfieldnews)", header(root));
    }

    @Test
    public void p7ListHtmlAndWebTemplates() throws Exception {
        PreviewAppRootActivity root = root();
        // More is a list screen, and its rows lead to the screens below.
        open(root, "More", R.id.cell_ll, "About the school");
        open(root, "Notices", R.id.cell_ll, "Read the welcome page");
        // The Notices screen has its own embedded page, in the webView id, next to its list.
        assertEquals(BASE + "static/handbook.html", loaded(root, R.id.webView));
        // Tapping the row's textView, not the cell, opens the linked welcome page full screen in
        // the webview id.
        open(root, "Read the welcome page", R.id.textView, "Welcome");
        waitFor(() -> (BASE + "static/welcome.html").equals(loaded(root, R.id.webview)));
        // Two backs leave the welcome page and the Notices list, back to More.
        back(root);
        back(root);
        open(root, "About the school", R.id.cell_ll, "Northfield High School");
        assertEquals(BASE + "static/welcome.html", loaded(root, R.id.webView));
        back(root);
        // The website row starts an outside activity with the page URL as data, and the screen
        // does not change, so this is tap() and not open().
        tap(root, "School website", R.id.cell_ll);
        assertEquals(BASE + "static/website.html", started(root).getDataString());
        back(root);
        open(root, "Handbook", R.id.cell_ll, "Handbook");
        waitFor(() -> (BASE + "static/handbook.html").equals(loaded(root, R.id.webview)));
    }

    @Test
    public void p7GalleriesAndTheirFullScreenPages() throws Exception {
        PreviewAppRootActivity root = root();
        open(root, "Videos", R.id.cell_ll, "The school choir");
        // A target of 0 taps the gallery row itself, which starts a full-screen page.
        tap(root, "The school choir", 0);
        VideoFullScreenPage video = opened(root);
        // The video page's player view is read as a TextView and holds the video id.
        assertEquals("stubvideo02", ((TextView) video.findViewById(R.id.youtube_view)).getText().toString());
        back(root);
        open(root, "Photos", R.id.cell_ll, "Art week");
        tap(root, "Art week", 0);
        PhotoGalleryFullScreenPage photo = opened(root);
        ViewPager pager = photo.findViewById(android.R.id.list);
        // Two photos, and the pager opens at index 1, the second of them.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(shown(photo).contains("Paintings in the hall"));
    }

    @Test
    public void p7MapContactFormAndMail() throws Exception {
        PreviewAppRootActivity root = root();
        // The trailing newline limits the match to a visible text that ends in Find us.
        open(root, "Find us", R.id.cell_ll, "Find us\n");
        waitFor(() -> texts(screen(root).getView().findViewById(R.id.mapView)).contains("Find us"));
        // The map screen's root background is plain white.
        assertEquals(Color.WHITE, ((ColorDrawable) screen(root).getView().getBackground()).getColor());
        back(root);
        open(root, "Contact form", R.id.cell_ll, "Send to the head");
        View form = screen(root).getView();
        // The mail button is found by its view tag, not an id. The stub accepts this mail and
        // refuses the head's mail below.
        form.findViewWithTag("mail").performClick();
        waitFor(() -> dialogShows("Thank you, your message was sent."));
        // The recipient was taken from the form's data and sent in the Email request body.
        assertEquals("office@northfield.example", StubServer.get().received("/API/Email").get(0).get("To").getAsString());
        form.findViewWithTag("headmail").performClick();
        waitFor(() -> dialogShows("Your message to the head could not be sent."));
        back(root);
        // The mail row starts a SENDTO intent with recipient and subject filled in, and the screen
        // does not change.
        tap(root, "Email the school", R.id.cell_ll);
        Intent mail = started(root);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("office@northfield.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Question from the app", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void p7EventsAndNewsWithTheirDetailPages() throws Exception {
        PreviewAppRootActivity root = root();
        open(root, "Events", R.id.cell_ll, "Parents' evening");
        // the template's root shows its background image, bg.png
        waitFor(() -> ((BitmapDrawable) screen(root).getView().getBackground()).getBitmap().getPixel(0, 0) == Color.parseColor("#ECEFF1"));
        // The row's plus button starts a calendar insert filled from that event.
        tap(root, "Open day", R.id.imbtn_plus);
        Intent insert = started(root);
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("Open day", insert.getStringExtra(CalendarContract.Events.TITLE));
        open(root, "Sports day", R.id.cell_ll, "Races and games for every class.");
        // The detail page's own calendar button fills in the location as well.
        root.findViewById(R.id.addToCalendar).performClick();
        insert = started(root);
        assertEquals("Sports field", insert.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
        // Two backs leave the detail page and the Events list.
        back(root);
        back(root);
        open(root, "News", R.id.cell_ll, "Science fair winners");
        // each item opens with its own description and link
        for (String[] item : new String[][] {{"New library opens", "The new library opens on Monday.", "welcome"},
                {"Sports day results", "Class 8B won the relay race.", "handbook"},
                {"Science fair winners", "Three projects go on to the regional final.", "website"}}) {
            // Tapping each row's mainParent opens its detail page. The wait checks the page's link
            // text, built from the third field of the item.
            tap(root, item[0], R.id.mainParent);
            waitFor(() -> ((TextView) screen(root).getView().findViewById(R.id.url)).getText().toString().equals(BASE + "static/" + item[2] + ".html"));
            assertTrue(texts(screen(root).getView()).contains(item[1]));
            back(root);
        }
    }

    @Test
    public void p7SideMenuScreensCameraAndHome() throws Exception {
        PreviewAppRootActivity root = root();
        row(drawer(root), "About this app").performClick();
        waitFor(() -> shown(root).contains("Anna Berg"));
        // The About screen shows maker, organisation and the maker's app count as consecutive
        // texts, in this order.
        assertTrue(shown(root).contains("Northfield News\nMade by\nAnna Berg\nOrganization\nNorthfield High School\nApps by this maker\n1"));
        assertEquals("App Info", header(root));
        row(drawer(root), "Home").performClick();
        // Home in the side menu must bring back the root fragment and its menu, not just a header.
        waitFor(() -> screen(root) instanceof PreviewAppRootFragment && shown(root).contains("Photos"));
        fillContactTheStore(root);
        root.findViewById(R.id.btn_Submit).performClick();
        waitFor(() -> "Thank you, we will contact you soon.".equals(ShadowToast.getTextOfLatestToast()));
        // The form's name field is sent in the contact request's body.
        assertEquals("Ann Lee", StubServer.get().received("/API/ZohoCRMApi").get(0).get("Name").getAsString());
        back(root);
        tap(root, "Photo booth", R.id.cell_ll);
        CustomCameraActivity camera = opened(root);
        // The camera's SurfaceView is the first child of the layout's root view.
        SurfaceView surface = (SurfaceView) ((ViewGroup) ((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            // Robolectric never creates a surface by itself, so each registered callback is told
            // about it directly. The camera then starts its preview.
            callback.surfaceCreated(surface.getHolder()); // the camera's surface appears
        }
        waitFor(() -> ((ImageView) camera.findViewById(R.id.profile_img)).getDrawable() != null);
        camera.findViewById(R.id.camera_img2).performClick();
        waitFor(() -> "Captured image has been saved.".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one PNG must be in external storage, the picture just saved.
        assertEquals(1, Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".png")).length);
    }

    @Test
    public void p8EventsKeepTheirDateStripsAfterASearch() throws Exception {
        PreviewAppRootActivity root = root();
        open(root, "Events", R.id.cell_ll, "Parents' evening");
        RecyclerView list = screen(root).getView().findViewById(R.id.recyclerView_contenet);
        SearchView search = screen(root).getView().findViewById(R.id.search);
        // Filtering to one event and clearing again rebuilds the rows. The date strip must still
        // show on Open day afterwards.
        search.setQuery("Open day", false);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        search.setQuery("", false);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(row(list, "Open day").findViewById(R.id.tv_dateAndDayStrip).isShown());
    }

    @Test
    public void p8NoticesAndHeadersWithPlainRowsAndBareHexColours() throws Exception {
        PreviewAppRootActivity root = root();
        open(root, "More", R.id.cell_ll, "About the school");
        open(root, "Notices", R.id.cell_ll, "Read the welcome page");
        RecyclerView list = screen(root).getView().findViewById(R.id.recyclerView_contenet);
        // Office hours is a plain row: text only, with nothing to open.
        assertTrue(texts(row(list, "Office hours are 8 to 4")).contains("Office hours are 8 to 4"));
        // Meet the teachers opens from its row's textView.
        open(root, "Meet the teachers", R.id.textView, "Ms Clark teaches art");
        back(root);
        // Looked up again after back(), because the fragment's view may have been rebuilt.
        RecyclerView notices = screen(root).getView().findViewById(R.id.recyclerView_contenet);
        // the row with an action is recycled for the plain row, as scrolling does
        RecyclerView.ViewHolder holder = notices.getChildViewHolder(row(notices, "Read the welcome page"));
        // Binding the holder to position 2 shows the plain row, as the next assertion confirms.
        // The back icon and click listener left from the action row must go.
        notices.getAdapter().bindViewHolder(holder, 2);
        assertTrue(texts(holder.itemView).contains("Office hours are 8 to 4"));
        assertFalse(holder.itemView.findViewById(R.id.back_icon).isShown());
        assertFalse(holder.itemView.findViewById(R.id.textView).hasOnClickListeners());
    }

    /**
     * Starts a request on a server that takes it and never answers, leaves the screen while the
     * progress dialog shows, then drops the connection, as a lost network does.
     */
    private static void leaveBeforeTheRequestFails(Callable<?> start, Callable<?> leave) throws Exception {
        // The stub is stopped and not restarted, so later requests in the same test meet this
        // silent socket or nothing.
        StubServer.stop();
        Dialog progress;
        // The socket is bound but never accepts, so connections wait in its backlog of 50 and get
        // no answer. Closing it when the try block ends drops them, as a lost network would.
        try (ServerSocket silent = new ServerSocket(Integer.getInteger("stub.port", 8765), 50, InetAddress.getByName("127.0.0.1"))) {
            start.call();
            // The request counts as started only once its progress dialog shows.
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
            progress = ShadowDialog.getLatestDialog();
            // The screen is left while the request still hangs, so its failure arrives after the
            // screen is gone.
            leave.call();
        }
        // The dialog must close even though the screen that opened it is gone.
        waitFor(() -> !progress.isShowing());
    }

    /** Opens Contact the store from the side menu and fills in its form. */
    private static void fillContactTheStore(Activity root) throws Exception {
        row(drawer(root), "Contact the store").performClick();
        // The form is in the activity's view tree, and the wait ends once its submit button
        // exists.
        waitFor(() -> root.findViewById(R.id.btn_Submit) != null);
        ((EditText) root.findViewById(R.id.edt_input_name)).setText("Ann Lee");
        ((EditText) root.findViewById(R.id.edt_input_email)).setText("ann@example.org");
        ((EditText) root.findViewById(R.id.edt_input_school)).setText("Northfield High School");
        ((EditText) root.findViewById(R.id.edt_input_position)).setText("Teacher");
    }

    @Test
    public void p8ScreensLeftBeforeTheirRequestFails() throws Exception {
        PreviewAppRootActivity root = root();
        // Each step starts a screen's request and leaves with back(): About, Events, News, the
        // contact form's mail and the store's contact form.
        leaveBeforeTheRequestFails(() -> row(drawer(root), "About this app").performClick(), () -> { back(root); return null; });
        leaveBeforeTheRequestFails(() -> { tap(root, "Events", R.id.cell_ll); return null; }, () -> { back(root); return null; });
        leaveBeforeTheRequestFails(() -> { tap(root, "News", R.id.cell_ll); return null; }, () -> { back(root); return null; });
        // The contact form is opened while the stub server is stopped. Reaching Send to the head
        // means the form shows without an answer from it.
        open(root, "Contact form", R.id.cell_ll, "Send to the head");
        leaveBeforeTheRequestFails(() -> screen(root).getView().findViewWithTag("mail").performClick(), () -> { back(root); return null; });
        fillContactTheStore(root);
        leaveBeforeTheRequestFails(() -> root.findViewById(R.id.btn_Submit).performClick(), () -> { back(root); return null; });
        // After every failure arrives late, the root menu is the screen shown.
        assertTrue(screen(root) instanceof PreviewAppRootFragment);
    }

    @Test
    public void p8ScreensLeftBeforeTheirStoredDataIsRead() throws Exception {
        PreviewAppRootActivity root = root();
        // the database answers only when the test lets it
        PausedExecutorService storage = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(storage);
        Fragment home = screen(root);
        for (String name : new String[] {"Photos", "Contact form", "News", "Welcome", "Find us"}) {
            tap(root, name, R.id.cell_ll);
            // Stored-data tasks run each round until the tapped screen replaces home.
            waitFor(() -> {
                if (screen(root) != home) return true;
                storage.runAll();
                return false;
            });
            // Back is pressed before the screen's remaining reads have run.
            back(root);
            // The loop alternates idling and running queued tasks until none are left. Reads that
            // finish after the screen is gone must neither crash nor change the screen.
            do {
                shadowOf(Looper.getMainLooper()).idle();
            } while (storage.runAll() > 0);
            assertTrue(screen(root) == home);
        }
    }

    /** Opens the camera screen from the Photo booth row and lets its surface appear. */
    private static ActivityController<CustomCameraActivity> photoBooth(Activity root) throws Exception {
        tap(root, "Photo booth", R.id.cell_ll);
        // tap() drained older intents, so started() returns the camera's own intent. The
        // controller is returned so tests can drive the camera's lifecycle.
        ActivityController<CustomCameraActivity> camera = Robolectric.buildActivity(CustomCameraActivity.class, started(root)).setup();
        SurfaceView surface = (SurfaceView) ((ViewGroup) ((ViewGroup) camera.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        waitFor(() -> ((ImageView) camera.get().findViewById(R.id.profile_img)).getDrawable() != null);
        return camera;
    }

    @Test
    public void p8CameraAsksItsPermissionsTogetherAndGivesAutoRotationBack() throws Exception {
        PreviewAppRootActivity root = root();
        // Refused after root() has granted them, so the Photo booth row and the camera must both
        // ask.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permission.CAMERA, permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE);
        Settings.System.putInt(root.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        ActivityController<CustomCameraActivity> camera = photoBooth(root);
        String[] all = {permission.CAMERA, permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE};
        // The row asks for all three permissions in one request, in this order, and the camera
        // asks the same again.
        assertArrayEquals(all, shadowOf(root).getLastRequestedPermission().requestedPermissions); // the Photo booth row
        assertArrayEquals(all, shadowOf(camera.get()).getLastRequestedPermission().requestedPermissions);
        // While the camera is open, auto-rotation is switched off, then set back to 1 once the
        // camera is destroyed.
        assertEquals(0, Settings.System.getInt(root.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION));
        camera.get().onBackPressed();
        camera.pause().stop().destroy();
        assertEquals(1, Settings.System.getInt(root.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION));
    }

    @Test
    public void p8PictureTakenInTheOtherLandscapeIsNotTurned() throws Exception {
        PreviewAppRootActivity root = root();
        // The picture is started in landscape at 270 degrees, then the device turns to 90 degrees
        // while the camera is open.
        RuntimeEnvironment.setQualifiers("+land");
        Display display = root.getWindowManager().getDefaultDisplay();
        shadowOf(display).setRotation(Surface.ROTATION_270);
        ActivityController<CustomCameraActivity> camera = photoBooth(root);
        shadowOf(display).setRotation(Surface.ROTATION_90); // the user turns the device round to the other landscape
        Configuration turned = new Configuration(camera.get().getResources().getConfiguration());
        turned.windowConfiguration.setRotation(Surface.ROTATION_90);
        // The change is delivered to the camera as a configuration change, as the system would
        // deliver a rotation.
        camera.configurationChange(turned);
        camera.get().findViewById(R.id.camera_img2).performClick();
        waitFor(() -> "Captured image has been saved.".equals(ShadowToast.getTextOfLatestToast()));
        // Robolectric records bitmap operations in the description. No 180-degree turn may be
        // applied after the device turns round.
        assertFalse(shadowOf(CapturePreview.mBitmap).getDescription().contains("rotate 180"));
    }

    @Test
    public void p8PictureThatCannotBeWrittenIsNotReportedSaved() throws Exception {
        PreviewAppRootActivity root = root();
        ActivityController<CustomCameraActivity> camera = photoBooth(root);
        // Deleting the empty external storage directory leaves nowhere to write the file.
        assertTrue(Environment.getExternalStorageDirectory().delete()); // the storage is gone
        Dialog before = ShadowDialog.getLatestDialog();
        camera.get().findViewById(R.id.camera_img2).performClick();
        // Waits for a dialog opened after the tap that has already closed again, which means the
        // save attempt is over.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse("Captured image has been saved.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void p5MainMenuRowWithAColourWithoutHashAndNoLinkedScreen() throws Exception {
        PreviewAppRootActivity root = root();
        RecyclerView menu = root.findViewById(R.id.recyclerView_contenet);
        // A colour without a leading hash and a LinkedScreen of -1 must still be read, as #1565C0
        // and as a row with no screen to open.
        admin("\"Data\":true,\"MenuRow\":{\"TextColor\":\"1565C0\",\"LinkedScreen\":\"-1\"}");
        shadowOf(root).clickMenuItem(R.id.refresh);
        View news = row(menu, "News (update 1)");
        assertEquals(Color.parseColor("#1565C0"), ((TextView) news.findViewById(R.id.tv_text)).getCurrentTextColor());
        // Scrolling down to Photo booth and back makes the holders be used again for other rows.
        row(menu, "Photo booth"); // scrolled through, so the rows' holders are used again
        // The row without a linked screen hides its back icon after recycling, while Photos still
        // shows its own.
        assertFalse(row(menu, "News (update 1)").findViewById(R.id.back_icon).isShown());
        assertTrue(row(menu, "Photos").findViewById(R.id.back_icon).isShown());
    }

    @Test
    public void p7SideMenuHomeAsksForLocationAndCameraAtOnce() throws Exception {
        PreviewAppRootActivity root = root();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permission.CAMERA, permission.ACCESS_FINE_LOCATION,
                permission.ACCESS_COARSE_LOCATION);
        // Drains intents started before the drawer tap, so started() below returns the permission
        // request.
        while (shadowOf(root).getNextStartedActivity() != null) {
        }
        row(drawer(root), "Home").performClick();
        // The permission request is read from the extra of the started intent. It must hold all
        // three names in a single request, in this order.
        String[] asked = started(root).getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(Arrays.asList(permission.ACCESS_COARSE_LOCATION, permission.ACCESS_FINE_LOCATION, permission.CAMERA), Arrays.asList(asked));
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void p8TabletPictureIsSavedWithTheLogo() throws Exception {
        // On the tablet the root is the tablet activity, and a picture must still be saved.
        PreviewAppRootActivity_Tablet root = root();
        ActivityController<CustomCameraActivity> camera = photoBooth(root);
        camera.get().findViewById(R.id.camera_img2).performClick();
        waitFor(() -> "Captured image has been saved.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".png")).length);
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void p3LeavingATabletWhileItChecksForAnUpdate() throws Exception {
        PreviewAppRootActivity_Tablet root = root();
        waitFor(() -> StubServer.get().received("/API/UpdateCheck").size() == 1);
        admin("\"Data\":true");
        shadowOf(root).clickMenuItem(R.id.refresh);
        // Back is pressed while the refresh's update check is still on its way, and the exit
        // dialog is confirmed.
        back(root); // the user leaves while the check is on its way
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogOk).performClick();
        assertTrue(root.isFinishing());
        // The refresh's check does reach the server.
        waitFor(() -> StubServer.get().received("/API/UpdateCheck").size() >= 2);
        // About a second of idling lets the check's answer reach the finished activity.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Its answer must neither leave a progress dialog showing nor download the data again:
        // AppData stays at one request.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, StubServer.get().received("/API/AppData").size());
    }

    @Test
    public void p8OpensTheStoredAppWhenTheUpdateCheckFails() throws Exception {
        // Downloads and stores the app once, with the stub server running.
        loader();
        HomeActivity home = home();
        row(home.findViewById(R.id.rv_liveApps), "Northfield News").findViewById(R.id.ll_upper).performClick();
        AppDetailActivity detail = opened(home);
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_teachersInfo)).length() > 0);
        // With the server stopped, the update check fails. The loader must still reach Done, from
        // the stored app.
        StubServer.stop();
        detail.findViewById(R.id.btn_llPreview).performClick();
        PreviewLoadingAnimation again = opened(detail);
        waitFor(() -> "Done".equals(again.findViewById(R.id.tv_progress).getTag()));
    }
}
