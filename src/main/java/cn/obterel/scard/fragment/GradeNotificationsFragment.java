package cn.obterel.scard.fragment;

/**
 * Notification list for the grade scope; the base class does the loading.
 */
public class GradeNotificationsFragment extends NotificationsFragment {

    @Override
    protected String getUrl()
    {
        return "notice/grade";
    }

    @Override
    protected com.loopj.android.http.RequestParams createParams()
    {
        return new com.loopj.android.http.RequestParams();
    }

}
