/*
 * Builds a test screen that wires sample widgets and network calls together: a three-column image
 * grid, a two-row list, a clickable banner, skin switching, a friend table filled with generated
 * users, a delayed version check and an APK download, all set up in initView. getData logs in and,
 * on success, stores the returned token in TOKEN. selectSuccess with tag 1 then uploads the chosen
 * image with that token and adds its path to the grid, so an upload that runs before login
 * succeeds sends the empty initial token. selectImg opens a file picker and, on a background
 * thread, changes permissions on and renames the .vdat files inside the chosen folder.
 */
package com.tl.calendar.test;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.orhanobut.logger.Logger;
import com.tl.calendar.R;
import com.tl.calendar.adapter.SelectImageAdapter;
import com.tl.calendar.base.BaseActivity;
import com.tl.calendar.dao.FriendDao;
import com.tl.calendar.dao.entity.FriendEntity;
import com.tl.calendar.entity.BaseObject;
import com.tl.calendar.retrofit.BaseObserver;
import com.tl.calendar.retrofit.RetrofitFactory;
import com.tl.calendar.retrofit.UserInfo;
import com.tl.calendar.tools.AndroidBug5497Workaround;
import com.tl.calendar.tools.Tools;
import com.tl.calendar.tools.UpdateAPK;
import com.tl.calendar.view.NetImageView;
import com.tl.calendar.view.actionbar.ActionBarView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import skin.support.SkinCompatManager;

public class testActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.image2)
    NetImageView image2;
    private ImageView image;
    @BindView(R.id.actionBarView)
    ActionBarView actionBarView;
    /**
     * Starts empty and changes only when login succeeds in getData; the tag 1 upload in
     * selectSuccess sends whatever it holds at that moment.
     */
    String TOKEN="";
    private SelectImageAdapter selectImageAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_test;
    }


    @Override
    public void initView() {
        // Each time initView runs the default skin is restored, replacing any skin loaded from the
        // image click.
        SkinCompatManager.getInstance().restoreDefaultTheme();
        AndroidBug5497Workaround.assistActivity(this);
        RecyclerView gridView = (RecyclerView) findViewById(R.id.gridView);
        gridView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        selectImageAdapter = new SelectImageAdapter(getContext(),1);
        gridView.setAdapter(selectImageAdapter);
        // Nested scrolling is turned off so the grid does not take part in a parent's nested
        // scroll.
        gridView.setNestedScrollingEnabled(false);
        RecyclerView rv = (RecyclerView) findViewById(R.id.listView);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        final testAdapter adapter = new testAdapter(this);
        rv.setAdapter(adapter);
        // Built without a looper argument, so it is bound to the thread running initView and
        // handleMessage runs there; the message code 1 is never inspected, so any message starts
        // the version check.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                UpdateAPK.checkVersion(testActivity.this);
            }
        };
        handler.sendEmptyMessageDelayed(1, 2000);
        Tools.setBannerData(convenientBanner, Arrays.asList("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=2198746125,2255961738&fm=27&gp=0.jpg","http://img5.imgtn.bdimg.com/it/u=2587046710,615424435&fm=27&gp=0.jpg"));
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The click position is ignored; every click opens the same two-image list at
                // index 0.
                ArrayList<String> s =new ArrayList<>();
                s.add("http://img5.imgtn.bdimg.com/it/u=2587046710,615424435&fm=27&gp=0.jpg");
                s.add("http://img5.imgtn.bdimg.com/it/u=2587046710,615424435&fm=27&gp=0.jpg");
                Tools.showImage(testActivity.this,s,0);
            }
        });
        // 0XFF000000 is opaque black in ARGB, used as the default color.
        image2.loadImageDefaultColor("http://img.zcool.cn/community/012e9659255902a801216a3e8b70324.png",0XFF000000);
        image =(ImageView)findViewById(R.id.image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkinCompatManager.getInstance().loadSkin("red", 1);
            }
        });
        setTitle("dsadsads");
        // The loop runs for i from 1 to 49, so 49 entities named user1 to user49 are passed to
        // refresh.
        List<FriendEntity> data =new ArrayList<>();
        for(int i=1;i<50;i++){
            FriendEntity friendEntity =new FriendEntity();
            friendEntity.setUser_name("user"+i);
            data.add(friendEntity);
        }
        FriendDao friendDao =new FriendDao();
        friendDao.refresh(data);
        friendDao.selectAll();

        String path = Tools.getSDPath() + "/bu.apk";
        String apkUrl ="http://downloads.rongcloud.cn/SealTalk_by_RongCloud_Android_v1_2_21.apk";
        // Downloads the APK to bu.apk under the SD card path, the same file the path variable
        // names.
        RetrofitFactory.Download(apkUrl, Tools.getSDPath() + "/bu.apk");
    }


    @Override
    public void getData(boolean isRefresh) {
        HashMap<String, String> params = getParams(false);
        params.put("password", "YOUR_PASSWORD");
        params.put("mobile", "13800000000");
        params.put("push_id", "dsds");
        // On success the login token is stored; errors are ignored, leaving TOKEN as it was.
        BaseObserver<BaseObject<UserInfo>> loginObserver = new BaseObserver<BaseObject<UserInfo>>(){

            @Override
            protected void onHandleSuccess(BaseObject<UserInfo> userInfoBaseObject) {
                TOKEN=userInfoBaseObject.getData().getToken();
            }

            @Override
            protected void onHandleError(Throwable e) {

            }
        };
        request(getHttp().login(params), loginObserver, false);

    }

    /**
     * Public, void and taking a View, so it matches what an android:onClick layout attribute
     * requires.
     */
    public void selectImg(View v){
        DialogProperties properties = new DialogProperties();
        properties.selection_mode = 0;//设置选择多文件还是单文件，配置单文件模式
        properties.selection_type = 2;//设置选择文件还是文件夹，配置文件和文件夹模式，该模式下既可以选择文件，也可以选择文件夹
        properties.root = new File("/mnt");//设置根目录
        properties.error_dir = new File("/mnt");//设置错误目录
        properties.offset = new File("/mnt");//文件管理器打开的默认路径
        properties.extensions = null;//设置所展示文件的类型，设置为空时表示不限制类型
        FilePickerDialog dialog = new FilePickerDialog(getContext(),properties);//声明对话框对象，第二个参数是文件管理器配置参数
        dialog.setTitle("Select a File");//设置文件管理器标题
        dialog.setDialogSelectionListener(new DialogSelectionListener() {
            @Override
            public void onSelectedFilePaths(final String[] files) {//返回选择的路径文件名
                // File checks, the chmod process and the renames run on a new thread, off the UI
                // thread; only the first selected path is used.
                new Thread(new Runnable(){
                    @Override
                    public void run() {
                        File file = new File(files[0]);
                        file.canExecute();
                        // 只处理已存在的文件夹
                        if (file.isFile() || !file.exists()) {
                            return;
                        }

                        File[] childFiles = file.listFiles();
                        // listFiles returns null when the folder cannot be listed, and then
                        // nothing is changed.
                        if (childFiles == null) {
                            return;
                        }
                        // Only direct children that are files ending in .vdat are handled;
                        // subfolders are not entered.
                        for(File  s :childFiles){
                            if(s.isFile()&&s.getName().endsWith(".vdat")){
                                s.getParentFile().canExecute();
                                // 具备可执行权限
                                String ss = "chmod 777 " + s.getAbsolutePath();
                                try {
                                    // exec starts chmod as a separate process and does not wait
                                    // for it, so its effect may land before or after the Java
                                    // permission calls below; only a failure to start is logged.
                                    Runtime.getRuntime().exec(ss);
                                } catch (IOException e) {
                                    Log.i("testTag", "chmod fail!!!!");
                                    e.printStackTrace();
                                }
                                // Passing false for ownerOnly applies read, execute and write to
                                // all users, as far as the file system allows.
                                s.setReadable(true, false);
                                s.setExecutable(true, false);
                                s.setWritable(true, false);
                                s.canExecute();


                                String filePath = s.getAbsolutePath();
                                // The target path is built by replacing .vdat with .mp4 in the
                                // absolute path.
                                filePath = filePath.replaceAll(".vdat",".mp4");
                                File newfile = new File(filePath);
                                // renameTo reports failure with false rather than an exception;
                                // the outcome is only printed.
                                boolean flag = s.renameTo(newfile);
                                if (flag) {
                                    System.out.println("File renamed successfully");
                                } else {
                                    System.out.println("Rename operation failed");
                                }

                            }
                        }
                    }
                }).start();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 构建文本请求体
     */
    RequestBody convertToRequestBody(String content) {
        // Each text part is sent as text/plain with the string as its body.
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("text/plain"), content);
        return requestBody;
    }

    /**
     * 获取MultipartBody.Part
     * @param file 要上传的文件
     * @return MultipartBody.Part
     */
    private MultipartBody.Part filesToMultipartBodyPart(File file) {
        // create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse("image/png"),
                        file);

        // Sent under the form field img with the file's own name; the type is always image/png
        // whatever the file's format.
        return MultipartBody.Part.createFormData("img", file.getName(), requestFile);
    }

    @Override
    public void selectSuccess(String path ,int tag) {
        // Tag 1 uploads the picked image and tag 2 only shows its path in a toast; other tags do
        // nothing.
        if(tag==1){
            Map<String, RequestBody> params = new HashMap<>();
            params.put("type", convertToRequestBody("1"));
            params.put("token", convertToRequestBody(TOKEN));
            File file = new File(path);
            request(getHttp().upload_file(params,filesToMultipartBodyPart(file)), new BaseObserver<BaseObject<String>>() {

                @Override
                protected void onHandleSuccess(BaseObject<String> stringBaseObject) {

                }

                @Override
                protected void onHandleError(Throwable e) {

                }
            }, false);
            // The path is added to the grid right away, not in the upload callback, so it shows
            // even if the upload fails.
            selectImageAdapter.addData(path);
        }else if(tag==2){
            showToast(path);
        }

    }
    @Override
    public void selectSuccess(List<String> pathList, int tag) {
        // Only tag 3 is handled, by logging the list.
        if(tag==3){
            Logger.d(pathList);
        }
    }
}
