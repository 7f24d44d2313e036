/*
 * Shows a full-screen WebView whose start address comes from a JSON object passed in the "url"
 * intent extra, with a close button in the top-right corner. onCreate parses that extra with a
 * fastjson2 reader configured from legacy fastjson feature bits and a date format, then reads the
 * object's "url" key. It next configures the WebView and loads that address. The back key, once
 * page history runs out, and the close button both finish the activity with RESULT_OK and an empty
 * Intent.
 */
package com.lantaTor.game;

import app.ui.listeners.ActionClickListener;
import app.ui.listeners.DownloadActionListener;
import app.ui.listeners.WebViewLinkClient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson2.JSONFactory;
import com.alibaba.fastjson2.JSONReader;
import com.alibaba.fastjson2.reader.ObjectReaderProvider;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Objects;

import m0.g_2;

import r0.Y_2;
import r0.b0_2;

public class WebActivity extends Activity {

    public WebView webView;
    /**
     * Address taken from the parsed JSON and loaded into webView; it is null when the object has
     * no "url" key.
     */
    public String url;

    @Override
    public final void onBackPressed() {
        // Back walks the page history first; only when there is none does it close the screen with
        // RESULT_OK.
        if(webView.canGoBack()){
            webView.goBack();
        }else {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String url = getIntent().getStringExtra("url");
        Log.e("TAG", "url  ="+url);
        // A missing or empty extra closes the screen at once, without setting a result.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        // 解析 url 参数中的 JSON 对象
        JSONObject obj;
        if (url != null && !url.isEmpty()) {
            ObjectReaderProvider provider = JSONFactory.getDefaultObjectReaderProvider();
            Y_2 readerContext = new Y_2(provider);
            // g_2.e holds a bit mask of legacy fastjson Feature flags, and each check below maps
            // one bit to its fastjson2 JSONReader.Feature. Two checks are inverted: when the
            // UseBigDecimal bit is clear UseBigDecimalForDoubles is switched on, and when the
            // DisableFieldSmartMatch bit is clear SupportSmartMatch is switched on.
            int features = g_2.e;
            if ((Feature.UseBigDecimal.mask & features) == 0) {
                readerContext.a(JSONReader.Feature.UseBigDecimalForDoubles);
            }
            if ((Feature.SupportArrayToBean.mask & features) != 0) {
                readerContext.a(JSONReader.Feature.SupportArrayToBean);
            }
            if ((Feature.ErrorOnEnumNotMatch.mask & features) != 0) {
                readerContext.a(JSONReader.Feature.ErrorOnEnumNotMatch);
            }
            if ((Feature.SupportNonPublicField.mask & features) != 0) {
                readerContext.a(JSONReader.Feature.FieldBased);
            }
            if ((Feature.SupportClassForName.mask & features) != 0) {
                readerContext.a(JSONReader.Feature.SupportClassForName);
            }
            if ((Feature.TrimStringFieldValue.mask & features) != 0) {
                readerContext.a(JSONReader.Feature.TrimString);
            }
            if ((Feature.ErrorOnNotSupportAutoType.mask & features) != 0) {
                readerContext.a(JSONReader.Feature.ErrorOnNotSupportAutoType);
            }
            if ((Feature.AllowUnQuotedFieldNames.mask & features) != 0) {
                readerContext.a(JSONReader.Feature.AllowUnQuotedFieldNames);
            }
            if ((Feature.UseNativeJavaObject.mask & features) != 0) {
                readerContext.a(JSONReader.Feature.UseNativeObject);
            } else {
                // Without UseNativeObject, m and l are set from g_2 fields, and l takes g_2.m
                // instead of g_2.l when the OrderedField bit is set.
                readerContext.m = g_2.k;
                readerContext.l = (Feature.OrderedField.mask & features) != 0 ? g_2.m : g_2.l;
            }
            if ((Feature.NonStringKeyAsString.mask & features) != 0) {
                readerContext.a(JSONReader.Feature.NonStringKeyAsString);
            }
            if ((Feature.DisableFieldSmartMatch.mask & features) == 0) {
                readerContext.a(JSONReader.Feature.SupportSmartMatch);
            }
            if ((Feature.SupportAutoType.mask & features) != 0) {
                readerContext.a(JSONReader.Feature.SupportAutoType);
            }

            String dateFormat = g_2.d;
            // The default pattern skips this block and leaves the reader's date settings
            // untouched; any other value, including null, is classified. For example "yyyy/MM/dd
            // HH" reaches the default case and, because it contains 'H', sets only the hour flag.
            if (!"yyyy-MM-dd HH:mm:ss".equals(dateFormat)) {
                // An empty pattern is treated as no pattern, so none of the flags is set and a
                // becomes null.
                if (dateFormat != null && dateFormat.isEmpty()) {
                    dateFormat = null;
                }
                boolean formatHasHour = false;
                boolean formatUnixTime = false;
                boolean formatISO8601 = false;
                boolean formatMillis = false;
                if (dateFormat != null) {
                    switch (dateFormat) {
                        case "millis":
                            formatMillis = true;
                            break;
                        case "yyyyMMddHHmmssSSSZ":
                        case "yyyy-MM-dd HH:mm:ss":
                        case "yyyy-MM-ddTHH:mm:ss":
                            readerContext.b = true;
                            formatHasHour = true;
                            break;
                        case "unixtime":
                            formatUnixTime = true;
                            break;
                        case "yyyy-MM-dd":
                            readerContext.d = true;
                            break;
                        case "yyyy-MM-dd'T'HH:mm:ss":
                            readerContext.c = true;
                            formatHasHour = true;
                            break;
                        case "iso8601":
                            formatISO8601 = true;
                            break;
                        default:
                            // 格式中包含小时字段
                            if (dateFormat.indexOf('H') != -1 || dateFormat.indexOf('h') != -1
                                    || dateFormat.indexOf('K') != -1 || dateFormat.indexOf('k') != -1) {
                                formatHasHour = true;
                            }
                            break;
                    }
                }
                // i is reset only when the pattern differs from the one already stored in a.
                if (!Objects.equals(readerContext.a, dateFormat)) {
                    readerContext.i = null;
                }
                readerContext.a = dateFormat;
                readerContext.f = formatUnixTime;
                readerContext.e = formatMillis;
                readerContext.g = formatISO8601;
                readerContext.h = formatHasHour;
            }
            // Base64 strings are read as byte arrays whatever the mask says.
            readerContext.a(JSONReader.Feature.Base64StringAsByteArray);
            b0_2 reader = b0_2.v0(url, readerContext);
            try {
                HashMap map = new HashMap<>();
                // The whole extra must be one JSON object; its members are read into a plain
                // HashMap, which is then wrapped as a fastjson JSONObject.
                reader.y0(map, 0L);
                obj = new JSONObject(map);
                reader.P(obj);
            } catch (com.alibaba.fastjson2.JSONException e) {
                Throwable cause = e.getCause();
                // fastjson2 errors are rethrown as the legacy JSONException, keeping the original
                // cause, or the fastjson2 exception itself when it has none. Nothing catches it
                // here, so malformed input ends onCreate with that exception.
                throw new JSONException(e.getMessage(), cause == null ? e : cause);
            }
        } else {
            obj = null;
        }
        Object loadUrl = obj.get("url");
        // toString lets a non-string value, such as a number, serve as the address; a missing key
        // gives null.
        this.url = loadUrl != null ? loadUrl.toString() : null;
        Log.e("TAG", "loadUrl  ="+this.url);


        RelativeLayout layout = new RelativeLayout(WebActivity.this);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));


        webView = new WebView(WebActivity.this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowContentAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setUseWideViewPort(true);

        String oldAgent = webSettings.getUserAgentString();
        // Removes the "; wv" token from the default WebView user agent before any page loads; the
        // pattern has no regex metacharacters, so replaceAll acts as a plain replace.
        String newAgent = oldAgent.replaceAll("; wv", "");
        webSettings.setUserAgentString(newAgent);

        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setSupportZoom(false);
        try {
            // The setting is applied by reflection, and any lookup or call failure is only
            // printed, so loading continues either way.
            Method method = webSettings.getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
            if (method != null) {
                method.invoke(webSettings, false);
            }
        } catch (IllegalArgumentException | NoSuchMethodException | IllegalAccessException |
                 InvocationTargetException e) {
            e.printStackTrace();
        }


        webView.setDownloadListener(new DownloadActionListener(this, 1));

        // The link client receives the raw intent extra, which is the JSON text, not the address
        // extracted into this.url.
        webView.setWebViewClient(new WebViewLinkClient(this, url));
        webView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        webView.loadUrl(this.url);

        ImageView closeButton = new ImageView(WebActivity.this);
        // 设置关闭按钮点击事件
        closeButton.setOnClickListener(new ActionClickListener(this,0));

        // 添加图片到RelativeLayout中
        final float scale = getResources().getDisplayMetrics().density;
        // 35 is in density-independent units converted to pixels: at a density of 2.0 the button
        // is 70 by 70 pixels. The margins set below are raw pixels and are not scaled.
        int closeImageSize = (int) (35* scale);

        closeButton.setImageResource(R.drawable.ic_close);
        closeButton.setContentDescription("Close");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(closeImageSize, closeImageSize);
        layoutParams.setMargins(20, 30, 30, 20);
        closeButton.setLayoutParams(layoutParams);

        closeButton.setId(View.generateViewId());
        // 将关闭按钮放在 RelativeLayout 的右上角
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        // The WebView is added first so that the close button, added second, is drawn above it.
        layout.addView(webView);
        layout.addView(closeButton);

        // 设置RelativeLayout作为Activity的内容视图
        setContentView(layout);

    }
}
