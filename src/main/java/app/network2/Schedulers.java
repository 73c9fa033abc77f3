/*
 * Holds three shared RxJava schedulers: the Android main thread, a fixed pool of five threads for
 * network calls whose names are built from NetworkThread, and RxJava's built-in io scheduler as a
 * default.
 */
package app.network2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.schedulers.RxThreadFactory;

import java.util.concurrent.Executors;

/**
 * 网络请求线程调度器
 */
public class Schedulers {
  /* Dispatcher schedulers for Main Thread*/
  public final static Scheduler MAIN_SCHEDULER = AndroidSchedulers.mainThread();
  /* Dispatcher schedulers for NetworkThread*/
  public final static Scheduler NETWORK_SCHEDULER =
          io.reactivex.rxjava3.schedulers.Schedulers.from(Executors.newFixedThreadPool(5, new RxThreadFactory("NetworkThread")));
  public final static Scheduler DEFAULT_SCHEDULER = io.reactivex.rxjava3.schedulers.Schedulers.io();
}
