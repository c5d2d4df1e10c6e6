/*
 * Shows the bookmarked-apps list under the same white toolbar and tinted back arrow as the detail
 * screen. onCreate sets up the toolbar, then places a BookMarkResultPage fragment into
 * rl_container; the shared menu is inflated with its bookmark and search entries hidden, and the
 * home arrow goes back.
 */
package com.garrero.actionEvents;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrero.R;
import com.garrero.actionEvents.baseActivity.BaseActivity;
import com.garrero.fragments.BookMarkResultPage;

public class BookMarkActivity extends BaseActivity {
    Toolbar toolbar;
    RelativeLayout rl_container;
    TextView toolbar_title;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Reuses the detail screen's layout, which provides the toolbar and the rl_container this
        // class fills.
        setContentView(R.layout.activity_detail);
        toolbar = (Toolbar) findViewById(R.id.htab_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mContext = this;
        setUpActionBar();

        rl_container = (RelativeLayout) findViewById(R.id.rl_container);
        addBookMarkFragment();
    }

    private void addBookMarkFragment() {
        BookMarkResultPage fragment = new BookMarkResultPage();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // replace, so any fragment already in rl_container is removed before the bookmark page is
        // shown.
        fragmentTransaction.replace(R.id.rl_container,fragment);
        fragmentTransaction.commit();
    }

    private void setUpActionBar() {

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        Drawable mDrawable = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        // SRC_ATOP keeps the arrow's shape and paints it dark gray so it shows against the white
        // bar set above.
        mDrawable.setColorFilter(getResources().getColor(R.color.darkGray), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(mDrawable);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
   }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_scrolling, menu);

        // Both entries are hidden here, so of the switch below only the home case is reached from
        // the visible menu.
        menu.findItem(R.id.bookMark).setVisible(false);
        menu.findItem(R.id.search).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case android.R.id.home:
                // The home arrow behaves like the back key.
                onBackPressed();
                return true;
            case R.id.search:
                startActivity(new Intent(BookMarkActivity.this,SearchActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
