/*
 * Supplies exactly one row, inflated from the no-data layout with nothing to bind, as an
 * empty-state placeholder for a RecyclerView.
 */
package com.garrero.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrero.R;

public class NoDataFoundAdapter extends RecyclerView.Adapter<NoDataFoundAdapter.BindingHolder> {

    private Context mContext;

    public NoDataFoundAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.no_data_layout, parent, false);
        return new BindingHolder(v);
    }


    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
    }
    @Override
    public int getItemCount() {
        // Always one row, whatever data the screen has.
        return 1;
    }

    public static class BindingHolder extends RecyclerView.ViewHolder {

        public BindingHolder(View v) {
            super(v);

        }
    }
}
