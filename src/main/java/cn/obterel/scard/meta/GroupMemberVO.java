/*
 * Holds a member's image URL and user-info string, both null until their setters run.
 */
package cn.obterel.scard.meta;

public class GroupMemberVO {

    private String mImageUrl;
    private String mUserInfo;

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public String getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(String userInfo) {
        mUserInfo = userInfo;
    }
}
