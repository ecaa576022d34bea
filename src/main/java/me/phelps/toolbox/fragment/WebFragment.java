/*
 * Shows a web page whose address comes from the "url" argument. prepare reads the address,
 * initView finds the views and wires both clients, and loadData starts the load, so loadData must
 * run after initView. Progress updates show and fill the progress bar, and a finished page hides
 * it.
 */
package me.phelps.toolbox.fragment;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import me.phelps.toolbox.R;

public class WebFragment extends BaseFragment {

    WebView webView;

    private String mUrl;

    @Override
    public int getLayoutId() {
        return R.layout.toolbox__f_web;
    }

    @Override
    public void prepare() {
        mUrl = getArguments().getString("url");
    }

    ProgressBar progressBar;

    @Override
    public void initView() {
        webView = (WebView) getView().findViewById(R.id.web_view);
        progressBar = (ProgressBar) getView().findViewById(R.id.progress_bar);
        webView.getSettings().setJavaScriptEnabled(true);
        // Skips the cache and loads each page from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads each clicked link in this same view and returns true to mark the URL as
                // handled.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(progressBar!=null){
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if(progressBar!=null){
                    // The bar is made visible on every update, so a new load shows it again after
                    // onPageFinished hid it.
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                Log.d("WebFragment", newProgress+"");
            }
        });
    }

    @Override
    public void loadData() {
        webView.loadUrl(mUrl);
    }
}
