package com.crazyboa.ptr.header;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The header of the detail pages; it shows the same text as {@link RentalsCustomHeaderView}.
 */
public class RentalsSunHeaderView extends RentalsCustomHeaderView {

    public RentalsSunHeaderView(Context context) {
        this(context, null);
    }

    public RentalsSunHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
