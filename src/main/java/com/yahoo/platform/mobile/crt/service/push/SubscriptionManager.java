package com.yahoo.platform.mobile.crt.service.push;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import com.yahoo.platform.mobile.push.Logger;

final class SubscriptionManager {

	/**
	 * The structure holding information of a PUSH subscription
	 */
	static final class SubscriptionRecord {
		
		/**
		 * The subscription
		 */
		public final PushService.Subscription subscription;
		
		/**
		 * The token of the subscription
		 */
		public final String token;
		
		/**
		 * Whether the subscription is active
		 */
		public final boolean active;
		
		/**
		 * Constructor of SubscriptionRecord
		 * 
		 * @param subscription The base subscription
		 * @param token The token of the subscription
		 * @param active Flag to indicate whether the subscription is active
		 */
		public SubscriptionRecord(final PushService.Subscription subscription, final String token, final boolean active) {
			this.subscription = subscription;
			this.token = token;
			this.active = active;
		}
	}
	
	enum SyncState {
		
		/**
		 * Initialization is not done so we need first sync
		 */
		FIRST_SYNC_NEEDED,
		
		/**
		 * The sync interval has passed since the last sync so sync is needed
		 */
		NORMAL_SYNC_NEEDED,
		
		/**
		 * No sync is needed
		 */
		NO_SYNC_NEEDED,
	}
	
	ErrorCode lastStatus;
	
	private ErrorCode listResult;
	
	final PushSubscriptionBase service;
	
	SubscriptionStore dao;
	
	/**
	 * The DAO reads its preferences from the service's context; the wrapper version is passed
	 * through to it.
	 */
	public SubscriptionManager(final PushSubscriptionBase service, final String wrapperVersion) {
		this.service = service;
		this.dao = new SubscriptionStore(service.context, wrapperVersion);
	}
	
	/**
	 * Synchronize the subscriptions if necessary
	 * 
	 * @param subscription The subscription
	 */
	public final void syncSubscriptions(final PushService.Subscription subscription) {
		
		try {
			dao.loadPreferences();
			
			SyncState state = SyncState.NO_SYNC_NEEDED;
			final String yid = subscription.getYid();
			final String topic = subscription.eventType;
			
			if (!dao.hasSyncTime(yid, topic)) {
				/* First sync */
				state = SyncState.FIRST_SYNC_NEEDED;
			} else {
				// A null YID is stored under the empty-string key, so topic subscriptions without
				// a user share one sync-time bucket per topic.
				final long lastSyncTime = dao.syncTimes.getJSONObject(yid == null ? "" : yid).getLong(topic);
				/* Sync again once 10 days have passed since the last sync */
				if (System.currentTimeMillis() - lastSyncTime >= 864000000L) {
					state = SyncState.NORMAL_SYNC_NEEDED;
				}
			}
			
			if (Logger.level <= Log.DEBUG) {
				Logger.logDebug("SubscriptionManager", "syncSubscriptions(), sync status is " + state);
			}
			
			if (state == SyncState.FIRST_SYNC_NEEDED) {
				doFirstSync(subscription);
			} else if (state == SyncState.NORMAL_SYNC_NEEDED) {
				doNormalSync(subscription);
			}
		} catch (final JSONException e) {
			logJsonException(e, "syncSubscriptions()");
		}
	}
	
	/**
	 * Sync subscriptions for the first time on one device
	 * 
	 * @param subscription The subscription
	 * @throws JSONException
	 */
	private void doFirstSync(final PushService.Subscription subscription) throws JSONException {

		final ArrayList<PushService.Subscription> list = new ArrayList<PushService.Subscription>();
		final String topic = subscription.eventType;
		final String yid = subscription.getYid();
		
		// Build the corresponding subscription object according to different subscription type
		final PushService.SubscriptionBase sub = subscription.type == PushService.SubscriptionType.TOPIC ? 
				new PushService.TopicEventSubscription(topic) :
					new PushService.UserCookieSubscription(topic, subscription.getCookie(), yid);
				final ErrorCode listResult = service.listSubscriptions(sub, list);
				// The result is kept in a field as well; doNormalSync does not set it.
				this.listResult = listResult;
				
				if (Logger.level <= Log.DEBUG) {
					Logger.logDebug("SubscriptionManager", "doFirstSync(), list result is " + listResult);
				}
				
				if (listResult == ErrorCode.ERR_OK) {
					for (final PushService.Subscription item : list) {
						/* Try to find in the list to see if it already exists */
						final int index = dao.findSubscriptionIndex(item);
						
						/* Insert or update */
						if (index == -1) {
							/* Insert a new record as ACTIVE */
							if (Logger.level <= Log.DEBUG) {
								Logger.logDebug("SubscriptionManager", "doSubscriptionsFirstSync(), insert ACTIVE record " + item);
							}
							dao.addSubscription(new SubscriptionRecord(item, null, true));
						} else {
							/* Update existed record to ACTIVE */
							if (Logger.level <= Log.DEBUG) {
								Logger.logDebug("SubscriptionManager", "doSubscriptionsFirstSync(), update subscription to ACTIVE");
							}
							dao.setState(index, true);
						}
					}
					/* Update sync time */
					dao.updateSyncTime(yid, topic);
				}
	}
	
	/**
	 * Sync subscriptions on one device after first time
	 * 
	 * @param subscription The subscription
	 * @throws JSONException 
	 */
	private void doNormalSync(final PushService.Subscription subscription) throws JSONException {

		final ArrayList<PushService.Subscription> list = new ArrayList<PushService.Subscription>();
		final PushService.SubscriptionType type = subscription.type;
		final String topic = subscription.eventType;
		final String cookie = subscription.getCookie();
		final String yid = subscription.getYid();
		
		// Build the corresponding subscription object according to different subscription type
		final PushService.SubscriptionBase sub = type == PushService.SubscriptionType.TOPIC ? 
				new PushService.TopicEventSubscription(topic) :
					new PushService.UserCookieSubscription(topic, cookie, yid);
				final ErrorCode listResult = service.listSubscriptions(sub, list);
				
				if (Logger.level <= Log.DEBUG) {
					Logger.logDebug("SubscriptionManager", "doSubscriptionsNormalSync(), list result is " + listResult);
				}
				
				if (listResult == ErrorCode.ERR_OK) {
					/* Re-sub all ACTIVE records with the same topic, type and user-name(YID) if necessary */
					final int count = dao.getSubscriptionCount();
					boolean hasDeleted = false;
					for (int i = 0; i < count; ++i) {
						final SubscriptionRecord record = dao.getSubscription(i);
						final PushService.SubscriptionType listTypeName = record.subscription.type;
						final String listEventType = record.subscription.eventType;
						/* Find ACTIVE records that are of the same topic, type and user-name */
						if (!record.active)
							continue;

						if (type != listTypeName)
							continue;

						if (!topic.equals(listEventType))
							continue;

						final String listYid = record.subscription.getYid();
						final String actualListYid = listYid;

						// A null YID matches only records whose YID is also null; a non-null YID
						// must be equal.
						if (yid == null && actualListYid != null)
							continue;

						if (yid != null && !yid.equals(actualListYid))
							continue;
						
						/* Re-subscribe the event */
						final PushService.Subscription updateSub = withCookie(record.subscription, cookie);
						final PushSubscriptionBase.SubscribeResult result = service.requestSubscribe(updateSub);
						if (result.status == ErrorCode.ERR_OK) {
							/* re-sub succeed, update token of the existing record */
							if (Logger.level <= Log.DEBUG) {
								Logger.logDebug("SubscriptionManager", "doSubscriptionsNormalSync(), re-sub success for subscription " + updateSub);
							}
							dao.setToken(i, result.body);
						} else {
							// A failed re-subscribe only deletes the local record when the server
							// list no longer has it; if the server still lists it, the record
							// stays and is retried at the next sync.
							if (!list.contains(updateSub)) {
								/* re-sub failed and this record does not exist at server side, mark as DELETED */
								hasDeleted = true;
								if (Logger.level <= Log.DEBUG) {
									Logger.logDebug("SubscriptionManager", "doSubscriptionsNormalSync(), re-sub failure for subscription " + updateSub);
									Logger.logDebug("SubscriptionManager", "doSubscriptionsNormalSync(), this record does not exist at server side, so delete it");
								}
								dao.markDeleted(i);
							}
						}
						// Removing the handled record from the server list leaves only server-side
						// entries with no matching local ACTIVE record; the loop below
						// unsubscribes exactly those leftovers, so moving or dropping this removal
						// would unsubscribe records that were just re-subscribed.
						list.remove(updateSub);
					}
					
					/* Unsubscribe those records that not in the current ID based list */
					for (final PushService.Subscription item : list) {
						final PushService.Subscription updateSub = withCookie(item, subscription.getCookie());
						final ErrorCode response = service.unsubscribeStatus(updateSub);
						final int index = dao.findSubscriptionIndex(item);
						if (response == ErrorCode.ERR_OK) {
							if (Logger.level <= Log.DEBUG) {
								Logger.logDebug("SubscriptionManager", "doSubscriptionsNormalSync(), unsubscribe success for subscription " + updateSub);
							}
							if (index != -1) {
								/* If unsubscribe succeed and found local record, mark as DELETED */
								hasDeleted = true;
								if (Logger.level <= Log.DEBUG) {
									Logger.logDebug("SubscriptionManager", "doSubscriptionsNormalSync(), unsubscribe success, delete the record");
								}
								dao.markDeleted(index);
							}
						} else {
							if (Logger.level <= Log.DEBUG) {
								Logger.logDebug("SubscriptionManager", "doSubscriptionsNormalSync(), unsubscribe failure for subscription " + updateSub);
							}
							if (index == -1) {
								/* If unsubscribe failed and no local record found, insert one as INACTIVE */
								if (Logger.level <= Log.DEBUG) {
									Logger.logDebug("SubscriptionManager", "doSubscriptionsNormalSync(), unsubscribe failure, insert an INACTIVE record");
								}
								dao.addSubscription(new SubscriptionRecord(item, null, false));
							}
						}
					}
					
					/* Remove all DELETED records */
					if (hasDeleted) {
						if (Logger.level <= Log.DEBUG) {
							Logger.logDebug("SubscriptionManager", "doSubscriptionsNormalSync(), has DELETED records to remove");
						}
						dao.removeDeletedSubscriptions();
					}
					
					/* Update sync time */
					dao.updateSyncTime(yid, topic);
				}
	}
	
	/**
	 * Check whether the subscription is active
	 * 
	 * @param subscription The query subscription
	 * @return True for active subscription and false for non-active or not exist
	 */
	public final boolean isSubscriptionActive(final PushService.Subscription subscription) {
		try {
			final int index = dao.findSubscriptionIndex(subscription);
			if (index == -1) {
				// Can not find the subscription
				if (Logger.level <= Log.DEBUG) {
					Logger.logDebug("SubscriptionManager", "query subscription does not exist");
				}
				return false;
			}

			if (Logger.level <= Log.DEBUG) {
				Logger.logDebug("SubscriptionManager", "query subscription index is " + index);
				Logger.logDebug("SubscriptionManager", "active is " + dao.isActive(index) + ", token==null is " + (dao.getToken(index) == null));
			}
			// A record with no token still counts as not active, such as one inserted by the first
			// sync.
			return dao.isActive(index) && dao.getToken(index) != null;
		
		} catch (final JSONException e) {
			logJsonException(e, "isSubscriptionActive()");
			return false;
		}
	}

	/**
	 * Handle Subscribe Complete
	 * 
	 * @param subscription The query subscription
	 * @param status The status
	 * @param token The token
	 * @param skipUpdate The flag to skip updating the record
	 * @throws JSONException 
	 */
	final void onSubscribeComplete(final PushService.Subscription subscription, final ErrorCode status, final String token, final boolean skipUpdate) throws JSONException {
		boolean updateRequired = true;
		if (!skipUpdate) {
			/* Try to find out the subscription record */
			final int index = dao.findSubscriptionIndex(subscription);

			if (status == ErrorCode.ERR_OK) {
				/* Subscription success */
				if (index == -1) {
					/* If no local record found, insert one and mark as ACTIVE */
					if (Logger.level <= Log.DEBUG) {
						Logger.logDebug("SubscriptionManager", "onSubscribeComplete(), insert new ACTIVE record");
					}
					dao.addSubscription(new SubscriptionRecord(subscription, token, true));
				} else {
					if (Logger.level <= Log.DEBUG) {
						Logger.logDebug("SubscriptionManager", "onSubscribeComplete(), update existing record to ACTIVE");
					}
					dao.setToken(index, token);
					dao.setState(index, true);
				}
			} else if (status == ErrorCode.ERR_NETWORK || index == -1) {
				if (Logger.level <= Log.DEBUG) {
					Logger.logDebug("SubscriptionManager", "onSubscribeComplete(), do not update local record");
				}
				updateRequired = false;
			} else {
				/* Network is available but YQL call fails, so delete local record */
				if (Logger.level <= Log.DEBUG) {
					Logger.logDebug("SubscriptionManager", "onSubscribeComplete(), network avaiable but YQL fails, delete local record");
				}
				dao.markDeleted(index);
				dao.removeDeletedSubscriptions();
			}
		}

		/* Commit all records */
		if (updateRequired) {
			dao.saveSubscriptions();
		}
	}
	
	/**
	 * Check if the channel ID has changed
	 */
	public final void checkChannelIdChange() {
		try {
			dao.loadPreferences();
			
			final String storedChannelId;
			
			/* Without an app token there is no channel ID to check */
			if (service.appToken == null) {
				if (Logger.level <= Log.DEBUG) {
					Logger.logDebug("SubscriptionManager", "checkChannelIdChange(), no app token, return directly");
				}
				return;
			}
			final String channelId = service.appToken;
			if (Logger.level <= Log.DEBUG) {
				Logger.logDebug("SubscriptionManager", "checkChannelIdChange(), channel id in use is " + channelId);
			}
			
			/* Check if channel ID exists, store the channel ID if it does not exist */
			if (!dao.prefs.contains("channel_id")) {
				if (Logger.level <= Log.DEBUG) {
					Logger.logDebug("SubscriptionManager", "checkChannelIdChange(), no channel id in storage");
				}
				dao.prefsEditor.putString("channel_id", channelId).apply();
				return;
			}
			
			storedChannelId = dao.prefs.getString("channel_id", null);
			/* Check if different */
			if (!channelId.equals(storedChannelId)) {
				if (Logger.level <= Log.DEBUG) {
					Logger.logDebug("SubscriptionManager", "checkChannelIdChange(), id changed, old id is " + storedChannelId);
				}
				
				/* Resubscribe all existing records */
				final int count = dao.getSubscriptionCount();
				for (int i = 0; i < count; ++i) {
					final SubscriptionRecord record = dao.getSubscription(i);
					final PushService.Subscription involvedSubscription = record.subscription;
					service.requestSubscribe(involvedSubscription);
				}
				
				dao.resetSubscriptions();

				dao.retireAttributes();

				dao.saveChannelState(channelId, storedChannelId);
				if (Logger.level <= Log.DEBUG) {
					Logger.logDebug("SubscriptionManager", "checkChannelIdChange(), has committed preferences after channel id change");
				}
			}
		} catch (final JSONException e) {
			logJsonException(e, "checkChannelIdChange()");
		}
	}
	
	/**
	 * Retry the records marked SHOULD_DELETE, then the invalid subscriptions
	 * 
	 * @param subscription The subscription
	 * @throws JSONException 
	 */
	final void retryForShouldDeleteSubscriptionRecords(final PushService.Subscription subscription) throws JSONException {
		if (Logger.level <= Log.DEBUG) {
			Logger.logDebug("SubscriptionManager", "retryForShouldDeleteSubscriptionRecords()");
		}
		
		/* Try to delete all those records with SHOULD_DELETE status */
		performRetryForShouldDeleteSubscriptions(subscription);
		
		/* Get all invalid subscriptions */
		final int length = dao.invalidSubscriptions.length();
		boolean hasDeleted = false;
		for (int i = 0; i < length; ++i) {
			
			final String token = dao.invalidSubscriptions.getJSONObject(i).optString("token", null);

			// An invalid entry without a token cannot be unsubscribed, so it is marked at once for
			// removal.
			if (token == null) {
				/* Set DELETED status */
				dao.markInvalidSubscription(i);
				hasDeleted = true;
				continue;
			}

			final SubscriptionRecord record = SubscriptionStore.parseSubscription(dao.invalidSubscriptions.getJSONObject(i));
			final String topic = record.subscription.eventType;
			final PushSubscriptionBase.RetryOutcome deleteResult = service.unsubscribeByTokenOutcome(topic, token);
			
			if (Logger.level <= Log.DEBUG) {
				Logger.logDebug("SubscriptionManager", "performRetryForInvalidSubscriptions(), retry result is " + deleteResult);
			}
			
			// A hard failure is treated like success and the entry is dropped, so retrying it
			// would not help; any other outcome keeps it for the next retry.
			if (deleteResult == PushSubscriptionBase.RetryOutcome.SUCCESS || deleteResult == PushSubscriptionBase.RetryOutcome.HARD_FAILURE) {
				/* Set DELETED status */
				dao.markInvalidSubscription(i);
				hasDeleted = true;
			}
		}
		/* Remove all eligible records */
		if (hasDeleted) {
			if (Logger.level <= Log.DEBUG) {
				Logger.logDebug("SubscriptionManager", "performRetryForInvalidSubscriptions(), has invalid records to delete");
			}
			final ArrayList<JSONObject> list = SubscriptionStore.toObjectList(dao.invalidSubscriptions);
			SubscriptionStore.removeDeleted(list);
			// The filtered list replaces the in-memory array and is written back to preferences in
			// one step.
			dao.invalidSubscriptions = SubscriptionStore.toJsonArray(list);
			dao.prefsEditor.putString("invalid_subscriptions", dao.invalidSubscriptions.toString()).apply();
		}
	}
	
	/**
	 * Process and retry those subscription records with SHOULD_DELETE status
	 * 
	 * @param subscription The subscription
	 * @throws JSONException 
	 */
	private void performRetryForShouldDeleteSubscriptions(final PushService.Subscription subscription) throws JSONException {
		final int count = dao.getSubscriptionCount();
		boolean hasDeleted = false;
		for (int i = 0; i < count; ++i) {
			// Only records that are not ACTIVE, that is SHOULD_DELETE ones, are retried here.
			if (dao.isActive(i)) {
				continue;
			}
			final SubscriptionRecord record = dao.getSubscription(i);
			final PushService.Subscription involvedSubscription = record.subscription;
			final String topic = involvedSubscription.eventType;
			final String token = record.token;

			if (token != null) {
				// Unsubscribe by token
				final PushSubscriptionBase.RetryOutcome unsubResult = service.unsubscribeByTokenOutcome(topic, token);
				if (Logger.level <= Log.DEBUG) {
					Logger.logDebug("SubscriptionManager", "performRetryForShouldDeleteSubscriptions(), retry unsubscription " + involvedSubscription.toString());
					Logger.logDebug("SubscriptionManager", "performRetryForShouldDeleteSubscriptions(), retry by token result is " + unsubResult);
				}
				if (unsubResult == PushSubscriptionBase.RetryOutcome.SUCCESS || unsubResult == PushSubscriptionBase.RetryOutcome.HARD_FAILURE) {
					/* Set DELETED status */
					dao.markDeleted(i);
					hasDeleted = true;
					continue;
				}
			} else {
				/* No token, so unsubscribe without one */
				final String location = involvedSubscription.getTopic();
				PushService.Subscription unsubscription = null;
				if (involvedSubscription.type == PushService.SubscriptionType.TOPIC) {
					unsubscription = new PushService.TopicSubscription(topic, location);
				} else {
					final String recordYid =  involvedSubscription.getYid();
					final String paramYid = subscription.getYid();
					// A user record without a token can only be unsubscribed with the caller's
					// cookie, and only if the caller is the same user. Otherwise it is skipped and
					// kept.
					if (subscription.type == PushService.SubscriptionType.USER && paramYid.equals(recordYid)) {
						unsubscription = new PushService.UserTopicSubscription(topic, subscription.getCookie(), recordYid, location);
					}
				}
				if (unsubscription != null) {
					final PushSubscriptionBase.HttpResult errCode = service.unsubscribeRequest(unsubscription);
					final PushSubscriptionBase.RetryOutcome retryResult = PushSubscriptionBase.classifyResponse(errCode);
					if (Logger.level <= Log.DEBUG) {
						Logger.logDebug("SubscriptionManager", "performRetryForShouldDeleteSubscriptions(), retry unsubscription " + unsubscription.toString());
						Logger.logDebug("SubscriptionManager", "performRetryForShouldDeleteSubscriptions(), retry with no token, result is " + retryResult);
					}
					if (retryResult == PushSubscriptionBase.RetryOutcome.SUCCESS || retryResult == PushSubscriptionBase.RetryOutcome.HARD_FAILURE) {
						/* Set DELETED status */
						dao.markDeleted(i);
						hasDeleted = true;
					}
				}
			}
		}
		
		/* Remove all eligible records */
		if (hasDeleted) {
			if (Logger.level <= Log.DEBUG) {
				Logger.logDebug("SubscriptionManager", "performRetryForShouldDeleteSubscriptions(), has records to delete");
			}
			
			dao.removeDeletedSubscriptions();
			
			/* Commit the records after deletion */
			dao.saveSubscriptions();
		}
	}
	
	/**
	 * Quick check whether the subscription is existing locally
	 * 
	 * @param subscription The query subscription
	 * @return True for active or unknown subscription and false for non-exist
	 */
	public final boolean isSubscriptionExisting(final PushService.Subscription subscription) {
		try {
			// Before the first sync nothing is known locally, so existence is assumed; a JSON
			// error also answers true.
			if (!dao.hasSyncTime(subscription.getYid(), subscription.eventType)) {
				if (Logger.level <= Log.DEBUG) {
					Logger.logDebug("SubscriptionManager", "isSubscriptionExisting(), first sync not done");
				}
				return true;
			}
			final int index = dao.findSubscriptionIndex(subscription);
			if (Logger.level <= Log.DEBUG) {
				Logger.logDebug("SubscriptionManager", "query subscription index is " + index);
			}
			return index != -1;
		} catch (final JSONException e) {
			logJsonException(e, "isSubscriptionExisting()");
			return true;
		}
	}
	
	/**
	 * Filter new attributes that need to be set
	 * 
	 * @param attributes The attributes
	 * @return The new attributes
	 * @throws JSONException
	 */
	final Map<String, String> filterNewAttributes(final Map<String, String> attributes) throws JSONException {
		final Map<String, String> map = new HashMap<String, String>();
		final Map<String, String> established = dao.getAttributes();
		final Map<String, String> setFailures = dao.getSetFailureAttributes();
		final Set<String> unsetFailures = dao.getUnsetFailureAttributes();

		for (final Map.Entry<String, String> entry : attributes.entrySet()) {
			final String key = entry.getKey();
			// Keys already set to the same value, or already recorded as failed to set or unset,
			// are left out, so they are not sent again.
			final String value = entry.getValue();
			final boolean sameValue = established.containsKey(key)
					&& (value == null ? established.get(key) == null : value.equals(established.get(key)));
			if (sameValue || setFailures.containsKey(key) || unsetFailures.contains(key)) {
				continue;
			}
			map.put(key, entry.getValue());
		}
		return map;
	}
	
	/**
	 * Check whether attributes are already set
	 * 
	 * @param attributes The attributes
	 * @return Failure if the attribute is not set and success if the attribute is set
	 */
	public final boolean areAttributesSetSuccess(final Map<String, String> attributes) {
		if (Logger.level <= Log.DEBUG) {
			Logger.logDebug("SubscriptionManager","areAttributesSetSuccess()");
		}
		
		try {
			final Map<String, String> established = SubscriptionStore.toStringMap(dao.attributes);

			for (final Map.Entry<String, String> entry : established.entrySet()) {
				final String key = entry.getKey();
				if (!attributes.containsKey(key) || !attributes.get(key).equals(entry.getValue())) {
					continue;
				}
				
				/* If key is in map with same value, treat as success */
				attributes.remove(key);
			}
			
			/* In the above step, won't fail if some attribute is set successfully but some failed 
			 * and the set successful attributes will be removed       
			 */
			return attributes.size() <= 0;

		} catch (final JSONException e) {
			logJsonException(e, "areAttributesSetSuccess()");
			return false;
		}
	}
	
	/**
	 * Write exception information to logger
	 * 
	 * @param e The exception
	 * @param operation The operation
	 */
	static void logJsonException(final JSONException e, final String operation) {
		if (Logger.level <= Log.WARN) {
			Logger.logWarn("SubscriptionManager", operation + "\n" + Log.getStackTraceString(e));
		}
	}

	/**
	 * Get subscription type with cookie
	 * @param subscription The original subscription
	 * @param cookie The cookie
	 * @return The subscription itself for topics, otherwise a copy carrying the cookie
	 */
	private static PushService.Subscription withCookie(final PushService.Subscription subscription, final String cookie) {
		// Topic subscriptions carry no cookie, so they are returned as they are.
		if (subscription.type == PushService.SubscriptionType.TOPIC) {
			return subscription;
		}
		return new PushService.UserTopicSubscription(subscription.eventType, cookie,
				subscription.getYid(),  subscription.getTopic());
	}

	/**
	 * Keep only the desired subscriptions for the topic, marking the others SHOULD_DELETE
	 */
	public final ErrorCode handleExclusiveSubscribe(final Set<PushService.Subscription> desiredSubscriptions, final String topic) {
		try {
			dao.loadPreferences();

			// Syncing first makes the local records reflect the server before anything is compared
			// or marked.
			final PushService.Subscription unsubTopic = findByType(desiredSubscriptions, PushService.SubscriptionType.TOPIC);
			if (unsubTopic != null) {
				syncSubscriptions(unsubTopic);
			}

			final PushService.Subscription unsubscription = findByType(desiredSubscriptions, PushService.SubscriptionType.USER);
			if (unsubscription != null) {
				syncSubscriptions(unsubscription);
			}

			final int count = dao.getSubscriptionCount();
			for (int i = 0; i < count; ++i) {
				final PushService.Subscription real = dao.getSubscription(i).subscription;
				// Records for this topic that are not wanted are set inactive, that is
				// SHOULD_DELETE, and saved before the new subscriptions are made.
				if (real.eventType.equals(topic) && (!desiredSubscriptions.contains(real))) {
					if (Logger.level <= Log.DEBUG) {
						Logger.logDebug("SubscriptionManager", "handleExclusiveSubscribe(), find subscription " +
								real + " that should be marked as SHOULD_DELETE");
					}
					dao.setState(i, false);
				}
			}
			dao.saveSubscriptions();

			for (final PushService.Subscription sub : desiredSubscriptions) {
				if (isSubscriptionActive(sub)) {
					if (Logger.level <= Log.DEBUG) {
						Logger.logDebug("SubscriptionManager", "handleExclusiveSubscribe(), subscription " +
								sub + " is already active");
					}
					continue;
				}
				final PushSubscriptionBase.SubscribeResult res = service.requestSubscribe(sub);
				final ErrorCode errCode = res.status;
				if (Logger.level <= Log.DEBUG) {
					Logger.logDebug("SubscriptionManager", "handleExclusiveSubscribe(), subscribe result is " + errCode);
				}
				onSubscribeComplete(sub, errCode, res.body, false);
			}

			// With no USER subscription wanted, a topic subscription stands in, so user records
			// without a token are skipped in the retry.
			final PushService.Subscription latestUserSub = unsubscription != null ?
					unsubscription :
						new PushService.TopicSubscription(topic, "topic");
			performRetryForShouldDeleteSubscriptions(latestUserSub);
			if (checkExclusiveState(desiredSubscriptions, topic)) {
				if (Logger.level <= Log.DEBUG) {
					Logger.logDebug("SubscriptionManager", "unsubscribe unwanted subscriptions is success");
				}
				return ErrorCode.ERR_OK;
			}
			if (Logger.level <= Log.DEBUG) {
				Logger.logDebug("SubscriptionManager", "unsubscribe unwanted subscriptions is failure");
			}
			return ErrorCode.ERR_EXCLUSIVE_SUBSCRIBE;
		} catch (final JSONException e) {
			logJsonException(e, "handleExclusiveSubscribe()");
			return ErrorCode.ERR_EXCLUSIVE_SUBSCRIBE;
		}
	}

	/**
	 * Returns the first subscription of the given type, or null when none is found.
	 */
	private static PushService.Subscription findByType(final Set<PushService.Subscription> desiredSubscriptions,
			final PushService.SubscriptionType type) {
		for (final PushService.Subscription sub : desiredSubscriptions) {
			if (sub.type == type) {
				return sub;
			}
		}
		return null;
	}

	/**
	 * Succeeds only if every record for the topic is wanted and ACTIVE, and every wanted
	 * subscription has such a record. This empties the caller's set while it checks.
	 */
	private boolean checkExclusiveState(final Set<PushService.Subscription> desiredSubscriptions, final String topic) throws JSONException {
		final int count = dao.getSubscriptionCount();
		for (int i = 0; i < count; ++i) {
			final SubscriptionRecord record = dao.getSubscription(i);
			final PushService.Subscription real = record.subscription;
			if (real.eventType.equals(topic)) {
				if (!desiredSubscriptions.contains(real)) {
					if (Logger.level <= Log.DEBUG) {
						Logger.logDebug("SubscriptionManager", "should unsubscribe but record still exists");
					}
					return false;
				}
				if (!record.active) {
					if (Logger.level <= Log.DEBUG) {
						Logger.logDebug("SubscriptionManager", "should subscribe but record is not active");
					}
					return false;
				}
				desiredSubscriptions.remove(real);
			}
		}
		if (desiredSubscriptions.size() > 0) {
			if (Logger.level <= Log.DEBUG) {
				Logger.logDebug("SubscriptionManager", "should subscribe but record does not exist");
			}
			return false;
		}
		return true;
	}
}
