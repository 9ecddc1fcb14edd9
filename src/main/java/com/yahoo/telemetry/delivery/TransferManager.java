/*
 * Schedules uploads and deletions for the files held by a SamplingProvider. Each file name maps to
 * a TransferTask whose state moves from Waiting to InProgress to Done and then Remove, or to Error
 * after repeated failures. The first refresh loads names from disk; after that, processFiles runs
 * on each refresh, after a successful upload and whenever the provider reports a new file. Uploads
 * start by sending an UploadMission to the listeners, and the Uploader's UploadResult returns
 * through onNotification, which updates the task and the in-progress count.
 */
package com.yahoo.telemetry.delivery;

import android.content.Context;

import com.yahoo.actor.BaseExecutor;
import com.yahoo.telemetry.EventParams;
import com.yahoo.analytics.util.AppSettings;
import com.yahoo.analytics.util.DataCallbacks;
import com.yahoo.analytics.util.Event;
import com.yahoo.analytics.util.IntParam;
import com.yahoo.analytics.util.Listeners;
import com.yahoo.analytics.util.TransferTask;
import com.yahoo.analytics.util.UploadMission;
import com.yahoo.analytics.util.UploadResult;
import com.yahoo.analytics.util.Utils;

import java.util.Comparator;
import java.util.HashMap;
import java.util.PriorityQueue;
import java.util.Properties;
import java.util.Set;

public final class TransferManager extends TransferBase implements Listeners.UploadListener{
	/**
	 * Upper bound on uploads dispatched at once; inProgressCount counts those dispatched and not
	 * yet answered.
	 */
	protected int maxConcurrent = 10;
	protected AppSettings connection;
	protected SamplingProvider fileStore;
	protected Comparator fileOrder;
	protected HashMap<String, TransferTask> fileStates;
	protected int inProgressCount = 0;
	protected TransferConfigurator connector;
	protected int maxFileCount;
	private boolean initialized = false;

	public TransferManager(String name, BaseExecutor parent, Properties properties, Context context,
			SamplingProvider fileStore, TransferConfigurator connector) {
		super(name, parent, properties, context);
		this.fileStore = fileStore;
		this.connector = connector;

		try {
			if (properties.containsKey("YI13NConfigOptionMaxFileCount")) {

			    this.maxFileCount =
						Integer.parseInt(properties
                                .get("YI13NConfigOptionMaxFileCount")
                                .toString());
			}

		}  catch(Exception ex) {
            Logger.error("TransferManager", "Max file count value not passed in correctly");
        }
        // A missing, unparsable or non-positive setting falls back to 1500 files.
        if(maxFileCount <=0) {
            maxFileCount = 1500;
        }
	}

	@Override
	protected final void refresh(final DataCallbacks.DoneCallback callback) {
		submit(new Runnable() {
			@Override public final void run() {
				// The map and comparator are created once, on the first refresh; later calls only
				// run processFiles.
				if (!initialized) {
					fileStates = new HashMap<>();
					fileOrder = new FileAgeComparator(TransferManager.this);
					syncFromDisk();
					initialized = true;
				}
				// The callback fires before processFiles, so it does not wait for uploads to
				// start.
				if (callback != null) {
					callback.onDone();
				}
				processFiles();
			}
		});
	}

	private void syncFromDisk() {
		Logger.debug("TransferManager", "Syncing from disk to in-memory dictionary");
		for(String fileName : fileStore.getFileNames()) {
			// Every file found on disk starts as Waiting, whatever state it had before.
			fileStates.put(fileName, new TransferTask(fileName, "TEST!!!!!", TransferTask.TransferState.Waiting));
			Logger.debug("TransferManager", "File added to the dictionary " + fileName);
		}
	}

	protected final void processFiles() {
		try {
			Logger.debug("TransferManager", "Process files has been called");
			if (fileStates.isEmpty()) {
				return;
			}

			// Names are copied into the priority queue first, so updateFileState can remove map
			// entries while the loop drains the queue.
			Set<String> toProcessFiles = fileStates.keySet();
			PriorityQueue pq = new PriorityQueue(fileStates.size(), fileOrder);
			for(String string: toProcessFiles) {
				pq.offer(string);
			}
			boolean checkedConnection = false;
			int maxMaxFile = maxFileCount;
			int potentialNum = 0;
			int totalCount = fileStates.size();
			int minCleanCount = 0;
			// Over the limit, the quota is the excess plus a quarter of the limit: 1700 files with
			// a limit of 1500 gives 200 + 375 = 575.
			if (totalCount - maxMaxFile > 0)
				minCleanCount = totalCount-maxMaxFile + maxMaxFile / 4;
			potentialNum = minCleanCount; // when over the limit, also frees a quarter of the limit

			if (potentialNum > 0) {
				Logger.debug("TransferManager", "GOING TO DELETE FILES. POTENTIAL NUM :" + potentialNum);
			}

			while (!pq.isEmpty()) {
				String fileName = (String)pq.poll();
				TransferTask current = fileStates.get(fileName);
				Logger.debug("TransferManager", "In the Loop file :" + current.name + current.state);
				switch (current.state) {
					case Waiting:
						if (inProgressCount < maxConcurrent) {
							// Connection state is fetched at most once per pass, and only when an
							// upload could start.
							if (!checkedConnection) {
								connector.reinitialize();
								connection = (AppSettings)connector.getClient();
								checkedConnection = true;
							}
							if (connection.connected) {
								uploadFile(fileName);
								inProgressCount += 1;
								current.state = TransferTask.TransferState.InProgress;
								// A started upload also counts against the cleanup quota.
								potentialNum--;
								continue;
							} else {
								Logger.debug("TransferManager", "No connection at this time, we would just skip the upload");
							}
						}
						// Waiting files that cannot start are removed in the comparator's order
						// until the quota is used up.
						if (potentialNum > 0) {
									current.state = TransferTask.TransferState.Remove;
									Logger.debug("TransferManager", "DISK FULL. Need to delete file " + current.name);
									updateFileState(current);
									potentialNum--;
									EventParams params = new EventParams();
							 		params.put("fileName", current.name);
							 		Yi13nImpl.getInstance().recordEvent("DISK FULL. Need to delete file", params);
						}
						
						break;
					// Uploaded files are deleted from the store and dropped from the map.
					case Done:
						current.state = TransferTask.TransferState.Remove;
						updateFileState(current);
						break;
					// Retries a deletion that failed on an earlier pass.
					case Remove:
						updateFileState(current);
						break;
					// Files in Error stay in the map and are passed over on every pass.
					case Error:
						Logger.error("TransferManager", "Encountered a file with error state : " + current.name);
						EventParams params = new EventParams();
						params.put("fileName", current.name);
						break;
					// InProgress files are left alone until their upload result arrives.
					default:
						break;
				}
			}
		} catch (Exception e) {
			Logger.errorWithThrowable("TransferManager", "Process files encountered some issues", e);
		}
	}
		
	private void updateFileState(TransferTask task) {
		// Deletion is tried while failures is below 3; each failed delete adds one, so after three
		// failures the next call marks the task Error without trying again.
		if (!(task.failures < 3)) {
			task.state = TransferTask.TransferState.Error;
		} else if (fileStore.deleteFile(task.name)) {
			fileStates.remove(task.name);
		} else {
			task.failures++;
		}
	}

	private void uploadFile(String fileName) {
		Logger.debug("TransferManager", "File will be uploaded" + fileName);
		TransferTask task = fileStates.get(fileName);
		// Only announces the mission with the task's retry count; the listeners perform the
		// upload, and the caller updates the count and the state.
		UploadMission mission = new UploadMission(fileName, task.retries);
		for (Listeners.UploadListener listener : listeners) {
			listener.onNotification(this, mission);
		}
	}

	@Override
	public final void onNotification(final TransferBase source, final Event event) {
		submit(new Runnable()
		{
			@Override
			public final void run()
			{
				try
				{
					if ((source instanceof Uploader))
					{
						Logger.debug("TransferManager", "Received notification from uploader");
						UploadResult result = (UploadResult)event;
						TransferTask task = TransferManager.this.fileStates.get(result.fileName);
						// On status 200 the count is decremented and processFiles reruns at once,
						// deleting this file and letting a waiting one take the freed slot.
						if (result.statusCode == 200)
						{
							task.state = TransferTask.TransferState.Done;
							inProgressCount--;
							processFiles();
						}
						else if (task.retries < 6)
						{
							// A failure with retries below 6 returns the file to Waiting for a
							// later pass; no pass is started here.
							task.state = TransferTask.TransferState.Waiting;
							task.retries++;
							inProgressCount--;
						}
						else
						{
							// Once retries has reached 6, the next failure marks the file Error
							// and records an event.
							task.state = TransferTask.TransferState.Error;

							EventParams params = new EventParams();
							String filePath = task.name;
							if (Utils.isEmpty(filePath)) {
								filePath = "";
							}
							params.put("fileName", filePath);
							Yi13nImpl.getInstance().recordEvent("6 times of uploading all failed", params);
							inProgressCount--;
						}
					}
					else if ((source instanceof SamplingProvider))
					{
						Logger.debug("TransferManager", "Received notification from vnode data provider");
						IntParam p1 = (IntParam)event;
						String key = p1.key;
						// Only names with the .YI13N suffix, the kind NetworkSerializer writes,
						// are tracked; a name already in the map gets a new Waiting task.
						if (key.endsWith(".YI13N"))
						{
							fileStates.put(key, new TransferTask(key, "TEST!!!!!", TransferTask.TransferState.Waiting));
							Logger.debug("TransferManager", "File has been added to the dictionary with waiting state : " + p1.key);
						}
						// processFiles runs even when the key was not added.
						processFiles();
					}
					else
					{
						Logger.error("TransferManager", "Unknown notification received");
					}
				}
				catch (Exception ex)
				{
					Logger.errorWithThrowable("TransferManager", "Exception happened when handling callback", ex);
				}
			}
		});
	}
}
