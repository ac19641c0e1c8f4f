/*
 * Reads the i-th type argument of the object's direct superclass and builds an instance of it by
 * reflection.
 */
package com.veldavo.activity.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 按子类声明的泛型参数创建 Presenter / Model；未声明时为 null
 */
class TUtil {
    @SuppressWarnings("unchecked")
    static <T> T getT(Object o, int i) {
        Type type = o.getClass().getGenericSuperclass();
        // Only the direct superclass is read, so a subclass of a class that already fixed the
        // arguments gets null. i must be below the argument count, or an
        // ArrayIndexOutOfBoundsException is thrown.
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[i];
        if (!(arg instanceof Class)) {
            return null;
        }
        // Needs an accessible no-argument constructor; any failure gives null.
        try {
            return ((Class<T>) arg).newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
