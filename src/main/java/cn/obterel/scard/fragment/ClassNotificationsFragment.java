/*
 * NotificationsFragment variant that reads from notice/class and sends an empty parameter set.
 */
package cn.obterel.scard.fragment;

public class ClassNotificationsFragment extends NotificationsFragment {

    @Override
    protected String getUrl()
    {
        return "notice/class";
    }

    @Override
    protected com.loopj.android.http.RequestParams createParams()
    {
        return new com.loopj.android.http.RequestParams();
    }
}
