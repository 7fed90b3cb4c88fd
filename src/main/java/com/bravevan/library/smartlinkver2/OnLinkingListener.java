package com.bravevan.library.smartlinkver2;

/**
 * Progress of one EasyLink provisioning run.
 */
public interface OnLinkingListener {

    void onStart();

    void onSending(int currentDuration, int maxDuration);

    void onSendFailure(Exception e);

    void onLinkCompleted(String ip, String uuid);

    void onTimeout();

    void onStop();
}
