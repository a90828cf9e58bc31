package com.draranex.activity_user;

/** PartItemClickListener for the followed programmes. */
public class FollowedItemClickListener extends PartItemClickListener {
    public FollowedItemClickListener(FollowedPartsActivity activity) {
        super(activity, activity.parts);
    }
}
