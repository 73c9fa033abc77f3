/*
 * Retrofit converter that turns a response body into a Parsable model by calling parse(String) on
 * a fresh instance of the target class. The factory accepts only plain classes that implement
 * Parsable. Failures inside parse are sorted into ServerException, JsonParseException or
 * NetworkException.
 */
package app.network2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.io.IOException;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;

import org.json.JSONException;

/**
 * 只处理Parsable扩展类
 * 通过目标类的parse(String)方法解析响应内容
 */
public class ParsableConverter<T extends Parsable> implements Converter<ResponseBody, T> {

  // responseType class
  public Class<?> type;

  public ParsableConverter(Class<?> type) {
    this.type = type;
  }

  @Nullable
  @Override
  public T convert(@NonNull ResponseBody value) throws IOException {
    String data = value.string(); // json string
    // invoke parse
    try {
      // Needs a public no-argument constructor. The value parse returns, not the new instance, is
      // what Retrofit receives.
      Object entity = type.getMethod("parse", String.class).invoke(type.newInstance(), data);
      //noinspection unchecked
      return (T) entity;
    } catch (NoSuchMethodException | IllegalAccessException | InstantiationException e) {
      throw new NetworkException(e);
    } catch (InvocationTargetException e) {
      // Exceptions thrown inside parse arrive wrapped, so unwrapping lets a ServerException reach
      // subscribers unchanged while JSON and null-pointer errors become JsonParseException.
      Throwable cause = e.getTargetException(); // don't translate exception by network module
      if (cause instanceof ServerException) {
        throw (ServerException)cause;
      } else if (cause instanceof JSONException ||
              cause instanceof NullPointerException) {
        throw new JsonParseException(cause);
      } else {
        throw new NetworkException(cause);
      }
    }
  }

  // ========= FACTORY============

  public static final Converter.Factory FACTORY = new Converter.Factory() {
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
      // Generic types such as a List of a model are not Class objects, so they are rejected too;
      // throwing here fails the service method instead of letting Retrofit try another converter.
      if (!(type instanceof Class && Parsable.class.isAssignableFrom((Class<?>) type))) {
        throw new NetworkException("");
      }
      //noinspection unchecked
      return new ParsableConverter<>((Class<Parsable>) type);
    }
  };

}
