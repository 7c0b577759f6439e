// Stand-in for RxLife (com.rxjava.rxlife), not served by Maven Central: only the members this app calls.
package com.rxjava.rxlife;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableConverter;

public final class RxLife {
    private RxLife() {
    }

    /** For {@code observable.to(...)}: events on the main thread, disposed when {@code owner} is destroyed. */
    public static <T> ObservableConverter<T, ObservableLife<T>> toMain(@NonNull final LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream.observeOn(AndroidSchedulers.mainThread()), owner);
    }
}
