package com.business.zhi20.httplib.utils;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

public class RxUtil {

    /**
     * For compose(): the request runs on Schedulers.io() and its results arrive on the main
     * thread. Works on a Flowable or an Observable. The type follows the stream, so both
     * compose(RxUtil.<X>rxSchedulerHelper()) and compose(RxUtil.rxSchedulerHelper()) keep the
     * element type X.
     */
    public static <T> SchedulerTransformer<T> rxSchedulerHelper() {
        return new SchedulerTransformer<T>();
    }

    public static class SchedulerTransformer<T> implements FlowableTransformer<T, T>, ObservableTransformer<T, T> {

        @Override
        public Publisher<T> apply(Flowable<T> upstream) {
            return upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            return upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }
}
