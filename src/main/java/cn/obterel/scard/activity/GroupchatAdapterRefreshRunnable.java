/*
 * Runnable for posting to a handler; it refreshes the group chat adapter without requesting the
 * jump to the last entry.
 */
package cn.obterel.scard.activity;

class GroupchatAdapterRefreshRunnable implements Runnable {

    private final GroupchatActivity activity;

    GroupchatAdapterRefreshRunnable(GroupchatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.refresh();
    }
}
