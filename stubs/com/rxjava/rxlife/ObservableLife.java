// Stand-in for ObservableLife (com.rxjava.rxlife, RxLife), not served by Maven Central: only the members this app calls.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/** An Observable whose subscription ends when its LifecycleOwner reaches ON_DESTROY. */
public final class ObservableLife<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    public Disposable subscribe(@NonNull Observer<? super T> observer) {
        LifeObserver<T> life = new LifeObserver<>(observer, owner);
        upstream.subscribe(life);
        return life;
    }

    public Disposable subscribe(@NonNull final Consumer<? super T> onNext,
                                @NonNull final Consumer<? super Throwable> onError) {
        return subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull T t) {
                try {
                    onNext.accept(t);
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    throw new ConsumerFailure(e);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                try {
                    onError.accept(e);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    RxJavaPlugins.onError(new CompositeException(e, inner));
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /** Carries an onNext consumer's exception to LifeObserver, which ends the stream with it. */
    private static final class ConsumerFailure extends RuntimeException {
        ConsumerFailure(Throwable cause) {
            super(cause);
        }
    }

    private static final class LifeObserver<T> implements Observer<T>, Disposable, LifecycleEventObserver {
        private final Observer<? super T> downstream;
        private final LifecycleOwner owner;
        private final AtomicReference<Disposable> upstream = new AtomicReference<>();
        private final Disposable disposedMarker = Disposable.empty();
        private boolean observing;

        LifeObserver(Observer<? super T> downstream, LifecycleOwner owner) {
            this.downstream = downstream;
            this.owner = owner;
        }

        @Override
        public void onSubscribe(@NonNull Disposable d) {
            if (!upstream.compareAndSet(null, d)) {
                d.dispose();
                return;
            }
            downstream.onSubscribe(this);
            runOnMain(this::attach);
        }

        @Override
        public void onNext(@NonNull T t) {
            if (isDisposed()) {
                return;
            }
            try {
                downstream.onNext(t);
            } catch (ConsumerFailure e) {
                Disposable d = upstream.get();
                if (d != null && d != disposedMarker) {
                    d.dispose();
                }
                onError(e.getCause());
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            if (upstream.getAndSet(disposedMarker) == disposedMarker) {
                RxJavaPlugins.onError(e);
                return;
            }
            runOnMain(this::detach);
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            if (upstream.getAndSet(disposedMarker) == disposedMarker) {
                return;
            }
            runOnMain(this::detach);
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            Disposable d = upstream.getAndSet(disposedMarker);
            if (d != disposedMarker) {
                if (d != null) {
                    d.dispose();
                }
                runOnMain(this::detach);
            }
        }

        @Override
        public boolean isDisposed() {
            return upstream.get() == disposedMarker;
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                dispose();
            }
        }

        /** Main thread: start watching the owner, or end at once if it is already destroyed. */
        private void attach() {
            if (isDisposed()) {
                return;
            }
            Lifecycle lifecycle = owner.getLifecycle();
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                dispose();
                return;
            }
            observing = true;
            lifecycle.addObserver(this);
        }

        /** Main thread: stop watching the owner. */
        private void detach() {
            if (observing) {
                observing = false;
                owner.getLifecycle().removeObserver(this);
            }
        }

        private static void runOnMain(Runnable r) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                r.run();
            } else {
                new Handler(Looper.getMainLooper()).post(r);
            }
        }
    }
}
