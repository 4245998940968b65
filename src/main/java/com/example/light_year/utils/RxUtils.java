/*
 * Holds one transformer that network calls apply with compose() to set their threads.
 */
package com.example.light_year.utils;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {

    /**
     * Runs the request on the io threads and delivers its result on the main thread.
     */
    public static <T> FlowableTransformer<T, T> rxScheduler() {
        // subscribeOn picks the thread the request starts on. observeOn moves only what comes
        // after it, so subscribers may touch views.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
