package com.draranex.activity_user;

/** Same job as TabClickListener, for tab 3. */
public class TabClickListener3 extends TabClickListener {
    public TabClickListener3(AnchorActivity activity) {
        super(activity, 2);
    }
}
