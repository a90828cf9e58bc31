package com.draranex.activity_user;

/** Same job as PartItemClickListener, for the followed programmes. */
public class FollowedItemClickListener extends PartItemClickListener {
    public FollowedItemClickListener(FollowedPartsActivity activity) {
        super(activity, activity.parts);
    }
}
