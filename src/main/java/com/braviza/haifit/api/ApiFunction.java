/*
 * Maps one ResponseContent into another with a different data type. apply stores the incoming
 * envelope and hands its data to the subclass's result. Inside result, getResponseContent can wrap
 * a new value with the original code and message.
 */
package com.braviza.haifit.api;

import com.braviza.haifit.entity.ResponseContent;

import io.reactivex.functions.Function;

public abstract class ApiFunction<T, R> implements Function<ResponseContent<T>, ResponseContent<R>> {

    private ResponseContent<T> tResponseContent;

    @Override
    public ResponseContent<R> apply(ResponseContent<T> tResponseContent) throws Exception {
        // This must be stored before result runs, because getResponseContent reads it.
        this.tResponseContent = tResponseContent;
        return result(tResponseContent.getData());
    }

    /**
     * This is only valid after apply has run; before that the stored envelope is null.
     */
    protected ResponseContent<R> getResponseContent(R r) {
        ResponseContent<R> content = new ResponseContent<>();
        content.setCode(tResponseContent.getCode());
        content.setMsg(tResponseContent.getMsg());
        content.setData(r);
        return content;
    }

    abstract ResponseContent<R> result(T t) throws Exception;

}
