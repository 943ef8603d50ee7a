package com.mirifen.app.common;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Thread switching for network streams: work on the io scheduler, results on the main thread.
 */
public class RxThreadUtil {

    /**
     * Apply with compose(): subscribeOn decides where the upstream work starts, observeOn moves
     * delivery to the main thread.
     */
    public static <T> Observable.Transformer<T, T> networkSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
