/*
 * Binds DeviceDisplay entries to reusable DeviceView rows showing an icon for the function type,
 * the device name and the type name. setData stores the caller's list by reference, and the add
 * and remove helpers then edit it in place. None of these methods notify the view, so callers
 * refresh it themselves.
 */
package com.solvibex.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solvibex.client.R;
import com.solvibex.client.entity.DeviceDisplay;
import com.solvibex.client.view.DeviceView;

import java.util.List;

public class DeviceAdapter extends BaseAdapter {
    private Context mContext;
    private List<DeviceDisplay> mDevices;

    public DeviceAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // Reports 0 rows until setData has supplied a list.
        return mDevices == null ? 0 : mDevices.size();
    }

    @Override
    public DeviceDisplay getItem(int i) {
        return mDevices == null ? null : mDevices.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DeviceView deviceView;
        // A recycled view is cast straight to DeviceView, which assumes every recycled row came
        // from this adapter.
        if (view == null) {
            deviceView = new DeviceView(mContext);
        } else {
            deviceView = (DeviceView) view;
        }
        DeviceDisplay device = getItem(i);
        // Socket devices get one icon and UPnP devices another; for any other function type the
        // image isn't set here.
        if (device.getFunctionType() == DeviceDisplay.FUNCTION_SOCKET) {
            deviceView.getmDeviceImg().setImageResource(R.mipmap.icon_sh1_log);
        } else if (device.getFunctionType() == DeviceDisplay.FUNCTION_UPNP) {
            deviceView.getmDeviceImg().setImageResource(R.mipmap.icon_multiroom_device);
        }

        deviceView.getNameView().setText(device.getDeviceName());
        deviceView.getmType().setText(device.getTypeName());
        return deviceView;
    }

    /**
     * 设置数据
     *
     * @param data 数据
     */
    public void setData(List<DeviceDisplay> data) {
        // Keeps the caller's list itself. The add and remove methods below edit this same object,
        // and they expect setData to have been called first.
        this.mDevices = data;
    }

    /**
     * 添加数据
     *
     * @param data 数据
     */
    public void addAllData(List<DeviceDisplay> data) {
        this.mDevices.addAll(data);
    }

    /**
     * 插入数据
     *
     * @param data 数据
     */
    public void addData(DeviceDisplay data) {
        this.mDevices.add(data);
    }

    /**
     * 插入数据
     *
     * @param data 数据
     */
    public void addData(int position, DeviceDisplay data) {
        this.mDevices.add(position, data);
    }

    /**
     * 移除所有数据
     */
    public void removeAllData() {
        this.mDevices.clear();
    }

    /**
     * 移除指定位置数据
     *
     * @param position 数据位置
     * @return 移除的对象
     */
    public DeviceDisplay removeData(int position) {
        // Removes by index, whereas the overload below removes the first element equal to the
        // given object.
        return this.mDevices.remove(position);
    }

    /**
     * 移除指定对象
     *
     * @param data 对象
     * @return boolean 是否移除
     */
    public boolean removeData(DeviceDisplay data) {
        return this.mDevices.remove(data);
    }

    /**
     * 获取对象位置
     *
     * @param data 对象
     * @return 对象位置
     */
    public int getPosition(DeviceDisplay data) {
        // Follows List.indexOf, which returns -1 when the device isn't in the list.
        return this.mDevices.indexOf(data);
    }

    /**
     * 获取列表数据
     *
     * @return List<DeviceDisplay>数据
     */
    public List<DeviceDisplay> getData() {
        // Returns the live list held by the adapter, so changes made through it show up in the
        // adapter.
        return this.mDevices;
    }
}
