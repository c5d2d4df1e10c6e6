/*
 * Shows a web page whose address and toolbar title come from the fragment arguments "url" and
 * "title". JavaScript is enabled, and a progress indicator stays visible until the page finishes
 * loading or an error is reported.
 */
package com.garrero.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.garrero.R;
import com.garrero.utility.ProgressBarCustom;

public class WabViewFragment extends Fragment {

    private WebView webView;
    String title,url;
    View view;
    private TextView tv_Header;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
         view = inflater.inflate(R.layout.webview_fragment,
                container, false);
            // Both keys must be in the arguments, and without an arguments bundle this line
            // throws.
            title=getArguments().getString("title");
            url=getArguments().getString("url");
        tv_Header=(TextView) getActivity().findViewById(R.id.toolbar_title);
        tv_Header.setText(title);


       webView=(WebView)view.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        new ProgressBarCustom(getActivity());
        ProgressBarCustom.showProgress();
        webView.setWebViewClient(new WebViewClient(){
            // Navigation away from the loaded page is blocked.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView on the current page instead of loading the
                // requested URL.
                return true;

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                ProgressBarCustom.cancelProgress();
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                ProgressBarCustom.cancelProgress();
            }



        });
        webView.loadUrl(url);
        return view;
    }

}
