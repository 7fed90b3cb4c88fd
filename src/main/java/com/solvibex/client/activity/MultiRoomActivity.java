/*
 * Shows a multi-room speaker group in one drag-sortable list and lets the user re-form it by
 * dragging. The controlled speaker sits in a fixed header row, and the adapter's list holds, in
 * order, the slave rows, one tip row and the rows for speakers not under control; each row is
 * tagged by a mark string. A Timer polls the controlled device every second, and the public
 * refresh methods rebuild one section or both. Dragging a row across the tip row either sends a
 * join command, built from the stored Wi-Fi fields, and then polls the slave list until the
 * speaker appears, or disconnects a slave. Network calls run in @Background methods, and dialogs
 * and the header row update through @UiThread methods.
 */
package com.solvibex.client.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bravevan.library.utils.WiimuDeviceIPUtils;
import com.mobeta.android.dslv.DragSortListView;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.R;
import com.solvibex.client.entity.DeviceDisplay;
import com.solvibex.client.entity.DeviceMessage;
import com.solvibex.client.entity.SlaveList;
import com.solvibex.client.entity.slave_list.Slave_list;
import com.solvibex.client.interfaces.IDeviceChange;
import com.solvibex.client.manager.UpnpControllerManager;
import com.solvibex.client.net.HttpURL;
import com.solvibex.client.net.OkhttpUtil;
import com.solvibex.client.util.DeviceUtil;
import com.solvibex.client.util.GsonUtil;
import com.solvibex.client.util.LogUtil;
import com.solvibex.client.view.diog.InputDialog;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterExtras;
import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.teleal.cling.model.meta.Device;

@EActivity(R.layout.activity_multiroom)
public class MultiRoomActivity extends BaseActivity implements IDeviceChange {
    /**
     * Adapter over list; created in initListView, so the refresh methods that call
     * notifyDataSetChanged on it need the views to have been set up first.
     */
    private JazzAdapter adapter;
    /**
     * Assigned by the JazzAdapter constructor and used to inflate recycled rows.
     */
    private LayoutInflater mInflater;
    @ViewById(R.id.multiroom_dragsortlistview)DragSortListView mDragSortListView;
    @ViewById(R.id.header_right_text) TextView mRightTextView;
    @ViewById(R.id.header_title)
    TextView mTitleTextView;
    @ViewById(R.id.header_left_text)
    TextView mLeftTextView;
    /**
     * Static holder of the controlled speaker's row data; setMainView replaces it and the header's
     * channel listener reads and updates it.
     */
    public static DeviceDisplay mainDevbean;
    @Extra boolean canBack;
    @App CrazyboaApplication mApp;
    /**
     * Created at most once in initView and cancelled in onDestroy, so polling stops with the
     * activity.
     */
    private Timer timer ;
    /**
     * Period in milliseconds, used for both the device polling and the join check; the join
     * countdown lasts TIME * 12 = 12000 ms.
     */
    private int TIME = 1000;
    private InputDialog mInputDialog;
    /**
     * Counts down while a join is being checked; only a null value lets connectToMainSalve start a
     * new one, and checkConnIsSuccess sets it back to null on success.
     */
    private CountDownTimer countTimer;
    /**
     * Rows behind the adapter, kept in the order slaves, tip row, not-controlled speakers; onDrop
     * relies on that order to decide what a drag means.
     */
    private ArrayList<DeviceDisplay> list;
    /**
     * Rebuilt from each changed slave-list response and handed to getLastestList.
     */
    public ArrayList<DeviceDisplay> slaveDevList ;
    DeviceMessage deviceMes;
    /**
     * The Wi-Fi fields below are filled by initData or getDeviceStatus and read by
     * connectToMainSalve to build the join URL.
     */
    public static boolean hasWifiPas = false;
    ImageView mainSetting;
    public static String ch = "";
    public static String wifiPasStr = "";
    TextView mainDevName;
    ImageView mainChannel;
    SeekBar mainVolume;
    public static String deviceName = "";
    /**
     * The three marks tell the row kinds apart; NOT_CONTROL_DEVICE_TIP marks the single separator
     * row.
     */
    public static final String SLAVE_DEVICE = "子音响";
    public static final String NOT_CONTROL_DEVICE = "未控制音响";
    public static final String NOT_CONTROL_DEVICE_TIP = "未控制音响列表";
    /**
     * True until the first refreshList call, which ignores its slave list and shows no slave rows.
     */
    private boolean isFirst = true;
    View mainDevView;
    @AfterExtras
    void initExtras(){
        mBaseCanBack = canBack;
    }

    @AfterInject
    void initData(){
        mInputDialog = new InputDialog(this);
        deviceMes = DeviceUtil.getmDeviceMessage();
        if(deviceMes!=null){
            deviceName = deviceMes.getSsid().trim();
            // Any secure mode other than "0" counts as password-protected.
            hasWifiPas = deviceMes.getSecuremode().trim().equals("0") ? false :true;
            if(deviceMes.getPsk()!=null) {
                wifiPasStr = deviceMes.getPsk().trim();
            }
            ch = deviceMes.getWifiChannel().trim();
        }else {
            getDeviceStatus();
        }
    }

    @AfterViews
    void initView(){
        this.mTitleTextView.setText("多房间控制");
        this.mLeftTextView.setText("返回");

        initListView();
        if(timer==null) {
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // Runs on the Timer's own thread, not the UI thread.
                mApp.getmController().getControlDeviceInfo();
            }
        },0, TIME);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks each not-controlled speaker for its current info whenever the activity comes back
        // to the front.
        refreshNotConDev();
    }

    @Override
    protected void onDestroy() {
        list.clear();
        slaveDevList.clear();
        if(timer!=null){
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        if(mInputDialog!=null){
            mInputDialog.dismiss();
        }
    }

    /**
     * Adds two header views, a label and the controlled speaker's row, ahead of the adapter rows.
     * They are added before setAdapter, which older ListView versions require.
     */
    void initListView(){
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.view_drag_list_tag, null);
        mDragSortListView.addHeaderView(view);
        mainDevView = inflater.inflate(R.layout.view_drag_list_item, null);
        mainDevName = (TextView) mainDevView.findViewById(R.id.drag_list_item_text);
        mainVolume = (SeekBar) mainDevView.findViewById(R.id.drag_list_item_seekbar);
        mainSetting = (ImageView) mainDevView.findViewById(R.id.drag_list_item_setting);
        mainChannel = (ImageView) mainDevView.findViewById(R.id.drag_list_item_lr);
        ImageView setting = (ImageView) mainDevView.findViewById(R.id.drag_list_item_image);
        // The controlled speaker's row reuses the item layout but hides this image.
        setting.setVisibility(View.GONE);
        mainDevbean = new DeviceDisplay(mApp.getmDevice());
        setMainView(mainDevbean);
        mDragSortListView.addHeaderView(mainDevView);
        mDragSortListView.setDropListener(onDrop);
        mDragSortListView.setRemoveListener(onRemove);
        list = new ArrayList<>();
        slaveDevList = new ArrayList<>();
        //未控制音响列表下的tip
        DeviceDisplay d = new DeviceDisplay(mApp.getmDevice(),NOT_CONTROL_DEVICE_TIP);
        list.add(d);
        list.addAll(getNotControlDevList());
        adapter = new JazzAdapter();
        mDragSortListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @UiThread
    void setMainView(DeviceDisplay mainDev){
        mainDevbean = mainDev;
        mainDevName.setText(""+mainDev.toString());
        mainVolume.setMax(100);
        LogUtil.i("mainDevbean.getVolume()--"+mainDev.getVolume());
        mainVolume.setProgress(mainDev.getVolume()!=-1? mainDev.getVolume():30);
        switch (mainDev.getChannel()){
            case 0:
                mainChannel.setImageResource(R.mipmap.icon_device_lrsound);
                break;
            case 1:
                mainChannel.setImageResource(R.mipmap.icon_device_leftsound);
                break;
            case 2:
                mainChannel.setImageResource(R.mipmap.icon_device_rightsound);
                break;
            default:
                mainChannel.setImageResource(R.mipmap.icon_device_lrsound);
                break;
        }
        mainVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser isn't checked, so any progress change, including one set by code, sends
                // a volume request.
                setVolume(seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mainChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles 0 to 1 to 2 and back; for example 2 + 1 = 3 wraps to 0.
                int newChannle = mainDevbean.getChannel()+1;
                if(newChannle==3){
                    newChannle =0;
                }
                mainDevbean.setChannel(newChannle);
                setChannel(""+newChannle);
                // Redraws so the icon matches the channel just stored in mainDevbean.
                setMainView(mainDevbean);
            }
        });
        mainSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInputDialog
                        .setTitleText("重命名")
                        .setInputboxHintText("请输入名字")
                        .setTipsText("请输入音箱新名字")
                        .setInputCallback(new InputDialog.InputCallback(){
                            @Override
                            public void onInput(@NonNull InputDialog dialog, CharSequence input) {
                                String name = input.toString();
                                // Renames through HttpURL.IP, the same host that
                                // checkConnIsSuccess queries.
                                changeName(HttpURL.IP, name);
                                dialog.dismiss();
                            }
                        });
                mInputDialog.show();
            }
        });
    }

    /**
     * Copies channel and volume onto every not-controlled row whose device UUID equals uuid; if
     * none match, the rows stay as they are, but the adapter is still notified.
     */
    public void refreshNotControlDevice(DeviceDisplay mainDeviceDis, String uuid){
        for(int i=0;i<list.size();i++){
            if(list.get(i).getMark().equals(NOT_CONTROL_DEVICE)){
                if(list.get(i).getDevice().getDetails().getUuid().equals(uuid)){
                    list.get(i).setChannel(mainDeviceDis.getChannel());
                    list.get(i).setVolume(mainDeviceDis.getVolume());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The first call only redraws the header and the not-controlled section. Later, a null slave
     * list removes slave rows if any are shown. Otherwise the rows are rebuilt only when the count
     * differs, so a change of members that keeps the same total leaves the rows as they are.
     */
    public void refreshList(DeviceDisplay mainDev, SlaveList slaveList){
        if(isFirst){
            getLastestList(mainDev, null);
            isFirst = false;
        }else {
            if(slaveList.getSlave_list()==null){
                boolean isSlaveInview = false;
                for(int i=0;i<list.size();i++){
                    if(list.get(i).getMark().equals(SLAVE_DEVICE)){
                        isSlaveInview = true;
                        break;
                    }
                }
                if(isSlaveInview){
                    getLastestList(mainDev, null);
                }
                return;
            }
            int size = getSlaveListSizeInAdapter();
            if(size!=slaveList.getSlave_list().size()){
                slaveDevList.clear();
                for(Slave_list slave :slaveList.getSlave_list()){
                    DeviceDisplay slaveDev = new DeviceDisplay(SLAVE_DEVICE,slave);
                    // The slave's channel arrives as a string; a non-numeric value makes
                    // Integer.valueOf throw.
                    slaveDev.setChannel(Integer.valueOf(slave.getChannel()));
                    slaveDevList.add(slaveDev);
                }
                getLastestList(mainDev, slaveDevList);
                refreshNotConDev();
            }else {
                LogUtil.i("音响列表没有发生变化不做任何操作");
            }

        }
    }

    /**
     * Builds one controller per not-controlled speaker and requests that speaker's info by its
     * UUID.
     */
    private void refreshNotConDev(){
        List<DeviceDisplay> notControlDev = getNotControlDevList();

        for(int i=0;i<notControlDev.size();i++){
            UpnpControllerManager controller = new UpnpControllerManager(notControlDev.get(i).getDevice());
            controller.getControlDeviceInfo(notControlDev.get(i).getDevice().getDetails().getUuid());
        }
    }

    /**
     * Rebuilds both sections around the tip row. For example, [S1, S2, tip, N1] with slaves [A]
     * becomes [tip, N1], then [A, tip, N1], then [A, tip], and finally [A, tip, N1'] with freshly
     * built not-controlled rows.
     */
    public void getLastestList(DeviceDisplay mainDev, List<DeviceDisplay> slaveList){
        setMainView(mainDev);
        for(int i=0;i<list.size();i++){
            if(list.get(i).getMark().equals(SLAVE_DEVICE)){
                // Stepping i back re-checks the element that shifted into index i after the
                // removal.
                list.remove(i);
                i--;
            }
        }
        if(slaveList!=null) {
            for (int i = 0; i < slaveList.size(); i++) {
                // Inserting at indexes 0..n-1 keeps the slaves ahead of the tip row, whose index
                // no longer holds a slave once the loop above has run.
                list.add(i, slaveList.get(i));
            }
        }
        for(int i=0;i<list.size();i++){
            if(list.get(i).getMark().equals(NOT_CONTROL_DEVICE)){
                list.remove(i);
                i--;
            }
        }
        List<DeviceDisplay> notControlList = getNotControlDevList();
        for(int i=0;i<notControlList.size();i++){
            list.add(notControlList.get(i));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Counts slave rows for refreshList's size comparison.
     */
    private int getSlaveListSizeInAdapter(){
        int slaveSize = 0;
        for(DeviceDisplay d : list){
            if(d.getMark().equals(SLAVE_DEVICE)){
                slaveSize++;
            }
        }
        return slaveSize;
    }
    @Override
    public void refreshDeviceOnUi() {
        getLastestList();
    }

    /**
     * Drops every not-controlled row and appends a fresh set after the tip row; the slave rows and
     * the tip row keep their places.
     */
    public void getLastestList(){
        for(int i=0;i<list.size();i++){
            if(list.get(i).getMark().equals(NOT_CONTROL_DEVICE)){
                list.remove(i);
                i--;
            }
        }
        LogUtil.i("------------------未控制列表更改Eventbus过来------------------------");
        list.addAll(getNotControlDevList());
        adapter.notifyDataSetChanged();
    }

    /**
     * 过滤未控制的设备
     */
    private List<DeviceDisplay> getNotControlDevList(){
        List<DeviceDisplay> cloneList = new ArrayList<>();
        for(int i=0;i<mApp.getDeviceList().size();i++){
            if(mApp.getDeviceList().get(i).getDevice()!=null) {
                cloneList.add((DeviceDisplay) mApp.getDeviceList().get(i).clone());
            }
        }
        // Stepping i back after a removal keeps the next clone from being skipped.
        for(int i=0;i<cloneList.size();i++){
            if(cloneList.get(i).getDevice().getDetails().getUuid().equals(mApp.getmDevice().getDetails().getUuid())){
                cloneList.remove(i);
                i--;
            }else {
                cloneList.get(i).setMark(NOT_CONTROL_DEVICE);
            }
        }
        return cloneList;
    }

    @Click(R.id.header_left_text)
    void back(){
        finish();
    }

    @Background
    void getDeviceStatus(){
        deviceMes = mMainRest.getStatus();
        deviceName = deviceMes.getSsid().trim();
        hasWifiPas = deviceMes.getSecuremode().trim().equals("0") ? false :true;
        if(deviceMes.getPsk()!=null) {
            wifiPasStr = deviceMes.getPsk().trim();
        }
        ch = deviceMes.getWifiChannel().trim();
    }
    /**
     * Sends the join URL, with the SSID and password hex-encoded, to the dragged speaker's own IP.
     * It then checks the slave list about once a second for up to 12 seconds.
     */
    public void connectToMainSalve(Device device){
        String url = getUrl(hasWifiPas, WiimuDeviceIPUtils.getDeviceIP(device),toHexString(deviceName),ch,"WPA2PSK","AES",toHexString(wifiPasStr));
        connectToMainSalve(url);
        if(countTimer==null) {
            // The 12000 ms countdown with 1000 ms steps calls checkConnIsSuccess on each tick.
            countTimer = new CountDownTimer(TIME * 12, TIME) {
                @Override
                public void onTick(long millisUntilFinished) {
                    checkConnIsSuccess(device);
                }

                @Override
                public void onFinish() {
                }
            };
            countTimer.start();
        }
    }

    @Background
    void connectToMainSalve(String url){
        LogUtil.i("设置为子音响的url为>>>"+url);
        new OkhttpUtil(){
            @Override
            public void onSuccess(String result) {
                LogUtil.i("设置子音响成功");
                LogUtil.i("resutl>>>"+result);
            }

            @Override
            public void onFailure() {

            }
        }.get(url);
    }

    @Click(R.id.release_model)
    void clickHelp(){
        startActivity(new Intent(this,MultiroomHelpAcitivity_.class));
    }

    @Background
    public void checkConnIsSuccess(Device device){
        String url="http://"+HttpURL.IP+"/httpapi.asp?command=multiroom:getSlaveList";
        new OkhttpUtil(){
            @Override
            public void onSuccess(String result) {
                SlaveList slaveList= null;
                try {
                    slaveList = GsonUtil.getBean(result, SlaveList.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(slaveList!=null&&slaveList.getSlave_list()!=null){
                    for(Slave_list slave:slaveList.getSlave_list()){
                        if(device.getDetails().getSsidName().equals(slave.getSsid())
                                &&device.getDetails().getFriendlyName().equals(slave.getName())){
                            if(countTimer!=null) {
                                countTimer.cancel();
                            }
                            // Clearing the field lets a later drag start a fresh countdown.
                            countTimer =null;
                            for(int i = 0; i < mApp.getDeviceList().size(); i++) {
                                if(mApp.getDeviceList().get(i).getDevice()!=null) {
                                    String uuid1 = mApp.getDeviceList().get(i).getDevice().getDetails().getUuid();
                                    String uuid2 = device.getDetails().getUuid();
                                    if (uuid1.equals(uuid2)) {
                                        // Removes the joined speaker from the app's device list by
                                        // UUID so it no longer appears as not controlled; stepping
                                        // i back keeps the scan in step.
                                        mApp.getDeviceList().remove(i);
                                        i--;
                                        getLastestList();
                                    }
                                }
                            }
                            showSuccess("设置子音响成功");
                        }
                    }
                }
            }
            @Override
            public void onFailure() {
            }
        }.get(url);
    }

    @Background
    void disconnect(DeviceDisplay dev){
        if(mMainRest.disConnectDevice(dev.getSlave().getIp()).equals("OK")){
            showSuccess("断开子音响成功");
        }else {
            showError("断开子音箱失败");
        }
    }

    @Background
    public void setVolume(String ip, int volume){
        String url="http://"+ip+"/httpapi.asp?command=setPlayerCmd:vol:"+volume;
        LogUtil.i("设置未控制设备音量,url>>"+url);
        new OkhttpUtil(){
            @Override
            public void onSuccess(String result) {
                LogUtil.i("设置未控制设备音量成功");
            }
            @Override
            public void onFailure() {
            }
        }.get(url);
    }

    @Background
    void setVolume(int volume){
        LogUtil.i("修改音箱音量>>>"+volume);
        if(mMainRest.setPlayerCmdVol(volume).equals("OK")){
            LogUtil.i("设置音箱成功");
        }
    }

    @Background
    void setChannel(String channel){
        if(mMainRest.setChannel(channel).equals("OK")){
            LogUtil.i("设置频道成功");
        }
    }

    @Background
    void setSalveChannel(String ip, String channel){
        LogUtil.i("setSalveChannel-iP>>"+ip+" channel>>"+channel);
        if(mMainRest.setSlaveChannel(ip,channel).equals("OK")){}
    }


    @Background
    public void setOtherDevChannel(String ip, final String channel){
        String url="http://"+ip+"/httpapi.asp?command=setPlayerCmd:slave_channel:"+channel;
        new OkhttpUtil(){
            @Override
            public void onSuccess(String result) {
                LogUtil.i(ip+":设置声道"+channel+"成功");
            }
            @Override
            public void onFailure() {
                LogUtil.i(ip+":设置声道"+channel+"失败");
            }
        }.get(url);
    }

    @Background
    void changeName(String ip, final String name){
        String url="http://"+ip+"/httpapi.asp?command=setDeviceName:"+name;
        new OkhttpUtil(){
            @Override
            public void onSuccess(String result) {
                LogUtil.i("修改设备名成功");
                showSuccess("修改音响名称成功");
            }
            @Override
            public void onFailure() {
                LogUtil.i("修改设备名失败");
            }
        }.get(url);
    }

    @UiThread
    void showError(String mes){
        showErrorMessageDialog(mes);
    }

    @UiThread
    void showSuccess(String mes){
        showSuccessMessageDialog(mes, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        });
    }

    /**
     * from and to are used directly as indexes into list, and tipIndex divides slaves from
     * not-controlled rows. Example: with [S1, tip, N1, N2], dragging N2 from 3 to 0 joins it,
     * dragging S1 from 0 to 2 disconnects it, and dragging N2 from 3 to 2 only reorders. If there
     * is no tip row, tipIndex is -1 and every drop only reorders.
     */
    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            int tipIndex = -1;
            for(int i=0;i<list.size();i++){
                if(list.get(i).getMark().equals(NOT_CONTROL_DEVICE_TIP)){
                    tipIndex = i;
                    break;
                }
            }
            // The row is removed first; only a move that stays on one side of the tip row puts it
            // back, so a joined or disconnected row disappears until a refresh adds it again.
            DeviceDisplay item = list.remove(from);
            if(from > tipIndex && to <= tipIndex) {//未控制--->音响
                connectToMainSalve(item.getDevice());
            }else if(from<tipIndex&&to>=tipIndex){//音响--->未控制
                disconnect(item);
            }else {
                list.add(to, item);
            }
            adapter.notifyDataSetChanged();
        }
    };
    /**
     * Swipe-removal drops the row from list.
     */
    private DragSortListView.RemoveListener onRemove = new DragSortListView.RemoveListener() {
        @Override
        public void remove(int which) {
            list.remove(which);
        }
    };

    /**
     * Binds three row kinds from one item layout: the tip row, slave rows and not-controlled rows.
     */
    private class JazzAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public DeviceDisplay getItem(int position) {
            return list != null ? list.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Sets the outer mInflater, which getView uses.
         */
        public JazzAdapter() {
            super();
            mInflater = getLayoutInflater();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LogUtil.i("position>>"+position+"--mark>>>"+getItem(position).getMark());
            if (convertView == null)
                convertView = mInflater.inflate(R.layout.view_drag_list_item, parent, false);
            TextView deviceName = (TextView)convertView.findViewById(R.id.drag_list_item_text);
            convertView.findViewById(R.id.drag_list_item_volume_view);
            final SeekBar volume = (SeekBar)convertView.findViewById(R.id.drag_list_item_seekbar);
            final ImageView channel = (ImageView) convertView.findViewById(R.id.drag_list_item_lr);
            ImageView setting = (ImageView)convertView.findViewById(R.id.drag_list_item_setting);
            String deviceNameVal = "";

            if(getItem(position).getMark().equals(NOT_CONTROL_DEVICE_TIP)){
                convertView.findViewById(R.id.drag_list_item_image).setVisibility(View.GONE);
                convertView.findViewById(R.id.drag_list_item).setVisibility(View.GONE);
                convertView.findViewById(R.id.multiroom_control_tips).setVisibility(View.VISIBLE);
            }else{
                convertView.findViewById(R.id.drag_list_item_image).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.drag_list_item).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.multiroom_control_tips).setVisibility(View.GONE);
                if(getItem(position).getMark().equals(SLAVE_DEVICE)){
                    convertView.findViewById(R.id.drag_list_item_pic).setVisibility(View.INVISIBLE);
                    convertView.findViewById(R.id.drag_list_item_setting).setVisibility(View.GONE);
                    convertView.findViewById(R.id.drag_list_item_volume_view).setVisibility(View.GONE);
                    deviceNameVal = getItem(position).getSlave().getName();
                    channel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same 0, 1, 2 cycle as the header; the new channel is stored on the
                            // row and then sent through the controlled speaker.
                            int newChannel = getItem(position).getChannel()+1;
                            if(newChannel==3){
                                newChannel =0;
                            }
                            getItem(position).setChannel(newChannel);
                            setSalveChannel(getItem(position).getSlave().getIp(), newChannel + "");
                            notifyDataSetChanged();
                        }
                    });
                }else if(getItem(position).getMark().equals(NOT_CONTROL_DEVICE)) {
                    convertView.findViewById(R.id.drag_list_item_pic).setVisibility(View.VISIBLE);
                    convertView.findViewById(R.id.drag_list_item_setting).setVisibility(View.VISIBLE);
                    convertView.findViewById(R.id.drag_list_item_volume_view).setVisibility(View.VISIBLE);
                    deviceNameVal = getItem(position).toString();

                    volume.setMax(100);
                    volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            // Sent only when the drag ends, so one request goes out per gesture
                            // instead of one per step.
                            setVolume(WiimuDeviceIPUtils.getDeviceIP(getItem(position).getDevice()), seekBar.getProgress());
                        }
                    });
                    channel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int newChannel = getItem(position).getChannel()+1;
                            if(newChannel==3){
                                newChannel =0;
                            }
                            getItem(position).setChannel(newChannel);
                            notifyDataSetChanged();
                            // The row is redrawn before the request goes out, so the icon changes
                            // even if the request fails.
                            setOtherDevChannel(WiimuDeviceIPUtils.getDeviceIP(getItem(position).getDevice()), newChannel + "");
                        }
                    });
                    setting.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mInputDialog
                                    .setTitleText("重命名")
                                    .setInputboxHintText("请输入名字")
                                    .setTipsText("请输入音箱新名字")
                                    .setInputCallback(new InputDialog.InputCallback(){
                                        @Override
                                        public void onInput(@NonNull InputDialog dialog, CharSequence input) {
                                            String name = input.toString();
                                            changeName(WiimuDeviceIPUtils.getDeviceIP(getItem(position).getDevice()), name);
                                            dialog.dismiss();
                                        }
                                    });
                            mInputDialog.show();
                        }
                    });
                }
                // Shared by slave and not-controlled rows; slave rows set progress too, though
                // their volume view is hidden.
                int volumeVal = getItem(position).getVolume();
                int channleVal = getItem(position).getChannel();
                deviceName.setText(deviceNameVal);
                volume.setProgress(volumeVal);
                switch (channleVal){
                    case 0:
                        channel.setImageResource(R.mipmap.icon_device_lrsound);
                        break;
                    case 1:
                        channel.setImageResource(R.mipmap.icon_device_leftsound);
                        break;
                    case 2:
                        channel.setImageResource(R.mipmap.icon_device_rightsound);
                        break;
                    default:
                        channel.setImageResource(R.mipmap.icon_device_lrsound);
                        break;
                }
            }
            return convertView;
        }

    }
    /**
     * A secured network gets the given auth and encryption values and the password. An open
     * network gets OPEN, NONE and an empty pwd, and auth, encry and pwd are then ignored. chext is
     * 0 in both cases.
     */
    String getUrl(boolean hasWifiPas,String ip,String ssid,String ch,String auth,String encry,String pwd){
        String url;
        if(hasWifiPas) {
            url = "http://" + ip + "/httpapi.asp?command=ConnectMasterAp:ssid=" + ssid + ":ch=" + ch + ":auth=" + auth + ":encry=" + encry + ":pwd=" + pwd + ":chext=0";
        }else {
            url ="http://"+ip+"/httpapi.asp?command=ConnectMasterAp:ssid="+ssid+":ch="+ch+":auth=OPEN:encry=NONE:pwd=:chext=0";
        }
        return url;
    }
    /**
     * Appends each UTF-8 byte as two lowercase hex digits with no separator. For example, "ab"
     * gives "6162", a tab (9) gives "09" and a CJK character gives three pairs, so the speaker
     * reads the text back two digits at a time.
     */
    public static String toHexString(String input) {
        String str = "";
        for (byte b : input.getBytes(Charset.forName("UTF-8"))) {
            // Masking with 0xff turns a negative byte into 0 to 255 before formatting; for example
            // -1 becomes 255 and prints as "ff".
            str = str + String.format("%02x", b & 0xff);
        }
        return str;
    }
}
