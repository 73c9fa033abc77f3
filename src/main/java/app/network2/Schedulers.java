package app.network2;

import f.a.a.a.b.b;
import f.a.a.j.a;

import java.util.concurrent.Executors;

/**
 * 网络请求线程调度器
 */
public class Schedulers {
  /* Dispatcher schedulers for Main Thread*/
  public final static f.a.a.b.l MAIN_SCHEDULER = b.b();
  /* Dispatcher schedulers for NetworkThread*/
  public final static f.a.a.b.l NETWORK_SCHEDULER =
          a.a(Executors.newFixedThreadPool(5, new f.a.a.f.g.h_2("NetworkThread")));
  public final static f.a.a.b.l DEFAULT_SCHEDULER = a.b();
}
