/*
 * Adapts a Function0 to the Func0 interface so a title supplier can compute a shared variable;
 * each call goes straight to the wrapped supplier.
 */
package com.yahoo.iris.sdk.conversation.member_list;

import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.functions.function.Function0;

final class SupplierFunc implements Func0 {
    private final Function0 supplier;

    private SupplierFunc(Function0 supplier) {
        this.supplier = supplier;
    }

    static Func0 of(Function0 supplier) {
        return new SupplierFunc(supplier);
    }

    @Override
    public final Object call() {
        return supplier.call();
    }
}
