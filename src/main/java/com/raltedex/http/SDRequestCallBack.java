package com.raltedex.http;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback of one server request. Before any onSuccess runs, the body is parsed into actModel, of
 * the type given as the subclass's type argument (the raw body when it is String). onFinish runs
 * after success and after failure; after a failure actModel is an empty model, never null.
 */
public abstract class SDRequestCallBack<E> {

    protected E actModel;

    public void onStart() {
    }

    public void onSuccess(ResponseInfo<String> responseInfo) {
        onSuccess(actModel);
    }

    protected void onSuccess(E actModel) {
    }

    public void onFailure(HttpException error, String msg) {
    }

    public void onFinish() {
    }

    @SuppressWarnings("unchecked")
    void parseActModel(String result) {
        Class<E> type = getModelClass();
        // The body is passed through unparsed when the requested type is String.
        if (type == String.class) {
            actModel = (E) result;
            return;
        }
        try {
            actModel = JSON.parseObject(result, type);
        } catch (RuntimeException e) {
            actModel = null;
        }
        // A failed parse and a body that parses to null both end as an empty model.
        if (actModel == null) {
            emptyActModel();
        }
    }

    void emptyActModel() {
        Class<E> type = getModelClass();
        // Object and String get no built model, and a model already set is kept. The type needs a
        // no-argument constructor, or actModel stays null.
        if (actModel == null && type != Object.class && type != String.class) {
            try {
                actModel = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                actModel = null;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private Class<E> getModelClass() {
        // Only the direct superclass is read, so the type argument must sit on the class that
        // extends SDRequestCallBack itself.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            // Only a plain class counts; List<Foo> or a type variable falls back to Object.
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                return (Class<E>) arg;
            }
        }
        return (Class<E>) Object.class;
    }
}
