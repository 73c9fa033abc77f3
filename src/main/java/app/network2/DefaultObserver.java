package app.network2;

/**
 * 默认Observer实现
 * 只需要关系某个函数
 */
public class DefaultObserver<T> implements f.a.a.b.k<T> {
  @Override
  public void d(f.a.a.c.c_2 disposable) {

  }

  @Override
  public void c(T t) {

  }

  @Override
  public void b(Throwable e) {

  }

  @Override
  public void a() {

  }
}
