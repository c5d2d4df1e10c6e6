package com.garrero.utility;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garrero.R;
import com.garrero.interfaces.BottomFilter;

/**
 * The one loading dialog that the screens share: a screen creates it for itself, shows it before a
 * request and cancels it in the request's callback. Also the app's message dialog and sort sheet.
 */
public class ProgressBarCustom {

    private static ProgressDialog progressDialog;

    public ProgressBarCustom(Context context) {
        cancelProgress();
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
    }

    public static void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public static void cancelProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public static void customDialog(Activity activity, String message, boolean cancelable) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Offers the sort orders of R.array.sort_orders, marks the current one, and hands the chosen
     * order's index to the filter as a string ("0" is the first order).
     */
    public static void sortBottomView(Activity activity, int currentOrderBy, final BottomFilter bottomFilter) {
        final BottomSheetDialog sheet = new BottomSheetDialog(activity);
        RadioGroup group = new RadioGroup(activity);
        String[] orders = activity.getResources().getStringArray(R.array.sort_orders);
        for (int i = 0; i < orders.length; i++) {
            final int order = i;
            RadioButton button = new RadioButton(activity);
            button.setText(orders[i]);
            group.addView(button);
            button.setChecked(i == currentOrderBy);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sheet.dismiss();
                    bottomFilter.onFilterChange("" + order);
                }
            });
        }
        sheet.setContentView(group);
        sheet.show();
    }
}
