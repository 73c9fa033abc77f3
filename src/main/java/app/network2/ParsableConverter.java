package app.network2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import h.i0;

import j.u;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;

import org.json.JSONException;

/**
 * 只处理Parsable扩展类
 * 通过目标类的parse(String)方法解析响应内容
 */
public class ParsableConverter<T extends Parsable> implements j.h_2<i0, T> {

  // responseType class
  public Class<?> type;

  public ParsableConverter(Class<?> type) {
    this.type = type;
  }

  @Nullable
  @Override
  public T a(@NonNull i0 value) {
    String data = value.m(); // json string
    // invoke parse
    try {
      Object entity = type.getMethod("parse", String.class).invoke(type.newInstance(), data);
      //noinspection unchecked
      return (T) entity;
    } catch (NoSuchMethodException | IllegalAccessException | InstantiationException e) {
      throw new NetworkException(e);
    } catch (InvocationTargetException e) {
      Throwable cause = e.getTargetException(); // don't translate exception by network module
      if (cause instanceof ServerException) {
        throw (ServerException)cause;
      } else if (cause instanceof JSONException ||
              cause instanceof NullPointerException) {
        throw new ParseException2(cause);
      } else {
        throw new NetworkException(cause);
      }
    }
  }

  // ========= FACTORY============

  public static final j.h_2.a FACTORY = new j.h_2.a() {
    @Override
    public j.h_2<i0, ?> d(Type type, Annotation[] annotations, u retrofit) {
      if (!(type instanceof Class && Parsable.class.isAssignableFrom((Class<?>) type))) {
        throw new NetworkException("");
      }
      //noinspection unchecked
      return new ParsableConverter<>((Class<Parsable>) type);
    }
  };

}
