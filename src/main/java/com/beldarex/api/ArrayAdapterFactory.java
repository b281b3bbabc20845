/*
 * Lets Gson read any field declared as List or ArrayList from either a JSON array or a single bare
 * value. create takes the first type argument of the declared type and wraps it, with the Gson
 * instance, in an inner adapter. That adapter's read hands each element back to Gson, so elements
 * parse with that Gson's other adapters.
 */
package com.beldarex.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ArrayAdapterFactory implements TypeAdapterFactory {

  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> token) {
    ArrayAdapter adapter = null;
    try {
      // Any other type gets null, which Gson treats as this factory declining, so it falls through
      // to its other factories; a raw List with no type argument makes the cast throw, and the
      // catch also leaves null.
      if (token.getRawType() == List.class || token.getRawType() == ArrayList.class) {
        adapter = new ArrayAdapter<>(gson,
            ((ParameterizedType) token.getType()).getActualTypeArguments()[0]
        );
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return adapter;
  }

  // Reads a JSON array into a list; a single value is wrapped in a one-element list.
  class ArrayAdapter<T> extends TypeAdapter {
    public T elementType;
    public Gson gson;

    public ArrayAdapter(Gson gson, T elementType) {
      this.elementType = elementType;
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
      List list = (List) value;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
      List list = new ArrayList();
      JsonToken token = in.peek();
      // A JSON null or any other token is skipped, so it reads as an empty list rather than as
      // null.
      if (token == JsonToken.BEGIN_OBJECT) {
        list.add(gson.fromJson(in, (Type) elementType));
      } else if (token == JsonToken.BEGIN_ARRAY) {
        in.beginArray();
        while (in.hasNext()) {
          list.add(gson.fromJson(in, (Type) elementType));
        }
        in.endArray();
      } else if (token == JsonToken.STRING || token == JsonToken.NUMBER || token == JsonToken.BOOLEAN) {
        list.add(gson.fromJson(in, (Type) elementType));
      } else {
        in.skipValue();
      }
      return list;
    }
  }
}
