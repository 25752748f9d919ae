/*
 * Shows one news or knowledge item passed in the intent. It sets the bar title, loads the item's
 * detail page by id into a WebView set up for wide viewports and pinch zoom, and shows a collect
 * icon that matches the item's state. The share URL is built from the same id and stored in
 * MApplication.reqUrl. Tapping the collect control saves the item through MCollectDao and updates
 * the icon from the returned state. getResult can fetch the share URL with OkHttp and render the
 * returned HTML in place.
 */
package com.tl.calendar.activity;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galrivex.fastreader.dao.Collect;
import com.galrivex.fastreader.dao.MCollectDao;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.tl.calendar.MApplication;
import com.tl.calendar.R;
import com.tl.calendar.base.BaseActivity;
import com.tl.calendar.entity.NewsEntity;
import com.tl.calendar.tools.ToastUtil;
import com.tl.calendar.view.actionbar.ActionBarView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import skin.support.content.res.SkinCompatResources;

public class NewsDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.actionBarView)
    ActionBarView actionBarView;

    @BindView(R.id.tv_title2)
    TextView tv_title;
    /**
     * Language type read from the language library when the view is built.
     */
    int lan;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.img_collect)
    ImageView img_collect;

    /**
     * Read from the intent with a default of 0; 1 switches to the consultation title, and any
     * other value keeps the knowledge title.
     */
    private int type;//1:资讯
    NewsEntity data;
    String shareurl;


    @Override
    public int getLayout() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void initView() {
        type = getIntent().getIntExtra("type", 0);
        // data is used below without null checks: its id, title and collect flag are all read.
        data = (NewsEntity) getIntent().getSerializableExtra("data");
        actionBarView.setTitle(getResources().getString(R.string.knowledgedetails));

        lan = MultiLanguageUtil.getInstance().getLanguageType();

        if (type == 1) {
            actionBarView.setTitle(getResources().getString(R.string.consultationdetails));
            shareurl = "http://share.example/wnlapp/info/h5/detail/" + data.getId();
        } else {
            shareurl = "http://share.example/wnlapp/info/h5/detail/" + data.getId();
        }
        // In either branch, the share URL ends with the item id and is published through
        // MApplication.reqUrl.
        MApplication.getInstance().reqUrl = shareurl;
        tv_title.setText(data.getTitle());


        WebSettings webSettings = webview.getSettings();
        // Images load automatically from Android 4.4 on and are held back on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }

        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true); //将图片调整到适合WebView的大小
        webSettings.setBuiltInZoomControls(true);

        //设置可以支持缩放
        webSettings.setSupportZoom(true);
        //隐藏缩放控件
        webSettings.setDisplayZoomControls(false);

        // The page starts at 25 percent scale. With the wide viewport and zoom support on, the
        // user can pinch to zoom, and the hidden zoom buttons leave gestures as the only control.
        webview.setInitialScale(25);//初始缩放为25%

        //webview背景色透明
        webview.setBackgroundColor(0);


        // In the else branch, isCollect is false, so the ternary always picks the plain sc icon.
        // The collected icon is loaded through the skin library, so it follows the current skin.
        if (data.isCollect()) {
            img_collect.setImageDrawable(SkinCompatResources.getDrawable(getContext(), R.mipmap.sc2));
        } else {
            img_collect.setImageResource(data.isCollect() ? R.mipmap.sc2 : R.mipmap.sc);
        }
        webview.loadUrl("http://calendar-api.example/wnlapp/info/h5/detail/"+data.getId());
    }

    public void getResult(){
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().get().url(shareurl).build();
        Call call = client.newCall(request);
        // enqueue runs the request off the main thread. The body is read inside the callback and
        // then posted with runOnUiThread, because the WebView may only be used on the UI thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showMessage("获取数据失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseStr = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseStr != null) {
                            System.out.print(responseStr);
                            // The returned body is rendered directly in the WebView as HTML with a
                            // UTF-8 charset.
                            webview.loadData(responseStr, "text/html; charset=UTF-8", null);
                        }else {
                            ToastUtil.showMessage("详情为空");
                        }
                    }
                });
            }
        });
    }

    @Override
    public void getData(boolean refresh) {

    }


    @Override
    public void onClick(View view) {
        // Only the bnt_collect view is handled. A Collect record is filled from the item plus the
        // current type and language, and the Boolean returned by MCollectDao.collect becomes the
        // new collect state: true shows the skinned sc2 icon and a success toast, false shows the
        // plain sc icon and a cancel toast.
        if (view.getId()== R.id.bnt_collect){
            Collect collect=new Collect();
            collect.setId(data.getId());
            collect.setCover(data.getCover());

            collect.setType(type);
            collect.setTitle(data.getTitle());
            collect.setRemark(data.getRemark());
            collect.setLanguage(MultiLanguageUtil.getInstance().getLanguageType());
            MCollectDao mCollectDao=new MCollectDao();
            Boolean b=mCollectDao.collect(collect);
            data.setCollect(b);
            if (data.isCollect()){
                img_collect.setImageDrawable(SkinCompatResources.getDrawable(getContext(),R.mipmap.sc2));
                ToastUtil.showMessage("收藏成功");
            }else {
                img_collect.setImageResource(data.isCollect() ? R.mipmap.sc2 : R.mipmap.sc);
                ToastUtil.showMessage("取消收藏");
            }
        }
    }
}
