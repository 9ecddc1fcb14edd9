/*
 * Puts one ScheduledThreadPoolExecutor behind the ScheduledExecutorService interface and routes
 * exceptions from submitted work to the main thread. Each entry point rejects null tasks, then
 * wraps runnables and callables. A failing runnable's exception is thrown again on the main thread
 * through MainThreadPoster, and a failing callable's exception is thrown there inside a
 * RuntimeException. The invokeAny paths mark their wrappers to rethrow instead, so their failures
 * reach the executor's normal handling. getInstance hands out one shared pool, while the public
 * constructor makes independent ones.
 */
package com.yahoo.mobile.client.share.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SingletonExecutor implements ScheduledExecutorService {

    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * Pool size is one more than the processor count, so 4 cores give 5 threads. A
     * ScheduledThreadPoolExecutor never grows past its core size.
     */
    private static final int corePoolSize = cpuCount + 1;
    public ScheduledThreadPoolExecutor executor;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile SingletonExecutor instance;

    public static SingletonExecutor getInstance() {
        if (instance == null) {
            synchronized (SingletonExecutor.class) {
                if (instance == null) {
                    instance = new SingletonExecutor();
                }
            }
        }

        return instance;
    }

    /**
     * The constructor is public, so each direct construction starts its own separate thread pool;
     * only getInstance shares one.
     */
    public SingletonExecutor() {
        executor = new ScheduledThreadPoolExecutor(corePoolSize,
                new NamedThreadFactory("ThreadPoolExecutorSingleton-ThreadPool"));
    }

    @Override
    public void shutdown() {
        executor.shutdown();
    }

    @Override
    public void execute(Runnable command) {
        // Null is rejected here because the wrapper would otherwise accept it and fail only when
        // the task runs.
        if (command == null) {
            throw new NullPointerException("Runnable null");
        }
        executor.execute(new RunnableWrapper(command));
    }

    @Override
    public List<Runnable> shutdownNow() {
        return executor.shutdownNow();
    }

    @Override
    public boolean isShutdown() {
        return executor.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return executor.isTerminated();
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return executor.awaitTermination(timeout, unit);
    }

    @Override
    public <T> Future<T> submit(Callable<T> task) {
        if (task == null) {
            throw new NullPointerException("Callable null");
        }
        // The raw CallableWrapper needs this cast. If the task fails, the Future completes with
        // null rather than with an ExecutionException.
        return (Future<T>)executor.submit(new CallableWrapper(task));
    }

    @Override
    public <T> Future<T> submit(Runnable task, T result) {
        if (task == null) {
            throw new NullPointerException("Runnable null");
        }
        return executor.submit(new RunnableWrapper(task), result);
    }

    @Override
    public Future<?> submit(Runnable task) {
        if (task == null) {
            throw new NullPointerException("Runnable null");
        }
        // The wrapper catches the exception, so this Future completes normally even when the task
        // throws.
        return executor.submit(new RunnableWrapper(task));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks) throws InterruptedException {
        // A null collection becomes an empty list, so the result is an empty list of futures.
        return executor.invokeAll(wrapTasks(tasks));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException {
        // Wraps each task the same way wrapTasks does but has no null-collection guard, so tasks
        // must be non-null here.
        List wrappedTasks = new ArrayList(tasks.size());
        for(Callable task: tasks){
            if(task == null){
                throw new NullPointerException("Callable null");
            }
            wrappedTasks.add(new CallableWrapper(task));
        }
        return executor.invokeAll(wrappedTasks, timeout, unit);
    }

    /**
     * The wrapped callables here rethrow on failure, so a failing task never counts as the
     * successful result returned here.
     */
    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks) throws InterruptedException, ExecutionException {
        // A null or empty collection gives an empty list, which invokeAny rejects with
        // IllegalArgumentException.
        return executor.invokeAny(wrapTasksRethrowing(tasks));
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // Throws TimeoutException when no task completes successfully before the timeout.
        return executor.invokeAny(wrapTasksRethrowing(tasks), timeout, unit);
    }

    @Override
    public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        if(command == null){
            throw new NullPointerException("Runnable null");
        }
        return executor.schedule(new RunnableWrapper(command), delay, unit);
    }

    @Override
    public <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
        if(callable == null){
            throw new NullPointerException("Callable null");
        }

        return executor.schedule(new CallableWrapper(callable), delay, unit);
    }

    @Override
    public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        if(command == null){
            throw new NullPointerException("Runnable null");
        }
        // The wrapper returns normally after an exception, so the periodic task keeps being
        // scheduled instead of being stopped after its first failure.
        return executor.scheduleAtFixedRate(new RunnableWrapper(command), initialDelay, period, unit);
    }

    @Override
    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        if(command == null){
            throw new NullPointerException("Runnable null");
        }
        return executor.scheduleWithFixedDelay(new RunnableWrapper(command), initialDelay, delay, unit);
    }

    /**
     * Runs the task on a pool thread. An Exception is caught there and thrown again on the main
     * thread, while an Error escapes to the pool as usual.
     */
    private final class RunnableWrapper implements Runnable {
        Runnable runnable;

        public RunnableWrapper(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public final void run() {
            try {
                runnable.run();
            } catch (final Exception e) {
                MainThreadPoster.post(new Runnable() {
                    @Override
                    public final void run() {
                        // rethrow never returns, so the throw keyword here only satisfies the
                        // compiler. E is inferred as RuntimeException, which lets a checked
                        // exception pass through unchanged.
                        throw this.<RuntimeException>rethrow(e);
                    }

                    // Rethrows the original exception on the main thread without declaring it
                    @SuppressWarnings("unchecked")
                    private <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
                        throw (E) thrown;
                    }
                });
            }
        }
    }

    private final class CallableWrapper<T> implements Callable<T> {
        private Callable<T> callable;
        /**
         * Stays false unless wrapTasksRethrowing sets it; with the default, failures are sent to
         * the main thread.
         */
        private boolean rethrow;

        public CallableWrapper(Callable<T> callable) {
            this.callable = callable;
        }

        @Override
        public final T call() throws Exception {
            try {
                return callable.call();
            } catch (final Exception e) {
                // For invokeAny the failure goes back to the caller, which may still get another
                // task's result, so it is not raised on the main thread.
                if (rethrow) {
                    throw e;
                }

                MainThreadPoster.post(new Runnable() {
                    @Override
                    public final void run() {
                        // Unlike RunnableWrapper, this wraps the cause in a RuntimeException,
                        // because run cannot declare the checked exceptions that call may raise.
                        throw new RuntimeException(e);
                    }
                });
            }
            // Reached only after an exception when not rethrowing, which the caller's Future then
            // sees as a plain null result.
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private <T> List<Callable<T>> wrapTasksRethrowing(Collection<? extends Callable<T>> tasks) {
        List<Callable<T>> wrappedTasks = wrapTasks(tasks);
        // The cast holds because wrapTasks only ever adds CallableWrapper instances.
        for (Callable<T> task : wrappedTasks) {
            ((CallableWrapper<T>) task).rethrow = true;
        }
        return wrappedTasks;
    }

    @SuppressWarnings("unchecked")
    private <T> List<Callable<T>> wrapTasks(Collection<? extends Callable<T>> tasks){
        if(tasks == null){
            return new ArrayList<Callable<T>>(0);
        }

        List wrappedTasks = new ArrayList(tasks.size());
        // A null element aborts the whole call before any task is submitted.
        for(Callable task: tasks){
            if(task == null){
                throw new NullPointerException("Callable null");
            }
            wrappedTasks.add(new CallableWrapper(task));
        }

        return wrappedTasks;
    }
}
