package com.garrero.actionEvents;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.garrero.R;
import com.garrero.actionEvents.baseActivity.BaseActivity;
import com.garrero.fragments.SearchViewFragment;

/**
 * Hosts SearchViewFragment in the shared activity_detail layout; a search there replaces it with
 * SearchResultFragment in the same container.
 */
public class SearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        setSupportActionBar((Toolbar) findViewById(R.id.htab_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getFragmentManager().beginTransaction().replace(R.id.rl_container, new SearchViewFragment()).commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
