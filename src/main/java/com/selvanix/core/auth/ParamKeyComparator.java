package com.selvanix.core.auth;

import java.util.Comparator;

/** Orders request parameters by key, ascending, for the signature. */
class ParamKeyComparator implements Comparator<String> {
    @Override
    public int compare(String lhs, String rhs) {
        return lhs.compareTo(rhs);
    }
}
