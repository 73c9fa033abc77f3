/*
 * Observer whose four callbacks do nothing, so subclasses override just the ones they need; errors
 * are dropped unless onError is overridden.
 */
package app.network2;

/**
 * 默认Observer实现
 * 只需要关系某个函数
 */
public class DefaultObserver<T> implements io.reactivex.rxjava3.core.Observer<T> {
  @Override
  public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable disposable) {

  }

  @Override
  public void onNext(T t) {

  }

  @Override
  public void onError(Throwable e) {

  }

  @Override
  public void onComplete() {

  }
}
