package com.ralvevex.app2449.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The type List&lt;T&gt; for a class known only at run time, for Gson.
 */
public class ListParameterizedType implements ParameterizedType {

    private final Type mElementType;

    public ListParameterizedType(Type elementType) {
        mElementType = elementType;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{mElementType};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
