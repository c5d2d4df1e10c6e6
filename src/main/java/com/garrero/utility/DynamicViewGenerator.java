/*
 * Inflates the action bar title layout and returns its title TextView with the given text set.
 */
package com.garrero.utility;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garrero.R;

public class DynamicViewGenerator
{
    private Context mContext;
    public DynamicViewGenerator(Context context) {
        mContext = context;
    }

    public static TextView getTitleView(Context context, String title)
    {
        View actionbarView = LayoutInflater.from(context).inflate(R.layout.titleview_actionbar,null);
        TextView titleview = (TextView)actionbarView.findViewById(R.id.title);
        titleview.setText(title);
        return titleview;
    }
}
