/*
 * Turns one side-panel choice, passed as the integer extra "id", into a screen: 1 shows the
 * contact fragment, 2 opens the store listing, 3 and 4 show a web-view fragment with a title and
 * URL taken from string resources, and 5 to 9 open social-media links in another app and finish.
 * Any other value, including the default 0 when the extra is missing, leaves an empty container
 * under the toolbar. Back, from the key or the home arrow, runs the default behaviour and then
 * starts HomeActivity.
 */
package com.garrero.actionEvents;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrero.R;
import com.garrero.actionEvents.baseActivity.BaseActivity;
import com.garrero.actionEvents.home.HomeActivity;
import com.garrero.fragments.ContactFragment;
import com.garrero.fragments.WabViewFragment;

public class SidePanelActivity extends BaseActivity {
    Toolbar toolbar;
    RelativeLayout rl_container;
    TextView toolbar_title;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        toolbar = (Toolbar) findViewById(R.id.htab_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mContext = this;
        setUpActionBar();

        rl_container = (RelativeLayout) findViewById(R.id.rl_container);

        // 0 is the fallback when no "id" extra is present and matches no case.
        int id = getIntent().getIntExtra("id", 0);
        switch (id) {
            case 1:
                addContactFragment();
                break;
            case 2:
                launchMarket();
                break;
            case 3:
                addWebViewFragment(getString(R.string.privacyPolicy), getString(R.string.urlPrivacyPolicy));
                break;
            case 4:
                addWebViewFragment(getString(R.string.visitmadlearn), getString(R.string.urlGarrero));
                break;
            case 5:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.urlFacebook))));
                // finish() follows the launch so this empty screen does not stay behind the opened
                // link.
                finish();
                break;
            case 6:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.urlTwitter))));
                finish();
                break;
            case 7:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.urlLinkedIn))));
                finish();
                break;
            case 8:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.urlPinterest))));
                finish();
                break;
            case 9:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.urlInstagram))));
                finish();
                break;

        }
    }

    private void launchMarket() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
            finish();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    private void addWebViewFragment(String title, String url) {
        Fragment fragment = new WabViewFragment();
        Bundle bundle = new Bundle();
        // WabViewFragment receives the page under the keys "title" and "url".
        bundle.putString("title", title);
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        android.app.FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // Added without addToBackStack, so the back key leaves the activity rather than removing
        // the fragment.
        fragmentTransaction.add(R.id.rl_container, fragment);
        fragmentTransaction.commit();
    }

    private void addContactFragment() {
        ContactFragment fragment = new ContactFragment();
        android.app.FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.rl_container, fragment);
        fragmentTransaction.commit();
    }

    private void setUpActionBar() {

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        Drawable mDrawable = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        mDrawable.setColorFilter(getResources().getColor(R.color.darkGray), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(mDrawable);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_scrolling, menu);

        // Both entries are hidden, so the bookMark and search cases below run only if these items
        // are made visible again.
        menu.findItem(R.id.bookMark).setVisible(false);
        menu.findItem(R.id.search).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.bookMark:
                startActivity(new Intent(mContext, BookMarkActivity.class));
                return true;
            case R.id.search:
                startActivity(new Intent(mContext, SearchActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // The default behaviour finishes this activity first; HomeActivity is then started, so
        // leaving any side-panel screen lands on the home screen.
        super.onBackPressed();
        startActivity(new Intent(mContext, HomeActivity.class));
    }
}
