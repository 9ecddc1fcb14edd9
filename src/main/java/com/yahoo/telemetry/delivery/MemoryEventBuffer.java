package com.yahoo.telemetry.delivery;

import android.content.Context;

import com.yahoo.actor.BaseExecutor;
import com.yahoo.actor.ThreadBoundExecutor;
import com.yahoo.analytics.util.DataCallbacks;
import com.yahoo.analytics.util.EventBatch;
import com.yahoo.analytics.util.LogEvent;

import java.util.Properties;

/**
 * This class is for maintaining the event batch in memory.
 * Once the batch holds at least minFlushSize events (for a limited number of attempts), or reaches maxInMemoryEvents,
 * a flush hands it to the serializer and replaces it by a new one.
 */
public final class MemoryEventBuffer extends ThreadBoundExecutor {
	
	/**
	 * Events waiting to be flushed
	 */
	protected EventBatch eventBuffer;
	
	/**
	 * Once a batch reaches 3 events, a flush is triggered early.
	 */
	private final int minFlushSize=3;
	
	/**
	 * max size for one batch to hold
	 */
	protected int maxInMemoryEvents;
	
	/**
	 * Set in the constructor's task; flushes hand their batches to it.
	 */
	protected NetworkSerializer diskStore;
	
	/**
	 * number of times addEvent has triggered a flush since the last reset
	 */
	protected int flushAttempts=0;
	
	public MemoryEventBuffer(BaseExecutor _parent,final NetworkSerializer serializer,final Properties properties,final Context context){
		super("NetworkSerializer",_parent);
		submit(new Runnable(){
			
			public final void run(){
				diskStore=serializer;
				EventBatch.initialize(context);
				eventBuffer=new EventBatch();
				try {
					if (properties.containsKey("YI13NConfigOptionInMemoryMaxEvents")) {
						maxInMemoryEvents = Integer.parseInt(properties.get("YI13NConfigOptionInMemoryMaxEvents").toString());
					}
				}
				catch (Exception e) {
					Logger.error("MemoryBuffer", "Max in-memory event count value not passed in correctly");
				}
				// A missing, unparsable, zero or negative value gives the default of 100.
				if (maxInMemoryEvents <= 0) {
					// If it wasn't set or it was set wrong, then use the default
					maxInMemoryEvents = 100;
				}
			}
		});
	}
	
	protected final void addEvent(final LogEvent event){
		final MemoryEventBuffer self=this;
		submit(new Runnable(){
			
			public final void run(){
				if(event!=null){
					eventBuffer.add(event);
					Logger.debug("MemoryBuffer", "Event has been added to the event buffer");
				}
				// Early flushes at minFlushSize stop after six (attempts 0 to 5) until
				// resetFlushAttempts is called; after that only reaching maxInMemoryEvents
				// triggers a flush.
				if(flushAttempts <= 5 && eventBuffer.size()>=minFlushSize){
					//Trigger flushToDisk while flushAttempts is within the limit and the batch has reached minFlushSize
					self.flushToDisk();
					//record how many times a flush has been triggered this way
					++flushAttempts;
				}
				// This can queue a second flush after the early one above; the second one finds
				// the new empty batch and does nothing.
				if(eventBuffer.size()>=maxInMemoryEvents){
					self.flushToDisk();
				}
			}
		});
	}
	
	protected final void resetFlushAttempts(){
		submit(new Runnable(){
			
			public final void run(){
				flushAttempts=0;
			}
		});
	}
	
	/**
	 * The flush runs as a task queued after the current one, so events added in between go into
	 * the batch being flushed.
	 */
	protected final void flushToDisk() {
		Logger.debug("MemoryBuffer", "FlushToDisk has been triggered");
		final MemoryEventBuffer buffer=this;
		submit(new Runnable(){
			
			public final void run(){
				if(eventBuffer.size()>0){
					final EventBatch batch=eventBuffer;
					// The batch is swapped out before sending, so new events go to a fresh batch
					// while the old one is in flight.
					eventBuffer=new EventBatch();	
					//clear the batch once the serializer reports success
					diskStore.sendBatch(batch, new DataCallbacks.IntCallback(){
												
						@Override
						public final void onResult(final int flushResult){
							buffer.submit(new Runnable(){
								
								public final void run(){
									// Only a result of 0 clears the batch; on any other result the
									// events stay in the old batch, which is no longer part of the
									// buffer.
									if(flushResult==0){								
										batch.clear();
									}
								}
							});
						}
					});
				}
			}
		});		
	}

}
