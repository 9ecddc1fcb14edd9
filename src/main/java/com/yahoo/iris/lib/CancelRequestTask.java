/*
 * Marks an RpcRequest canceled and aborts its in-flight HTTP call, if one exists.
 */
package com.yahoo.iris.lib;

final class CancelRequestTask implements Runnable {
    private final RpcRequest request;

    @Override
    public void run() {
        // Makes any later send complete with a canceled error.
        request.canceled = true;
        if (request.call != null) {
            request.call.cancel();
        }
    }

    CancelRequestTask(RpcRequest request) {
        this.request = request;
    }
}
