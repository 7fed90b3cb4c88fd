package com.solvibex.client;

import com.solvibex.client.util.PrefsUtil_;

/**
 * The application class the manifest names. It keeps the running instance for the @App fields of
 * the generated screens and fills the @Pref field before CrazyboaApplication.onCreate runs.
 */
public final class CrazyboaApplication_
    extends CrazyboaApplication
{

    private static CrazyboaApplication INSTANCE_;

    /**
     * Set in onCreate, so it stays null in a process whose application has not been created yet.
     */
    public static CrazyboaApplication getInstance() {
        return INSTANCE_;
    }

    @Override
    public void onCreate() {
        INSTANCE_ = this;
        init_();
        super.onCreate();
    }

    private void init_() {
        mPrefsUtil = new PrefsUtil_(this);
    }

}
