package com.yahoo.platform.mobile.crt.dispatch;

import android.os.Build;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A thin wrapper around ThreadPoolExecutor to provide reasonable defaults.
 *
 */
final class TaskExecutor extends ThreadPoolExecutor {
	/**
	 * The callback reference, executor has to tell the owner when
	 * the <code>Task</code> is processed.
	 */
	private AfterTaskListener owner;
	
	/**
	 * Callback interface by the <code>TaskExecutor</code> to let owner know when
	 * a <code>Task</code> is finished.
	 *
	 */
	interface AfterTaskListener {
		/**
		 * @param task The runnable that finished running.
		 */
		void afterTask(Runnable task);
	}
	
	private TaskExecutor(int coreThreadCount, TimeUnit unit, AfterTaskListener listener) {
		// Core threads equal the CPU count (1..4) with up to six more, and only five batches can
		// wait; beyond that RejectHandler throws, which pauses the dispatcher.
		super(coreThreadCount, coreThreadCount + 6, 3600, unit, 
				new LinkedBlockingQueue<Runnable>(5), new RejectHandler());
		
		this.owner = listener;

		//let idle core threads time out as well
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
			// Core thread timeout needs API level 9 or higher; older releases keep core threads
			// alive.
			allowCoreThreadTimeOut(true);
		}
	}
	
	public TaskExecutor(AfterTaskListener listener) {
		this(CpuCount.getPoolSize() * 1, TimeUnit.SECONDS, listener);
	}
	
	/**
	 * Scales the requested core pool size by the number of cpus.
	 */
	public final void setCorePoolSize(int corePoolSize) {
		// Multiplies by CpuCount, for example 2 on a 4-core device gives 8 core threads.
		super.setCorePoolSize(corePoolSize * CpuCount.getPoolSize());
	}
	
	/**
	 * Handles task callback
	 */
	protected final void afterExecute(Runnable task, Throwable ex) {
		super.afterExecute(task, ex);
			
		if(owner != null) {
			// Runs on the worker thread even if the batch threw, so the dispatcher always learns
			// the batch finished.
			owner.afterTask(task);
		}
	}
	
	private static final class RejectHandler implements RejectedExecutionHandler {
		public final void rejectedExecution(Runnable task, ThreadPoolExecutor executor) {
			// Throwing instead of running or dropping the batch lets drainQueues catch it and
			// restore the tasks.
			throw new RejectedExecutionException("Task "+ task.toString() +" rejected from "+ executor.toString()+"@thread:"+Thread.currentThread().getName());
		}
	}
}
