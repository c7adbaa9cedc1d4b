/*
 * Runnable for posting to a handler; it asks the group chat adapter to refresh and move to its
 * last entry.
 */
package cn.obterel.scard.activity;

class GroupchatAdapterNotifyRunnable implements Runnable {

    private final GroupchatActivity activity;

    GroupchatAdapterNotifyRunnable(GroupchatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.refreshToLast();
    }
}
