/*
 * Holds a group's id, name, icon URLs, notification text and last-time string behind plain getters
 * and setters. Every field starts null; the constructors fill only the name, the name and id, or
 * the icons, name and id, so notification and last time stay null until their setters run.
 */
package cn.obterel.scard.meta;

public class GroupInfoVO {

    private String[] mIconUrl = null;
    private String mGroupName = null;
    private String mNotification = null;
    private String mLastTime = null;

    private String mGroupId = null;

    public GroupInfoVO() {

    }

    public GroupInfoVO(String groupName) {
        this.mGroupName = groupName;
    }

    public GroupInfoVO(String groupName, String groupId) {
        this.mGroupName = groupName;
        this.mGroupId = groupId;
    }

    public GroupInfoVO(String[] iconUrl, String groupName, String groupId) {
        this.mIconUrl = iconUrl;
        this.mGroupName = groupName;
        this.mGroupId = groupId;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public void setGroupId(String mGroupId) {
        this.mGroupId = mGroupId;
    }

    /**
     * Returns the stored array reference, not a copy, so edits to its elements change this object.
     */
    public String[] getIconUrl() {
        return mIconUrl;
    }

    public void setIconUrl(String[] iconUrl) {
        mIconUrl = iconUrl;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public void setGroupName(String groupName) {
        mGroupName = groupName;
    }

    public String getNotification() {
        return mNotification;
    }

    public void setNotification(String notification) {
        mNotification = notification;
    }

    public String getLastTime() {
        return mLastTime;
    }

    public void setLastTime(String lastTime) {
        mLastTime = lastTime;
    }
}
