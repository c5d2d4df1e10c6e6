/*
 * Pages a list of image records in a ViewPager. Each page is inflated from one layout and shows
 * the image, loaded by Glide into a pinch-and-zoom view, along with the record's title and
 * description, and it is added to the container. The inflated root serves as the page key, so
 * isViewFromObject and destroyItem both treat the object as that root.
 */
package com.garrero.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garrero.R;
import com.garrero.actionEvents.preview.previewFragment.PhotoGellaryTemplateFragment_tId8;
import com.garrero.utility.PinchAndZoomImageView;

import java.util.List;

public class PhotoGalleryPageAdapter extends PagerAdapter {

	private Context _activity;
	private LayoutInflater inflater;
	public List<PhotoGellaryTemplateFragment_tId8.ImageModel> imageData;
	// constructor
	public PhotoGalleryPageAdapter(Context _activity, List<PhotoGellaryTemplateFragment_tId8.ImageModel> imageData) {
		this._activity = _activity;
		this.imageData = imageData;
	}

	@Override
	public int getCount() {
		return this.imageData.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The cast requires the page root to be a LinearLayout; the object is the view returned by
		// instantiateItem, so an identity check is enough.
		return view == (LinearLayout) object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// The inflater is fetched again for every page from the stored context.
		inflater = (LayoutInflater) _activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View viewLayout = inflater.inflate(R.layout.activity_photo_gelary_image_viewpager, container,
				false);

		PinchAndZoomImageView imgDisplay = (PinchAndZoomImageView) viewLayout.findViewById(R.id.imgDisplay);
		TextView title = (TextView) viewLayout.findViewById(R.id.title);
		TextView description = (TextView) viewLayout.findViewById(R.id.description);

		Glide.with(_activity).load(imageData.get(position).getImageURL()).into(imgDisplay);
		title.setText(imageData.get(position).getTitle());
		description.setText(imageData.get(position).getDesc());

		container.addView(viewLayout);

		return viewLayout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Any exception from the cast or the removal is swallowed.
		try {
			container.removeView((LinearLayout) object);
		} catch (Exception e)  {
		}
	}

}
