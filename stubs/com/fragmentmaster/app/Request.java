// Stand-in for the FragmentMaster library (com.fragmentmaster), which no registry serves: like an Intent
// for pages, the class of the page to start and its extras (also used to hand a result back).
package com.fragmentmaster.app;

import android.os.Bundle;

import java.io.Serializable;

public class Request {
    private String className;
    private final Bundle extras = new Bundle();

    public Request() {
    }

    public Request(Class<?> cls) {
        className = cls.getName();
    }

    String getClassName() {
        return className;
    }

    Bundle getExtras() {
        return extras;
    }

    public Request putExtra(String name, String value) {
        extras.putString(name, value);
        return this;
    }

    public Request putExtra(String name, boolean value) {
        extras.putBoolean(name, value);
        return this;
    }

    public Request putExtra(String name, int value) {
        extras.putInt(name, value);
        return this;
    }

    public Request putExtra(String name, long value) {
        extras.putLong(name, value);
        return this;
    }

    public Request putExtra(String name, Serializable value) {
        extras.putSerializable(name, value);
        return this;
    }

    public Request putExtras(Bundle bundle) {
        extras.putAll(bundle);
        return this;
    }

    public String getStringExtra(String name) {
        return extras.getString(name);
    }

    public boolean getBooleanExtra(String name, boolean defaultValue) {
        return extras.getBoolean(name, defaultValue);
    }

    public Serializable getSerializableExtra(String name) {
        return extras.getSerializable(name);
    }
}
