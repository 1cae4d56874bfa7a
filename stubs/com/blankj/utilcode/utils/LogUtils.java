// Stand-in for the logging helper of com.blankj:utilcode, whose package com.blankj.utilcode.utils
// no registry serves. It has only the member that this project calls and hands on to
// android.util.Log.
package com.blankj.utilcode.utils;

import android.util.Log;

public class LogUtils {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
