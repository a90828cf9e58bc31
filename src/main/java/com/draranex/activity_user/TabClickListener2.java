package com.draranex.activity_user;

/** Same job as TabClickListener, for tab 2. */
public class TabClickListener2 extends TabClickListener {
    public TabClickListener2(AnchorActivity activity) {
        super(activity, 1);
    }
}
