/*
 * Lets the user edit a custom song list's name, description and cover image, then saves them to
 * the server. After injection it reads the list ID, name and fallback image URL from the launching
 * request and builds a Volley request for the user's list collection. Once the views exist, a
 * fresh copy of that request is sent, and the matching entry fills the fields. A bottom popup
 * offers camera or gallery; the picked image goes through the system crop activity, is written as
 * a JPEG under external storage, and its path is kept in mImgPath for the save step. Saving builds
 * an edit URL through ApiManager and uploads through HttpRequest, while the flag field stops the
 * loading dialog being shown or dismissed after onDestroyView.
 */
package com.solvibex.client.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fragmentmaster.annotation.Configuration;
import com.fragmentmaster.app.Request;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.solvibex.client.R;
import com.solvibex.client.activity.HomeActivity;
import com.solvibex.client.entity.gson.CustomCollectList;
import com.solvibex.client.manager.ApiManager;
import com.solvibex.client.net.HttpRequest;
import com.solvibex.client.net.bean.AysResponse;
import com.solvibex.client.net.request.SongSingleInfo;
import com.solvibex.client.net.upload.UploadUtil;
import com.solvibex.client.util.Logs;
import com.solvibex.client.util.Utils_KitkatImage;
import com.solvibex.client.util.WindowUtil;
import com.solvibex.client.view.slidinguppanel.SlidingUpPanelLayout;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The host activity must be HomeActivity. The fragment is also the click listener for the popup's
 * three items and the text watcher for the description box, which it caps at 200 characters.
 */
@EFragment(R.layout.fragment_mymusic_songsingle_info)
@Configuration(theme = R.style.Theme_AppCompat_Light)
public class MyMusicSongSingleInfoFragment extends BaseFragment implements View.OnClickListener,
        TextWatcher {
    @ViewById(R.id.header_left_image)
    ImageView mHeadLeft;
    @ViewById(R.id.header_right_image)
    ImageView mHeadRightIV;
    @ViewById(R.id.header_right_text)
    TextView mHeadRightTV;
    @ViewById(R.id.fragment_mymusic_songsingle_info_img)
    ImageView mImg;
    @ViewById(R.id.fragment_mymusic_songsingle_info_et)
    EditText mSingleName;
    @ViewById(R.id.header_center_text)
    TextView mHeadcenter;
    @ViewById(R.id.fragment_mymusic_songsingle_info_noteet)
    EditText mSingleRecom;
    @ViewById(R.id.fragment_mymusic_songsingle_info_num)
    TextView mSingleNum;
    @ViewById(R.id.fragment_mymusic_songsingle_info_more)
    ImageView mMore;
    @ViewById(R.id.fragment_mymusic_songsingle_info_ll)
    LinearLayout mLinearLayout;
    @ViewById(R.id.fragment_mymusice_songsingle_info)
    LinearLayout mView;
    /**
     * Recreated on each tap of the more icon; every popup item handler in onClick calls dismiss on
     * it, so those items are only reachable after clickReplaceImg has assigned it.
     */
    PopupWindow popupWindow;
    /**
     * PHONE_FLAG comes back from the camera and RESULT_PICK_PHOTO_KITKAT_OPEN from the document
     * picker on API 19 and up. RESULT_PICK_PHOTO_KITKAT_GET comes back from either the crop
     * activity or the older picker, and its result carries the bitmap itself.
     */
    public static final int PHONE_FLAG = 333;//拍照
    private static final int RESULT_PICK_PHOTO_KITKAT_OPEN = 111;//图库
    private static final int RESULT_PICK_PHOTO_KITKAT_GET = 222;//获得图片
    private LinearLayout mlinear;
    private View menuView;
    private TextView cancel;
    private StringRequest mCollectChannelRequest;//获取歌单列表
    private TextView album;
    private TextView photo;
    private List<CustomCollectList.CustomCollects> data=null;
    private HomeActivity mActivity;
    /**
     * Starts as the url extra and is replaced by the list's own cover when the server supplies a
     * usable one; the save step reads it to decide whether to keep the existing image.
     */
    private String picUrl;
    private String singleName;
    private String singleID;
    private StringRequest mSetCollectChannelRequest;
    private String imgPath;
    /**
     * Path of the last JPEG written by saveBitmapFile; stays null until the user picks a new
     * picture, and the save step uses null to mean no new picture was chosen.
     */
    private String mImgPath;
    private Intent intent;
    /**
     * Cursor range captured in afterTextChanged and used to cut the character just typed once the
     * limit is passed.
     */
    private int editStart;
    private int editEnd;
    /**
     * True from construction until onDestroyView; every show and dismiss of the loading dialog in
     * this class checks it first.
     */
    private boolean flag = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (HomeActivity) activity;
    }
    /**
     * Runs after injection and before views exist, so it only reads extras and builds the list
     * request without sending it. Absent extras leave the fields null, but singleID must parse as
     * an int because Integer.parseInt runs on it unconditionally.
     */
    @AfterInject
    void initData(){
        if (flag){
            showLoadingDialog("加载数据...", true, null);
        }
        Request request = getRequest();
        if (request.getStringExtra("url") != null) {
            picUrl = request.getStringExtra("url");
            Logger.i(":url+  "+picUrl);
        }
        if (request.getStringExtra("singleName") != null) {
            singleName = request.getStringExtra("singleName");
        }
        if (request.getStringExtra("singleID") != null) {
            singleID = request.getStringExtra("singleID");
        }
        initRequest(Integer.parseInt(singleID));
    }
    /**
     * Inflates the popup content once; every popup made later in clickReplaceImg reuses this same
     * view and its listeners.
     */
    @AfterViews
    void initViews(){
        LayoutInflater inflater = (LayoutInflater) mActivity
                .getSystemService(mActivity.LAYOUT_INFLATER_SERVICE);
        menuView = inflater.inflate(R.layout.view_singleinfo_popu, null, true);
        mlinear = (LinearLayout) menuView.findViewById(R.id.view_singleinfo_popu_ll);
        cancel = (TextView) menuView.findViewById(R.id.view_singleinfo_popu_cancel);
        album = (TextView)menuView.findViewById(R.id.view_singleinfo_popu_album);
        photo = (TextView)menuView.findViewById(R.id.view_singleinfo_popu_photo);

        // The header's right slot shows a white text button instead of the icon, which is the save
        // trigger handled by clickRightText.
        mHeadRightTV.setVisibility(View.VISIBLE);
        mHeadRightIV.setVisibility(View.GONE);
        mHeadRightTV.setText("保存");
        mHeadRightTV.setTextColor(Color.parseColor("#ffffff"));

        cancel.setOnClickListener(this);
        album.setOnClickListener(this);
        photo.setOnClickListener(this);
        mSingleRecom.addTextChangedListener(this);

        // Requests cancelled by an earlier onDestroyView cannot be sent again, so build fresh ones.
        initRequest(Integer.parseInt(singleID));
        getStringRequest(mCollectChannelRequest);
        mHeadcenter.setText("歌单信息");
        mImg.setLayoutParams(WindowUtil.getWHSize(mActivity, 5.0f, 8.0f));
        // 根据软键盘是否弹出，切换底部播放栏的显示
        mView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener fires on every layout pass, so it rechecks the activity link each
                // time. heightDiff is the root view's height minus this fragment's view; for
                // example root 1920 and view 1300 give 620, over 200, so the bottom player is
                // hidden. A diff of exactly 200 matches neither branch, and the visibility checks
                // make each branch act once per change rather than on every pass.
                if (getHomeActivity() != null) {
                    int heightDiff = mView.getRootView().getHeight() - mView.getHeight();
                    // The player is not restored while the sliding panel is expanded or being
                    // dragged, so showing it cannot disturb the panel.
                    if (heightDiff < 200 && getHomeActivity().getBottomPlayerVisibility() == View.GONE
                            && getHomeActivity().getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED
                            && getHomeActivity().getPanelState() != SlidingUpPanelLayout.PanelState.DRAGGING) {
                        getHomeActivity().setBottomPlayerVisibility(View.VISIBLE);//打开
                        getHomeActivity().closePanel();
                    } else if (heightDiff > 200 && getHomeActivity().getBottomPlayerVisibility() == View.VISIBLE) {
                        getHomeActivity().setBottomPlayerVisibility(View.GONE);
                        getHomeActivity().hiddenPanel();//关闭消失
                    }
                }
            }
        });
    }

    @Click(R.id.header_left_image)
    void clickLeftImg() {
        finish();
    }
    @Click(R.id.header_right_text)
    void clickRightText(){
        if(flag){
            showLoadingDialog("正在保存...", true, null);
        }
        try {
            String name = changeCharset(mSingleName.getText().toString().trim(), "UTF-8");
            String recomme = changeCharset(mSingleRecom.getText().toString().trim(), "UTF-8");

            if(name==null){
                Toast.makeText(mActivity,"歌单名不能为空",Toast.LENGTH_SHORT).show();
                dismiss();
            }else {
                Logger.i(name+"    介绍： "+recomme+"    歌单ID： "+singleID+"   图片文件路径： "+mImgPath);
                new SongSingleInfo(name,Integer.parseInt(singleID),null,recomme,new File(mImgPath==null?"":mImgPath));
                String s2;
                // When no new picture was picked and the current cover sits under /file/custom/ on
                // the server, its URL goes into the edit call so the cover is kept. Otherwise the
                // edit URL is built without an image address, and uploadImg receives mImgPath as
                // it stands.
                if(mImgPath==null && picUrl.indexOf("/file/custom/")!=-1){
                    Logger.i("当前图片是属于自定义上传的图片");
                    if(recomme==null){
                        recomme="";
                    }
                    s2=ApiManager.newInstance().setCustomchannelEdit(Integer.parseInt(singleID), name,picUrl,recomme);
                }else {
                    Logger.i("上传的图片获取url地址");
                    if(recomme==null){
                        recomme="";
                    }
                    s2=ApiManager.newInstance().setCustomchannelEdit(Integer.parseInt(singleID), name,recomme);
                }
                Logger.i("歌单图片URL："+s2);
                HttpRequest.uploadImg(mActivity,s2,mImgPath);
            }
        }catch (Exception e){
            e.printStackTrace();
            dismiss();
            Toast.makeText(mActivity,"保存失败",Toast.LENGTH_SHORT).show();
        }
    }

    @UiThread
    public void dismiss(){
        if (flag){
            if(getLoadingDialog().isShowing()){
                getLoadingDialog().dismiss();
            }
        }
    }
    /**
     * Encodes with the platform default charset and decodes the bytes as newCharset, so with a
     * UTF-8 default and UTF-8 target the text comes back unchanged. Null or empty input, or an
     * unsupported charset name, yields null, which the caller treats as empty.
     */
    public String changeCharset(String str, String newCharset) {
        if (str != null && !"".equals(str)) {
            //用默认字符编码将字符串转为字节。
            byte[] bs = str.getBytes();
            try {
                //用新的字符编码生成字符串
                return new String(bs, newCharset);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Click(R.id.fragment_mymusic_songsingle_info_more)
    void clickReplaceImg(){
        popupWindow = new PopupWindow(menuView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.background_gray));
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.showAtLocation(mActivity.findViewById(R.id.header_center_text), Gravity.BOTTOM, 0, 0);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.update();
        backgroundAlpha(0.5f);
    }
    /**
     * Changes the alpha of the whole activity window, not just this fragment, so it has to be
     * reset to 1 when the popup goes away.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);
    }
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
    /**
     * Only builds the request; the response handler looks for the item whose id equals mid and
     * fills the cover, name and description from it.
     */
    public void initRequest(final int mid){
        mCollectChannelRequest = new StringRequest(ApiManager.newInstance().getCustomChannelList(1, -1),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Logger.i("歌单数据获取到了");
                        Gson gson = new Gson();
                        CustomCollectList mCustomCollects = gson.fromJson(response
                                , CustomCollectList.class);
                        data = new ArrayList<CustomCollectList.CustomCollects>();
                        if (mCustomCollects != null) {
                            for (CustomCollectList.CustomCollects temp : mCustomCollects.getData().getList().getItem()) {
                                if(temp.getId()==mid){
                                    String imgUrl = temp.getPicUrl();
                                    // A cover equal to the fixed server address string, or an
                                    // empty one, counts as no cover, so the image from the url
                                    // extra is loaded instead.
                                    if(imgUrl!=null && ("http://api.service.example:8080/".equals(imgUrl) || "".equals(imgUrl))){
                                        imgUrl=null;
                                    }
                                    if(imgUrl!=null){
                                        Logger.i("自己有图片，设置");
                                        picUrl = imgUrl;
                                        Picasso.with(mActivity)
                                                .load(picUrl)
                                                .into(mImg);
                                    }else {
                                        Logger.i("使用歌曲图片");
                                        Picasso.with(mActivity)
                                                .load(picUrl)
                                                .into(mImg);
                                    }
                                    if(temp.getName()!=null){
                                        mSingleName.setText(temp.getName());
                                    }
                                    if(temp.getComment()!=null){
                                        mSingleRecom.setText(temp.getComment());
                                    }
                                    // The loading dialog is closed from here only when an item
                                    // with the matching id is found.
                                    dismiss();
                                }
                            }
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a Volley error the dialog closes and the error message is shown to the user.
                dismiss();
                Toast.makeText(getHomeActivity(), "错误：" + error.getMessage(), Toast.LENGTH_SHORT).show();
                Logger.i("==error==" + error);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        flag = false;
        if (mCollectChannelRequest != null)
            mCollectChannelRequest.cancel();
        if(mSetCollectChannelRequest!=null){
            mSetCollectChannelRequest.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_singleinfo_popu_photo:
                // The camera writes its image to a fixed file under the external storage
                // directory; the PHONE_FLAG branch of onActivityResult reads that same path, so
                // the two must change together.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    try {
                        File dir = new File(Environment
                                .getExternalStorageDirectory() + "/crazyboa");
                        if (!dir.exists())
                            dir.mkdirs();
                        Intent cameraintent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        File f = new File(dir, "crazyboa");
                        Uri u = Uri.fromFile(f);
                        cameraintent.putExtra("orientation", 0);
                        cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, u);
                        startActivityForResult(cameraintent, PHONE_FLAG);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(mActivity,
                                "没有找到储存目录", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mActivity, "没有储存卡",
                            Toast.LENGTH_LONG).show();
                }
                // Dismissing the popup also fires poponDismissListener, which undims the window.
                popupWindow.dismiss();
                break;
            // On API 19 and up the document picker returns only a URI, which startPhotoZoom crops.
            // The older picker is asked to crop itself and return the bitmap under "data", so its
            // result goes straight to saveBitmapFile.
            case R.id.view_singleinfo_popu_album:
                if(Build.VERSION.SDK_INT >= 19){
                    intent = new Intent(
                            Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                    intent.putExtra("aspectX", 1.7);//裁剪框比例
                    intent.putExtra("aspectY", 2);
                    intent.putExtra("outputX", 80);//输出图片大小
                    intent.putExtra("outputY", 80);
                    intent.putExtra("crop", "true");
                    intent.putExtra("scale", true);
                    intent.putExtra("return-data", true);
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG);
                    intent.putExtra("noFaceDetection",true);
                    startActivityForResult(intent, RESULT_PICK_PHOTO_KITKAT_OPEN);
                }else {
                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.putExtra("aspectX", 1.7);//裁剪框比例
                    intent.putExtra("aspectY", 2);
                    intent.putExtra("outputX", 80);//输出图片大小
                    intent.putExtra("outputY", 80);
                    intent.putExtra("crop", "true");
                    intent.putExtra("scale", true);
                    intent.putExtra("return-data", true);
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG);
                    intent.putExtra("noFaceDetection",true);
                    intent.setType("image/*");
                    startActivityForResult(intent, RESULT_PICK_PHOTO_KITKAT_GET);
                }
                popupWindow.dismiss();
                break;
            case R.id.view_singleinfo_popu_cancel:
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case RESULT_PICK_PHOTO_KITKAT_OPEN:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    startPhotoZoom(data.getData());
                }
                break;
            case RESULT_PICK_PHOTO_KITKAT_GET:
                if (resultCode == Activity.RESULT_OK&& data != null) {
                    Bitmap bm = (Bitmap) data.getParcelableExtra("data");
                    saveBitmapFile(bm);
                }
                break;
            case PHONE_FLAG:
                // -1 is Activity.RESULT_OK. The captured file is inserted into MediaStore to get a
                // content URI that startPhotoZoom can resolve back to a file path.
                if (resultCode == -1) {
                    File f = new File(Environment
                            .getExternalStorageDirectory() + "/crazyboa/crazyboa");
                    try {
                        Uri u = Uri.parse(MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), f.getAbsolutePath(), null, null));
                        startPhotoZoom(u);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
    /**
     * Resolves the URI to a path and starts the system crop action on it. The output size comes
     * from the screen width: 1080 px gives 1080/2.4 = 450 wide and (int)(450*0.7) = 315 high. The
     * crop result returns under RESULT_PICK_PHOTO_KITKAT_GET with the bitmap in the "data" extra.
     */
    private void startPhotoZoom(Uri uri){
        String imagePath = Utils_KitkatImage.getPath(mActivity, uri);
        Uri newUri = Uri.parse("file:///"+ imagePath);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(newUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1.7);
        intent.putExtra("aspectY", 2);
        int width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        mActivity.getWindowManager().getDefaultDisplay().getHeight();
        Logger.i(width+ "   width");
        int dp_width = (int) (width/2.4);
        int dp_height = (int) (dp_width*0.7);
        intent.putExtra("outputX", dp_width);
        intent.putExtra("outputY", dp_height);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection",true);
        startActivityForResult(intent, RESULT_PICK_PHOTO_KITKAT_GET);
    }
    /**
     * Names the file after the current time to the millisecond, so each pick writes a new file. On
     * a write failure it shows a toast and returns before mImgPath changes, so the earlier choice
     * stays. Otherwise the JPEG, written at quality 100, is decoded back from disk and shown, so
     * the preview matches the file that will be uploaded.
     */
    public void saveBitmapFile(Bitmap bitmap) {
        Logger.i("/mnt/sdcard/crazyboa/01.jpg   " + Environment
                .getExternalStorageDirectory());
        String imgName = new SimpleDateFormat("yyyyMMddHHmmssSSS")
                .format(new Date());
        File f = new File("/mnt/sdcard/crazyboa");
        if (!f.exists() && !f.isDirectory()) {
            Logs.i("//不存在");
            f.mkdirs();
        }
        File file = new File("/mnt/sdcard/crazyboa/" + imgName + ".jpg");
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(
                    new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(mActivity, "保存图片失败", Toast.LENGTH_SHORT).show();
            return;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Bitmap bi = BitmapFactory.decodeFile("/mnt/sdcard/crazyboa/" + imgName + ".jpg");
        mImgPath = "/mnt/sdcard/crazyboa/" + imgName
                + ".jpg";
        mImg.setImageBitmap(bi);// 将图片显示到ImageView中

    }
    /**
     * Decodes the bounds first, then picks a sample size so neither side exceeds about 1024 px; a
     * 3000x2000 image gives max(2.93, 1.95) rounded up to 3, and the size is never below 1.
     * Returns null if decoding runs out of memory.
     */
    public static final Bitmap getBitmap(String fileName) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(fileName, options);
            options.inSampleSize = Math.max(1, (int) Math.ceil(Math.max(
                    (double) options.outWidth / 1024f,
                    (double) options.outHeight / 1024f)));
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(fileName, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void afterTextChanged(Editable s) {
        editStart = mSingleRecom.getSelectionStart();
        editEnd = mSingleRecom.getSelectionEnd();
        if (mSingleRecom.getText().length()> 200) {
            s.delete(editStart - 1, editEnd);
            int tempSelection = editStart;
            mSingleRecom.setText(s);
            mSingleRecom.setSelection(tempSelection);
        }
    }

    /**
     * beforeTextChanged shows the length before the edit, and onTextChanged then replaces it with
     * the new length, so the counter settles on the current length out of 200.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        mSingleNum.setText(s.length()+"/200");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mSingleNum.setText(s.length()+"/200");
    }

    /**
     * Expects params[0] as the upload URL string and params[1] as a SongSingleInfo; its picture
     * file is uploaded through HttpRequest.uploadFile off the main thread.
     */
    class updateSingleInfoA extends AsyncTask<Object, Void, AysResponse> {
        @Override
        protected AysResponse doInBackground(Object... params) {
            HttpRequest.uploadFile(((SongSingleInfo)params[1]).getPicFile(),(String)params[0]);

            return null;
        }

        @Override
        protected void onPostExecute(AysResponse s) {
            if(s!=null){
                Logger.i("返回结果：getException   "+s.getException()+"     getString:"+s.getString()+"      getHeaders:"+s.getHeaders());
            }

            super.onPostExecute(s);
        }
    }

    /**
     * Takes two strings and passes them, in order, to UploadUtil.uploadFile on a background
     * thread.
     */
    class MySetChannelInfoAs extends AsyncTask<Object, Void, String> {
        @Override
        protected String doInBackground(Object... params) {
            UploadUtil.uploadFile((String)params[0],(String)params[1]);
            return null;
        }
    }
}
