/*
 * Robolectric tests inflate one live-app card through LiveAppRvAdapter. They check that the
 * binding shows the app's name, school and rating, and that the adapter has set the rating band.
 * With the default configuration the adapter gets RecyclerviewItemBindingImpl; the sw600dp-land
 * qualifier selects the sw600dp-land subclass. A rating of 4.5 is expected to give the green
 * colour and drawables, and 1.5 the red ones.
 */
package com.garrero.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrero.R;
import com.garrero.adapter.LiveAppRvAdapter;
import com.garrero.responseModel.GetLiveAppResponseModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void phoneCardShowsTheAppAndAGreenBand() {
        RecyclerviewItemBinding binding = bindLiveApp("4.5");
        // Checks which layout variant was inflated for the default configuration.
        assertTrue(binding instanceof RecyclerviewItemBindingImpl);
        assertBand(binding, R.color.Green, R.drawable.liveapp_rating_green, R.drawable.star_green_featureapp);
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void tabletCardShowsTheAppAndARedBand() {
        RecyclerviewItemBinding binding = bindLiveApp("1.5");
        // The qualifier on this test selects the sw600dp-land layout and its binding class.
        assertTrue(binding instanceof RecyclerviewItemBindingSw600dpLandImpl);
        assertBand(binding, R.color.red, R.drawable.liveapp_rating_red, R.drawable.star_red_appcard);
    }

    /** Binds one app of a live-app response through the adapter, as the app's grids do. */
    private static RecyclerviewItemBinding bindLiveApp(String rating) {
        // The rating is spliced into the JSON. No Icon key is given, so the icon is bound as null.
        String json = "{\"listLiveApps\":[{\"ApplicationId\":12,\"ApplicationName\":\"Maths Quiz\","
                + "\"SchoolName\":\"Hill School\",\"IsBookmarked\":false,\"strAppRating\":\"" + rating + "\"}]}";
        GetLiveAppResponseModel response = new Gson().fromJson(json, GetLiveAppResponseModel.class);
        Context context = RuntimeEnvironment.getApplication();
        // The adapter takes the one-item list straight from the Gson-built response, as in the
        // app.
        LiveAppRvAdapter adapter = new LiveAppRvAdapter(context, response.getListLiveApps());
        // A listener whose callbacks do nothing; only what binding draws is checked.
        adapter.onLoadMore(new LiveAppRvAdapter.OnLastIndexDetectorI() {
            @Override public void onLastIndexReach() { }
            @Override public void onItemClick(String appId) { }
            @Override public void onBookmarkClick(String appId, int bookMark, GetLiveAppResponseModel.ListLiveApp product) { }
        });
        // The FrameLayout serves only as the parent for inflation; 0 is the view type.
        LiveAppRvAdapter.BindingHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);

        RecyclerviewItemBinding binding = (RecyclerviewItemBinding) holder.getBinding();
        // The name and school views are private fields of the binding, so the test reaches them as
        // the second and third children of llUpper.
        assertEquals("Maths Quiz", ((TextView) binding.llUpper.getChildAt(1)).getText().toString());
        assertEquals("Hill School", ((TextView) binding.llUpper.getChildAt(2)).getText().toString());
        assertEquals(rating, binding.tvRating.getText().toString());
        return binding;
    }

    private static void assertBand(RecyclerviewItemBinding binding, int color, int pad, int star) {
        Context context = RuntimeEnvironment.getApplication();
        // Compares colour ints, so the expected resource colour is resolved first.
        assertEquals(context.getResources().getColor(color), binding.tvRating.getCurrentTextColor());
        // Under Robolectric, the shadow records which resource id a drawable was loaded from,
        // which identifies the band drawable.
        assertEquals(pad, shadowOf(binding.llRatingPad.getBackground()).getCreatedFromResId());
        assertEquals(star, shadowOf(binding.ivRating.getDrawable()).getCreatedFromResId());
    }
}
