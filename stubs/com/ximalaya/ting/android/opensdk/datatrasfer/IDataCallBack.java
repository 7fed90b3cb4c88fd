// Stand-in for the Himalaya open SDK (com.ximalaya.ting.android.opensdk), which no registry serves: the
// callback of every CommonRequest call, delivered on the main thread.
package com.ximalaya.ting.android.opensdk.datatrasfer;

public interface IDataCallBack<T> {
    void onSuccess(T object);

    void onError(int code, String message);
}
