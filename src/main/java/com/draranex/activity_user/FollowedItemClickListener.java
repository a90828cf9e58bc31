/*
 * Hands PartItemClickListener the activity's parts list, the same object FollowedLoadCallback
 * refills in place.
 */
package com.draranex.activity_user;

/** Like PartItemClickListener, for the followed programmes. */
public class FollowedItemClickListener extends PartItemClickListener {
    public FollowedItemClickListener(FollowedPartsActivity activity) {
        super(activity, activity.parts);
    }
}
