package cn.obterel.scard.fragment;

import cn.obterel.scard.activity.MainActivity;

/**
 * The students page's callback for MainActivity; the activity has nothing to report to it yet.
 */
class StudentActivityCallback implements MainActivity.ActivityCallback {
    final StudentAddressFragment fragment;

    StudentActivityCallback(StudentAddressFragment fragment) {
        this.fragment = fragment;
    }
}
