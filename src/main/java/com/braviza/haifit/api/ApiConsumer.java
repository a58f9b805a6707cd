/*
 * Passes the data of a ResponseContent to the subclass's result only when the code is 0.
 */
package com.braviza.haifit.api;

import com.braviza.haifit.entity.ResponseContent;

import io.reactivex.functions.Consumer;

public abstract class ApiConsumer<T> implements Consumer<ResponseContent<T>> {

    @Override
    public void accept(ResponseContent<T> content) throws Exception {
        // 只处理请求成功时的数据
        if (content.getCode() == 0) {
            // Any non-zero code returns without a callback.
            result(content.getData());
        }
    }

    /**
     * 处理成功的请求
     */
    public abstract void result(T result) throws Exception;

}
