package com.yahoo.platform.mobile.crt.dispatch;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.yahoo.platform.mobile.crt.RTDomain;
import com.yahoo.platform.mobile.crt.RTGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * The <code>TaskDispatcher</code> manages all submitted 
 * <code>Task</code>s. The dispatcher works by serializing
 * tasks to run inside <code>RTDomain</code>s in parallel to other 
 * domains: tasks of the same domain run serially, tasks of different
 * domains may run concurrently on the executor's threads.
 */
public final class TaskDispatcher {
	/**
	 * Holds the domain of the task batch currently running on each worker thread.
	 */
	private static ThreadLocal<RTDomain> threadDomain = new ThreadLocal<RTDomain>();
	
	/**
	 * A flag that determines whether more tasks can be scheduled with the underlying
	 * executor.
	 */
	private boolean paused = false;
	/**
	 * The listener through which the executor reports finished batches
	 * back to the dispatcher thread.
	 */
	private MainThreadPoster callback = new MainThreadPoster();
	/**
	 * A lookup table to find the list of pending tasks associated with the 
	 * key domain.
	 */
	private HashMap<RTDomain, TaskQueue> domainQueues;
	/**
	 * A list of task queues that have yet to be submitted to
	 * the <code>executor</code>.
	 */
	private LinkedList<TaskQueue> readyQueue;
	/**
	 * A list of task queues that are currently submitted to the
	 * <code>executor</code>.
	 */
	private LinkedList<TaskQueue> runningQueue;
	/**
	 * The underlying executor service used to run tasks on separate
	 * threads.
	 */
	private Executor executor;
	/**
	 * The dispatcher's own thread and its handler, on which all queue
	 * bookkeeping and task callbacks are handled.
	 * */
	HandlerThread thread;
	public DispatcherHandler handler;
	
	public TaskDispatcher() {	
		domainQueues = new HashMap<RTDomain, TaskQueue>();
		readyQueue = new LinkedList<TaskQueue>();
		runningQueue = new LinkedList<TaskQueue>();
		
		//handler to run the dispatcher on its own thread
		thread = new HandlerThread("RTDispatcher");
		thread.start();
		handler = new DispatcherHandler(thread.getLooper());
		
		executor = new TaskExecutor(callback);
	}
	
	/**
	 * Signals the receiver to schedule the given <code>Task</code>
	 * to run with respect to the given <code>domain</code>. No guarantees are made about
	 * exactly when the task will run relative to other 
	 * tasks with the same domain. 
	 * 
	 * @param domain The execution context to run the task with respect to
	 * @param task The task to run for the given 
	 * <code>domain</code>
	 */
	public final void dispatch(final RTDomain domain, Task task) {
		// Tasks whose owner has been collected are discarded before queuing.
		if (task == null || task.domainRef == null || 
				task.domainRef.get() == null) {	
			return;
		}
		
		// Thread domains come from currentDomain() and have no queue of their own, so dispatching
		// to them is refused.
		if (domain instanceof ThreadDomain) {
			android.util.Log.e("RTDispatcher", "dispatch() : dispatch on a wrong domain = "+ domain);
			return;
		}
	
		//set domain
		task.domain = domain;
		
		//hand the task over to the dispatcher thread
		Message.obtain(handler, 1, task).sendToTarget();
	}
	
	/**
	 * @return The most specific domain that corresponds to the current executing thread
	 */
	public static RTDomain currentDomain() {
		RTDomain domain = threadDomain.get();
		if (domain == null) {
			// A thread outside any batch gets a domain named after its thread, cached in the
			// thread local.
			domain = new ThreadDomain();
		}
		threadDomain.set(domain);
		
		return threadDomain.get();
	}
	
	/**
	 * Takes the first <code>TaskQueue</code> off the ready list, moves its
	 * tasks into a batch and submits it to the underlying executor, until
	 * the ready list is empty or the executor rejects work. Queues without
	 * tasks are dropped from the domain table.
	 * */
	private void drainQueues() {
		//drain tasks from ready queue or until all cores are busy
		while (!paused && readyQueue.size() > 0) {
			// The queue stays at the head of readyQueue until execute succeeds, so a rejection
			// leaves it there to retry.
			TaskQueue taskQueue = readyQueue.get(0);
			
			// Building the batch empties the queue, dropping tasks whose owner is gone.
			TaskBatch batch = new TaskBatch(taskQueue);
			if (batch.tasks.size() > 0) {
				try {
					//add task batch to executor
					executor.execute(batch);
					
					//move the queue to running queue
					runningQueue.add(readyQueue.remove());
				} catch (RejectedExecutionException ree) {
					//no free worker thread to run tasks
					paused = true;
					
					//restore the tasks back to queue
					for (int i = batch.tasks.size() - 1; i >= 0; --i) {
						Task task = batch.tasks.get(i);
						taskQueue.tasks.add(0, task);
					}
					
					// Draining resumes when a batch finishes and message 2 clears the pause flag.
					break;
				}
			} else {
				//empty task queue, remove it from ready queue
				domainQueues.remove(readyQueue.remove().domain);
			}
		}
	}

	/**
	 * The class conforms to the internal TaskExecutor callback interface. It posts the 
	 * finished batch to the dispatcher thread, where processing resumes.
	 */
	final class MainThreadPoster implements TaskExecutor.AfterTaskListener {
		public final void afterTask(Runnable task) {
			//hand the finished batch over to the dispatcher thread
			Message.obtain(handler, 2, task).sendToTarget();
		}
	}
	
	/**
	 * Task batch wrapper class.
	 * */
	private final static class TaskBatch implements Runnable {
		TaskQueue queue;
		List<Task> tasks;
		
		public TaskBatch(TaskQueue queue) {
			super();
			
			this.queue = queue;
			// Takes every live task at once, so tasks dispatched later go into a following batch.
			this.tasks = new ArrayList<Task>(queue.size());
			//pick tasks from task queue
			Task task = null;
			while ((task = queue.poll()) != null) {
				//add task to action list
				tasks.add(task);
			}
		}
		
		/**
		 * Runs the batch's tasks with the queue's domain as the current
		 * thread domain. For each task that belongs to an <code>RTGroup</code>,
		 * a completion task is dispatched to the group.
		 * */
		public final void run() {
			// Saves the current thread domain so it can be restored after the batch.
			RTDomain domain = currentDomain();
			threadDomain.set(queue.domain);
			
			// run given task
			for (int i = 0; i < tasks.size(); i++) {
				Task task = tasks.get(i);
				// A runtime exception here is logged and the batch goes on with the next task.
				try {
					task.execute();
				} catch (RuntimeException e) {
					android.util.Log.e("RTDispatcher", "run() : task[" + task + "] failed @" + queue.domain, e);
				}
				//notify the task's group
				if (task.group != null) {
					final RTGroup group = task.group;
					// Each finished task sends one completion task to the group's domain, which
					// updates the count there.
					group.dispatch(RTGroup.newCompletionTask(group));
				}
			}
			
			threadDomain.set(domain);
		}
	}
	
	public final class DispatcherHandler extends Handler {
		public DispatcherHandler(Looper looper) {
			super(looper);
		}

		public final void handleMessage(Message msg) {
			switch(msg.what) {
			case 1: {//add task to queue
				Task task = (Task) msg.obj;
				// Unlike dispatch, this does not check domainRef for null.
				if (task == null || task.domainRef.get() == null) {
					break;
				}
				
				//retrieve the domain's task queue
				TaskQueue queue = domainQueues.get(task.domain);
				if (queue == null) {
					//create task queue
					queue = new TaskQueue(task.domain, task.domainRef.get());
					domainQueues.put(task.domain, queue);
				}
				
				//add task to queue
				queue.tasks.add(task);
				//add queue to ready queue
				if (!runningQueue.contains(queue) && !readyQueue.contains(queue)) {
					readyQueue.add(queue);
				}
				
				//drain queues
				drainQueues();
				
				break;
			}
			case 2: {//post execution callback
				//reset pause flag
				paused = false;
				
				TaskBatch batch = (TaskBatch) msg.obj;
				//remove batch queue from running queue
				if (runningQueue.remove(batch.queue)) {
					if (batch.queue.size() == 0) {
						domainQueues.remove(batch.queue.domain);
					} else {
						//requeue the unexecuted tasks to the ready pool
						readyQueue.add(batch.queue);
					}
				}
				
				//drain queues
				drainQueues();
				
				break;
			}
			case 3: {//remove task from queue
				Task task = (Task) msg.obj;
				
				if (task == null || task.domain == null) {
					// Returns early, skipping the rest of the message handling.
					return;
				}

				//retrieve and remove task from queue
				TaskQueue queue = domainQueues.get(task.domain);
				if (queue != null) {
					// Only removes tasks still waiting; tasks already taken into a batch are
					// unaffected.
					if (queue.tasks.remove(task)) {
						android.util.Log.d("RTDispatcher", "onRemoveTask() : remove task[" + task + "]@" + task.domain);
					} else {
						android.util.Log.d("RTDispatcher", "onRemoveTask() : the task is not in @" + task.domain);
					}
				} else {
					android.util.Log.d("RTDispatcher", "onRemoveTask() : no task queue @" + task.domain);
				}
				
				break;
			}
			default:
				android.util.Log.e("RTDispatcher", "DispatcherHandler: invalid message - "+ msg.what);
			}
		}
	}

	public final static class ThreadDomain extends RTDomain {
		//use thread name as domain key
		public ThreadDomain() {
			// Two ThreadDomains are equal only if their thread toString values are equal.
			super(Thread.currentThread().toString());
		}
	}
}
