/*
 * Drives the store screens end to end under Robolectric against a stub HTTP server: the home
 * lists, search, the app detail page, bookmarks, reviews, sharing, the side panel and connectivity
 * changes. Private helpers open each screen the way a user would, by tapping a row or a menu item,
 * and then wait on a view that only fills once the server has answered. Tests check both what each
 * screen shows and which request bodies the stub server recorded for each path. Several tests stop
 * the server, drop the network or recreate an activity through an ActivityController to check that
 * late failures and rotations still end in the error toast or the right screen. Counts such as
 * received(...).size() == 2 rely on the StubServer singleton and the UserPreferences bookmark
 * count being shared by every step of a test, so the order of the calls matters.
 */
package com.garrero.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garrero.R;
import com.garrero.actionEvents.AppDetailActivity;
import com.garrero.actionEvents.BookMarkActivity;
import com.garrero.actionEvents.SearchActivity;
import com.garrero.actionEvents.SidePanelActivity;
import com.garrero.actionEvents.home.HomeActivity;
import com.garrero.actionEvents.preview.PreviewLoadingAnimation;
import com.garrero.fragments.AllReviewsFragment;
import com.garrero.userPreferences.UserPreferences;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Each test is named after the scenario it covers. Tests that share a scenario number, such as the
 * s6 and s8 ones, vary that scenario with rotations, early taps or failing requests.
 */
public class StoreJobsTest extends JobTest {

    /**
     * Collects the text of the whole window, not just the content view, so toolbar titles are
     * included. The assertions compare it against newline-separated text such as
     * "School\nRiverside Reading Club".
     */
    private static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * Clicks a child view inside the row bound to an adapter position. The row must already be
     * laid out, because findViewHolderForAdapterPosition returns null for a position that is not
     * bound, and the chained call would then throw.
     */
    private static void click(RecyclerView list, int position, int id) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    /**
     * Waits until the live-apps grid has laid out at least one child, so that click(...) on
     * position 0 finds a bound view holder.
     */
    private static HomeActivity loadedHome() throws Exception {
        HomeActivity home = home();
        RecyclerView live = home.findViewById(R.id.rv_liveApps);
        waitFor(() -> live.getChildCount() > 0);
        return home;
    }

    private static AppDetailActivity detail() throws Exception {
        return detail(loadedHome());
    }

    /** The detail page of the newest app, Riverside Reading Club, opened from the home grid. */
    private static AppDetailActivity detail(HomeActivity home) throws Exception {
        // R.id.ll_upper is the tappable upper part of a card. Position 0 is the newest app, which
        // later assertions identify by ApplicationId 103.
        click(home.findViewById(R.id.rv_liveApps), 0, R.id.ll_upper);
        AppDetailActivity detail = next(home);
        // The teacher line stays empty until the detail response has been bound, so a non-empty
        // length shows the page is ready for assertions and taps.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_teachersInfo)).length() > 0);
        return detail;
    }

    /**
     * Opens search from the home toolbar menu, types the keyword and presses search. It returns
     * only after at least one result row exists.
     */
    private static SearchActivity search(String keyword) throws Exception {
        HomeActivity home = loadedHome();
        shadowOf(home).clickMenuItem(R.id.search);
        SearchActivity search = next(home);
        ((EditText) search.findViewById(R.id.edt_madStore)).setText(keyword);
        search.findViewById(R.id.btn_Search).performClick();
        waitFor(() -> ((RecyclerView) search.findViewById(R.id.rv_searchResult)).getChildCount() > 0);
        return search;
    }

    /**
     * Returns the JSON bodies the stub server recorded for a path. Tests index them by arrival, so
     * get(2) is the third request to that path within the test.
     */
    private static List<JsonObject> received(String path) {
        return StubServer.get().received(path);
    }

    @Test
    public void s1HomeListsFeaturedAndLiveApps() throws Exception {
        HomeActivity home = loadedHome();
        ViewPager featured = home.findViewById(R.id.vp_featuredApps);
        // The featured pager fills separately from the live-apps grid, so it needs its own wait
        // before its page count is read.
        waitFor(() -> featured.getAdapter().getCount() == 3);
        assertEquals(6, ((RecyclerView) home.findViewById(R.id.rv_liveApps)).getAdapter().getItemCount());
        String shown = screen(home);
        // The name and the school sit on consecutive lines of the same card, so both are matched
        // as one string.
        assertTrue(shown, shown.contains("Riverside Reading Club\nRiverside Primary School"));
        assertTrue(shown, shown.contains("Lakeside Art Gallery"));
    }

    @Test
    public void s2SearchPagesOnAndSortsFromTheSortSheet() throws Exception {
        // "School" matches four apps. They are checked as one page that is followed by an empty
        // page.
        SearchActivity search = search("School");
        RecyclerView results = search.findViewById(R.id.rv_searchResult);
        assertEquals("School", ((TextView) search.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(4, results.getAdapter().getItemCount());
        assertTrue(screen(search).startsWith("School\nRiverside Reading Club"));
        // the last row asked for the next page, which is empty, so the list stays
        waitFor(() -> received("/API/LiveApps").size() == 3);
        // Request 0 to /API/LiveApps comes from the home screen and request 1 is the first search
        // page. Request 2 is the page the last row triggered, sent with pageIndex 2.
        assertEquals(2, received("/API/LiveApps").get(2).get("pageIndex").getAsInt());
        assertEquals(4, results.getAdapter().getItemCount());

        search.findViewById(R.id.floatingButton).performClick();
        // The radio buttons share one parent group, so taking the parent of the "Name A to Z"
        // button lets the test read the group's default selection.
        ViewGroup sheet = (ViewGroup) ((RadioButton) findText(ShadowDialog.getLatestDialog(), "Name A to Z")).getParent();
        assertTrue(((RadioButton) sheet.getChildAt(0)).isChecked());
        findText(ShadowDialog.getLatestDialog(), "Name A to Z").performClick();
        waitFor(() -> screen(search).startsWith("School\nNorthfield News\n"));
        // The sort change is a fourth request to the same path. It carries orderBy "3", while the
        // test checks only that the list reordered so that Northfield News comes first.
        assertEquals("3", received("/API/LiveApps").get(3).get("orderBy").getAsString());
    }

    /**
     * Searches the dialog's whole window for views whose text matches and returns the first one.
     * It throws IndexOutOfBoundsException when nothing matches, which fails the test.
     */
    private static View findText(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void s3SearchHistoryIsKeptNewestFirstAndReopensASearch() throws Exception {
        SearchActivity search = search("Lakeside");
        // The searches run in the order Lakeside, Riverside, Lakeside. back(search) leaves each
        // result list before the next keyword is typed into the same activity.
        for (String keyword : new String[]{"Riverside", "Lakeside"}) {
            back(search);
            ((EditText) search.findViewById(R.id.edt_madStore)).setText(keyword);
            search.findViewById(R.id.btn_Search).performClick();
            waitFor(() -> ((TextView) search.findViewById(R.id.toolbar_title)).getText().toString().equals(keyword));
        }
        back(search);
        RecyclerView history = search.findViewById(R.id.rv_history);
        // Lakeside was searched twice but appears once, at the top, so the history drops repeats
        // and puts the latest search first.
        waitFor(() -> texts(history).equals("Lakeside\nRiverside\n"));

        // Row 1 is Riverside. Tapping it reruns that search, which has two results, and restores
        // its keyword as the toolbar title.
        history.getChildAt(1).performClick();
        waitFor(() -> ((RecyclerView) search.findViewById(R.id.rv_searchResult)).getChildCount() == 2);
        assertEquals("Riverside", ((TextView) search.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void s4APreviewCodeOpensTheLoaderAndAWrongCodeIsRefused() throws Exception {
        HomeActivity home = loadedHome();
        shadowOf(home).clickMenuItem(R.id.search);
        SearchActivity search = next(home);
        EditText code = search.findViewById(R.id.edt_previewCode);
        code.setText("999999999");
        // The code field inserts a dash after every three digits as it is typed, so nine digits
        // read back as 999-999-999.
        assertEquals("999-999-999", code.getText().toString());
        search.findViewById(R.id.btn_Search).performClick();
        // An unknown code starts no activity. It only shows the wrongPreviewCode toast.
        waitFor(() -> search.getString(R.string.wrongPreviewCode).equals(ShadowToast.getTextOfLatestToast()));

        code.setText("123456789");
        search.findViewById(R.id.btn_Search).performClick();
        // Only peeks at the intent here, so the same intent can be taken and inspected afterwards.
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent loader = shadowOf(search).getNextStartedActivity();
        assertEquals(PreviewLoadingAnimation.class.getName(), loader.getComponent().getClassName());
        // The loader receives the app's id and name from the server's answer to the code, not from
        // anything typed on the screen.
        assertEquals(101, loader.getIntExtra("appId", 0));
        assertEquals("Northfield News", loader.getStringExtra("applicationName"));
    }

    @Test
    public void s5DetailShowsReviewsTeachersAndMoreAppsOfTheSchool() throws Exception {
        AppDetailActivity detail = detail();
        String shown = screen(detail);
        assertTrue(shown, shown.contains("Riverside Reading Club"));
        // Teacher names are joined with ", " and tags with " - ".
        assertEquals("Maria Holm, Eva Lind", ((TextView) detail.findViewById(R.id.tv_teachersInfo)).getText().toString());
        assertEquals("reading - books", ((TextView) detail.findViewById(R.id.tv_tags)).getText().toString());
        // The detail page shows three reviews, while s8 shows that the full list holds four.
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertTrue(shown, shown.contains("Axel"));
        RecyclerView moreApps = detail.findViewById(R.id.recyclerViewApps);
        // The "more apps of the school" list excludes the app being shown, which leaves one entry
        // here.
        waitFor(() -> moreApps.getChildCount() == 1);
        assertTrue(texts(moreApps).contains("Riverside Lunch Menu"));

        // Opening an app from that list starts a new detail activity on top of the current one,
        // rather than reloading the current one.
        click(moreApps, 0, R.id.ll_upper);
        AppDetailActivity other = next(detail);
        waitFor(() -> screen(other).contains("Riverside Lunch Menu"));
    }

    @Test
    public void s6BookmarkAndUnbookmarkWithTheToolbarCount() throws Exception {
        HomeActivity home = loadedHome();
        AppDetailActivity detail = detail(home);
        View bookmark = detail.findViewById(R.id.iv_boomark);
        // The count in UserPreferences is the value the tests wait on, because it changes only
        // once the bookmark has been handled.
        bookmark.performClick();
        waitFor(() -> UserPreferences.getBookMarkCount() == 1);
        // the home card behind the detail page shows the new state
        RecyclerView live = home.findViewById(R.id.rv_liveApps);
        waitFor(() -> shadowOf(((ImageView) live.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_boomark))
                .getDrawable()).getCreatedFromResId() == R.drawable.selected_bookmark_s);
        // The detail page's bookmark icon and the toolbar's second menu item switch drawables
        // together. Both are read back by their resource id.
        assertEquals(R.drawable.selected_bookmark_s, shadowOf(bookmark.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bookmark_blue_actionbar,
                shadowOf(((Toolbar) detail.findViewById(R.id.htab_toolbar)).getMenu().getItem(1).getIcon()).getCreatedFromResId());

        // A second tap toggles the bookmark off, and both icons return to their unselected
        // drawables.
        bookmark.performClick();
        waitFor(() -> UserPreferences.getBookMarkCount() == 0);
        assertEquals(R.drawable.bookmark_dark, shadowOf(bookmark.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bookmark,
                shadowOf(((Toolbar) detail.findViewById(R.id.htab_toolbar)).getMenu().getItem(1).getIcon()).getCreatedFromResId());
    }

    @Test
    public void s7BookmarksListsTheBookmarkedApps() throws Exception {
        HomeActivity home = loadedHome();
        // Bookmarks the first home card directly from the grid, without opening the detail page.
        click(home.findViewById(R.id.rv_liveApps), 0, R.id.iv_boomark);
        // A second /API/LiveApps request shows the home grid reloaded after the tap. The bookmarks
        // screen is opened only after that.
        waitFor(() -> received("/API/LiveApps").size() == 2);
        shadowOf(home).clickMenuItem(R.id.bookMark);
        BookMarkActivity bookmarks = next(home);
        waitFor(() -> ((RecyclerView) bookmarks.findViewById(R.id.rv_searchResult)).getChildCount() == 1);
        String shown = screen(bookmarks);
        // The toolbar title carries the bookmark count in parentheses, followed by the single
        // bookmarked app.
        assertTrue(shown, shown.startsWith("Bookmarks (1)\nRiverside Reading Club"));
    }

    @Test
    public void s8AllReviewsListsEveryReview() throws Exception {
        AppDetailActivity detail = detail();
        detail.findViewById(R.id.viewMoreBtn).performClick();
        // "View more" replaces the content with the full review list inside the same activity. The
        // toolbar title changes to show the total of four.
        waitFor(() -> ((TextView) detail.findViewById(R.id.toolbar_title)).getText().toString().equals("Reviews (4)"));
        assertEquals(4, ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void s9ARatedReviewShowsInTheListAndTheAverage() throws Exception {
        AppDetailActivity detail = detail();
        detail.findViewById(R.id.tv_addReview).performClick();
        waitFor(() -> received("/API/AppActivity/GetAppRating").size() == 1);
        // The review form is submitted empty first. That is refused with a toast on the spot,
        // without waiting on the server.
        detail.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please rate or review.", ShadowToast.getTextOfLatestToast());

        ((RatingBar) detail.findViewById(R.id.ratingbar)).setRating(1f);
        ((EditText) detail.findViewById(R.id.input_name_review)).setText("Kim");
        ((EditText) detail.findViewById(R.id.input_description_review)).setText("Too few books.");
        detail.findViewById(R.id.btn_submit).performClick();
        // The request being recorded and the name field being cleared together show that the
        // submission finished and the form reset.
        waitFor(() -> received("/API/AppComment/AddNewComment").size() == 1
                && ((EditText) detail.findViewById(R.id.input_name_review)).length() == 0);

        // Leaving the form returns to the detail page, which must then show the new reviewer and
        // the recomputed average.
        back(detail);
        waitFor(() -> screen(detail).contains("Kim"));
        // (5 + 4 + 4 + 3 + 4 + 1) / 6
        assertEquals(3.5f, ((RatingBar) detail.findViewById(R.id.ratingLarge)).getRating(), 0.01f);
    }

    @Test
    public void s10AShareIsRecordedAndCounted() throws Exception {
        AppDetailActivity detail = detail();
        detail.findViewById(R.id.shareBtn).performClick();
        // Picks the mail option in the share dialog. This records a share activity and then
        // reloads the detail, giving the second /API/ApplicationDetail request.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_gmail).performClick();
        waitFor(() -> received("/API/ApplicationDetail").size() == 2);
        JsonObject share = received("/API/AppActivity/AddActivity").get(0);
        // The body identifies the app and the kind of activity. The test pins ActivityId to "5"
        // without interpreting it.
        assertEquals("103", share.get("ApplicationId").getAsString());
        assertEquals("5", share.get("ActivityId").getAsString());
        Intent mail = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // After the reload the page shows a share count of 6.
        waitFor(() -> screen(detail).contains("6"));
    }

    /**
     * Row is 1-based: row 1 becomes list position 0, and it is passed as both position and id.
     * Only rows already laid out as children of the ListView can be clicked.
     */
    private static SidePanelActivity sidePanel(HomeActivity home, int row) throws Exception {
        ListView rows = home.findViewById(R.id.lv_sidePanel);
        rows.performItemClick(rows.getChildAt(row - 1), row - 1, row - 1);
        return next(home);
    }

    @Test
    public void s11ContactFormIsSentAndAMissingFieldRefused() throws Exception {
        HomeActivity home = loadedHome();
        // Row 1 opens the contact form. The position field is left empty on purpose for the first
        // submit.
        SidePanelActivity contact = sidePanel(home, 1);
        ((EditText) contact.findViewById(R.id.edt_input_name)).setText("Kim Berg");
        ((EditText) contact.findViewById(R.id.edt_input_email)).setText("kim@example.org");
        ((EditText) contact.findViewById(R.id.edt_input_school)).setText("Northfield High School");
        contact.findViewById(R.id.btn_Submit).performClick();
        assertEquals("This is a required field.", ShadowToast.getTextOfLatestToast());
        // A refused form must not reach the contact endpoint at all.
        assertFalse(StubServer.get().received("/API/ZohoCRMApi").size() > 0);

        ((EditText) contact.findViewById(R.id.edt_input_position)).setText("Teacher");
        contact.findViewById(R.id.btn_Submit).performClick();
        waitFor(() -> shadowOf(contact).peekNextStartedActivity() != null);
        JsonObject sent = received("/API/ZohoCRMApi").get(0);
        assertEquals("Teacher", sent.get("Position").getAsString());
        // A successful send returns to the home screen by starting HomeActivity.
        assertEquals(HomeActivity.class.getName(), shadowOf(contact).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void s12SidePanelShowsPagesAndOpensLinks() throws Exception {
        HomeActivity home = loadedHome();
        // Rows 3 and 4 open pages inside the app's WebView. Rows 2 and 5 hand a link to another
        // app through an intent.
        SidePanelActivity privacy = sidePanel(home, 3);
        WebView page = privacy.findViewById(R.id.webview);
        assertEquals(privacy.getString(R.string.urlPrivacyPolicy), shadowOf(page).getLastLoadedUrl());
        assertEquals(privacy.getString(R.string.privacyPolicy), ((TextView) privacy.findViewById(R.id.toolbar_title)).getText().toString());
        SidePanelActivity website = sidePanel(home, 4);
        assertEquals(website.getString(R.string.urlGarrero), shadowOf((WebView) website.findViewById(R.id.webview)).getLastLoadedUrl());

        SidePanelActivity market = sidePanel(home, 2);
        // Row 2 opens the store listing through a market: URI.
        assertEquals("market://details?id=com.garrero", shadowOf(market).getNextStartedActivity().getDataString());
        SidePanelActivity facebook = sidePanel(home, 5);
        assertEquals(facebook.getString(R.string.urlFacebook), shadowOf(facebook).getNextStartedActivity().getDataString());
        // The row that opens an external link finishes its side-panel activity after starting the
        // intent.
        assertTrue(facebook.isFinishing());
    }

    @Test
    public void s13OfflineShowsTheNoticeAndReloadsWhenBackOnline() throws Exception {
        AppDetailActivity detail = detail();
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network info so the same value can be restored later. Connectivity
        // changes are announced with a CONNECTIVITY_ACTION broadcast.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // While offline, the data container is hidden and a "No internet connection" notice is
        // shown instead.
        waitFor(() -> detail.findViewById(R.id.ll_Data).getVisibility() == View.GONE);
        assertTrue(screen(detail).contains("No internet connection"));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Coming back online reloads the detail, which makes the second /API/ApplicationDetail
        // request, and shows the data again.
        waitFor(() -> received("/API/ApplicationDetail").size() == 2
                && detail.findViewById(R.id.ll_Data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void s1HomeAndDetailTintARatingOf3Point9Yellow() throws Exception {
        // a visitor's 3.5 makes Riverside Reading Club's rating (5 + 4 + 4 + 3 + 4 + 3.5) / 6, shown as 3.9
        HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1:" + Integer.getInteger("stub.port", 8765)
                + "/API/AppComment/AddNewComment").openConnection();
        // Posts a rating straight to the stub server before the home screen loads, on the port
        // from the stub.port system property or 8765. The home and detail pages therefore read the
        // changed average.
        post.setDoOutput(true);
        post.getOutputStream().write("{\"ApplicationId\":103,\"Rating\":\"3.5\",\"DeviceId\":\"visitor\"}".getBytes("UTF-8"));
        assertEquals(200, post.getResponseCode());
        HomeActivity home = loadedHome();
        int yellow = home.getResources().getColor(R.color.starYello);
        View card = ((RecyclerView) home.findViewById(R.id.rv_liveApps)).findViewHolderForAdapterPosition(0).itemView;
        // A 3.9 average must be drawn in the starYello color both in the home card's rating text
        // and in the detail page's large rating bar tint.
        assertEquals(yellow, ((TextView) card.findViewById(R.id.tv_rating)).getCurrentTextColor());
        AppDetailActivity detail = detail(home);
        assertEquals(yellow, ((RatingBar) detail.findViewById(R.id.ratingLarge)).getProgressTintList().getDefaultColor());
    }

    @Test
    public void s6ABookmarkTapBeforeTheDetailArrivesIsIgnored() throws Exception {
        HomeActivity home = loadedHome();
        AppDetailActivity detail;
        // The bookmark is tapped before the detail data arrives. That tap must be ignored and send
        // no UpdateBookmarkApp request.
        synchronized (StubServer.get()) { // the server answers once the icon is tapped
            click(home.findViewById(R.id.rv_liveApps), 0, R.id.ll_upper);
            detail = next(home);
            detail.findViewById(R.id.iv_boomark).performClick();
        }
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_teachersInfo)).length() > 0);
        assertTrue(received("/API/AppActivity/UpdateBookmarkApp").isEmpty());
        // The same tap, made once the data has arrived, does bookmark the app.
        detail.findViewById(R.id.iv_boomark).performClick();
        waitFor(() -> UserPreferences.getBookMarkCount() == 1);
    }

    @Test
    public void s6ABookmarkFailingAfterTheDetailTurned() throws Exception {
        ActivityController<AppDetailActivity> detail = turnableDetail();
        // With the server stopped, the bookmark request fails. The activity is recreated before
        // the failure arrives, and the error toast must still appear.
        StubServer.stop();
        detail.get().findViewById(R.id.iv_boomark).performClick();
        detail.recreate();
        waitFor(() -> detail.get().getString(R.string.ErrorMessage).equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    /** Runs the main looper for a second, for what must not happen. */
    private static void settle() throws Exception {
        // Fifty rounds, each advancing the main looper by 20 ms and sleeping 20 ms of real time.
        // This gives about one second for late callbacks both on and off the main thread.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** The detail page as detail() opens it, with the controller that turns it as a rotation does. */
    private static ActivityController<AppDetailActivity> turnableDetail() throws Exception {
        HomeActivity home = loadedHome();
        click(home.findViewById(R.id.rv_liveApps), 0, R.id.ll_upper);
        ActivityController<AppDetailActivity> detail =
                Robolectric.buildActivity(AppDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        waitFor(() -> ((TextView) detail.get().findViewById(R.id.tv_teachersInfo)).length() > 0);
        return detail;
    }

    @Test
    public void s8AllReviewsKeepsItsAppThroughARotation() throws Exception {
        ActivityController<AppDetailActivity> detail = turnableDetail();
        detail.get().findViewById(R.id.viewMoreBtn).performClick();
        waitFor(() -> title(detail.get()).equals("Reviews (4)"));
        detail.recreate();
        waitFor(() -> {
            // After recreate the fragment must be found again in the new activity's fragment
            // manager.
            for (Fragment shown : detail.get().getFragmentManager().getFragments()) {
                if (shown instanceof AllReviewsFragment) {
                    return ((RecyclerView) shown.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 4;
                }
            }
            // Returning false keeps waiting while the rebuilt fragment has not been added yet.
            return false;
        });
    }

    @Test
    public void s8AllReviewsTurnedBeforeItsLoadFails() throws Exception {
        ActivityController<AppDetailActivity> detail = turnableDetail();
        StubServer.stop();
        detail.get().findViewById(R.id.viewMoreBtn).performClick();
        // Executes the fragment transaction now, so the all-reviews fragment exists and has
        // started its failing load before the activity is recreated.
        detail.get().getFragmentManager().executePendingTransactions();
        detail.recreate();
        waitFor(() -> detail.get().getString(R.string.ErrorMessage).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void s8AllReviewsBehindTheReviewScreenStaysQuiet() throws Exception {
        AppDetailActivity detail = detail();
        detail.findViewById(R.id.viewMoreBtn).performClick();
        waitFor(() -> title(detail).equals("Reviews (4)"));
        // Opens the review form on top of the all-reviews list. The list behind it must then stay
        // inert.
        detail.findViewById(R.id.buttonView).performClick();
        waitFor(() -> received("/API/AppActivity/GetAppRating").size() == 1);
        settle();
        // Counts dialogs after the screen has settled. A connectivity broadcast that triggers a
        // reload behind the form would raise this count.
        int dialogs = ShadowDialog.getShownDialogs().size();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        // no loading dialog and no title from the list behind
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // The title must stay the form's title "Review" rather than change to the hidden list's
        // "Reviews (4)".
        assertEquals("Review", title(detail));
    }

    @Test
    public void s9TheReviewScreenKeepsItsAppThroughARotation() throws Exception {
        ActivityController<AppDetailActivity> detail = turnableDetail();
        detail.get().findViewById(R.id.tv_addReview).performClick();
        waitFor(() -> received("/API/AppActivity/GetAppRating").size() == 1);
        detail.recreate();
        // The recreated review form asks for the rating again, and it must still ask for app 103.
        waitFor(() -> received("/API/AppActivity/GetAppRating").size() == 2);
        assertEquals("103", received("/API/AppActivity/GetAppRating").get(1).get("ApplicationId").getAsString());
    }

    @Test
    public void s9TheReviewScreenTurnedBeforeItsRatingFails() throws Exception {
        ActivityController<AppDetailActivity> detail = turnableDetail();
        StubServer.stop();
        detail.get().findViewById(R.id.tv_addReview).performClick();
        // Attaches the review form's fragment before recreation, as in the all-reviews case.
        detail.get().getFragmentManager().executePendingTransactions();
        detail.recreate();
        waitFor(() -> detail.get().getString(R.string.ErrorMessage).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void s11ContactFormTurnedBeforeItsSendFails() throws Exception {
        HomeActivity home = loadedHome();
        ListView rows = home.findViewById(R.id.lv_sidePanel);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        ActivityController<SidePanelActivity> contact =
                Robolectric.buildActivity(SidePanelActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        ((EditText) contact.get().findViewById(R.id.edt_input_name)).setText("Kim Berg");
        ((EditText) contact.get().findViewById(R.id.edt_input_email)).setText("kim@example.org");
        ((EditText) contact.get().findViewById(R.id.edt_input_school)).setText("Northfield High School");
        ((EditText) contact.get().findViewById(R.id.edt_input_position)).setText("Teacher");
        StubServer.stop();
        contact.get().findViewById(R.id.btn_Submit).performClick();
        // The send fails after the rotation. The test checks that the form stays open rather than
        // moving to the home screen.
        contact.recreate();
        settle();
        assertEquals("Contact us", title(contact.get()));
    }

    @Test
    public void s13OfflineOnAllReviewsLeavesTheActionBarShown() throws Exception {
        AppDetailActivity detail = detail();
        detail.findViewById(R.id.viewMoreBtn).performClick();
        waitFor(() -> title(detail).equals("Reviews (4)"));
        Context app = RuntimeEnvironment.getApplication();
        // Only the network is dropped. The test checks that the offline notice does not hide the
        // action bar while the review list is shown.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> screen(detail).contains("No internet connection"));
        assertTrue(detail.getSupportActionBar().isShowing());
    }

    /** Rotates the search screen, then searches there once the server answers again. */
    private static SearchActivity searchAfterARotation(ActivityController<SearchActivity> controller, String keyword) {
        // The returned activity is the new instance, and all later lookups must use it rather than
        // the old one.
        SearchActivity rotated = controller.recreate().get();
        // The server is restarted only after recreation, so the request left pending before the
        // rotation fails while this search succeeds.
        StubServer.start();
        ((EditText) rotated.findViewById(R.id.edt_madStore)).setText(keyword);
        rotated.findViewById(R.id.btn_Search).performClick();
        return rotated;
    }

    /** The network drops and comes back while the server can't be reached, so the reloads fail; then it answers again. */
    private static void reconnectWhileTheServerIsDown(Activity shown) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Going offline first shows the notice. The server is stopped before the network returns,
        // so the reload caused by the reconnection fails with the error toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> screen(shown).contains("No internet connection"));
        StubServer.stop();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> shown.getString(R.string.ErrorMessage).equals(ShadowToast.getTextOfLatestToast()));
        // The server is started again so that the caller's next steps reach it.
        StubServer.start();
    }

    @Test
    public void s14ABookmarkChangeReachesTheBookmarksAfterTheirReloadFailed() throws Exception {
        HomeActivity home = loadedHome();
        click(home.findViewById(R.id.rv_liveApps), 0, R.id.iv_boomark);
        waitFor(() -> received("/API/LiveApps").size() == 2);
        shadowOf(home).clickMenuItem(R.id.bookMark);
        BookMarkActivity bookmarks = next(home);
        RecyclerView list = bookmarks.findViewById(R.id.rv_searchResult);
        waitFor(() -> list.getChildCount() == 1);
        // The failed reload must leave the list usable, so its first row can still be opened.
        reconnectWhileTheServerIsDown(bookmarks);
        // the detail opened from the list bookmarks the app anew
        click(list, 0, R.id.ll_upper);
        AppDetailActivity detail = next(bookmarks);
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_teachersInfo)).length() > 0);
        detail.findViewById(R.id.iv_boomark).performClick();
        waitFor(() -> UserPreferences.getBookMarkCount() == 1);
        // The bookmarks screen still lists the app after the detail page changed its bookmark.
        assertTrue(screen(bookmarks).contains("Riverside Reading Club"));
    }

    @Test
    public void s15SearchSurvivesRotationsWhileItsRequestsFail() throws Exception {
        HomeActivity home = loadedHome();
        shadowOf(home).clickMenuItem(R.id.search);
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        SearchActivity search = controller.get();
        ((EditText) search.findViewById(R.id.edt_madStore)).setText("School");
        search.findViewById(R.id.btn_Search).performClick();
        waitFor(() -> ((RecyclerView) search.findViewById(R.id.rv_searchResult)).getChildCount() > 0);
        // Stops the server right after the first results. The bookmark tap below fails while the
        // activity is being rotated.
        StubServer.stop();
        // a bookmark that cannot be sent, then a rotation before its failure arrives
        click(search.findViewById(R.id.rv_searchResult), 0, R.id.iv_boomark);
        SearchActivity rotated = searchAfterARotation(controller, "School");
        waitFor(() -> ((RecyclerView) rotated.findViewById(R.id.rv_searchResult)).getChildCount() > 0);
        // Stopped again after the helper restarted it, so the sort request below fails during the
        // second rotation.
        StubServer.stop();
        // a sort order that cannot be loaded, then a rotation before its failure arrives
        rotated.findViewById(R.id.floatingButton).performClick();
        findText(ShadowDialog.getLatestDialog(), "Name A to Z").performClick();
        SearchActivity again = searchAfterARotation(controller, "Lakeside");
        // Lakeside matches two apps, so exactly two rows show the new activity still searches
        // correctly.
        waitFor(() -> ((RecyclerView) again.findViewById(R.id.rv_searchResult)).getChildCount() == 2);
    }

    @Test
    public void s16BookmarksSurviveARotationWhileAnAppIsUnbookmarked() throws Exception {
        HomeActivity home = loadedHome();
        click(home.findViewById(R.id.rv_liveApps), 0, R.id.iv_boomark);
        waitFor(() -> received("/API/LiveApps").size() == 2);
        shadowOf(home).clickMenuItem(R.id.bookMark);
        ActivityController<BookMarkActivity> controller = Robolectric.buildActivity(BookMarkActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        BookMarkActivity bookmarks = controller.get();
        waitFor(() -> ((RecyclerView) bookmarks.findViewById(R.id.rv_searchResult)).getChildCount() == 1);
        click(bookmarks.findViewById(R.id.rv_searchResult), 0, R.id.iv_boomark);
        // The rotation happens right after the unbookmark tap, before it is handled.
        BookMarkActivity rotated = controller.recreate().get();
        waitFor(() -> UserPreferences.getBookMarkCount() == 0 && screen(rotated).startsWith("Bookmarks (0)"));
    }

    @Test
    public void s17ABookmarkInTheSearchResultsAfterTheirReloadFailed() throws Exception {
        SearchActivity search = search("School");
        reconnectWhileTheServerIsDown(search);
        click(search.findViewById(R.id.rv_searchResult), 0, R.id.iv_boomark);
        // A bookmark tap after a failed reload must still send its request and must not leave the
        // loading dialog showing.
        waitFor(() -> received("/API/AppActivity/UpdateBookmarkApp").size() == 1 && !ShadowDialog.getLatestDialog().isShowing());
    }
}
