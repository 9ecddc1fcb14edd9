/*
 * Forwards SnoopyEvents to one shared Yi13nService. The full constructor builds Properties from
 * its arguments, creates that service once and stores it in YI13nHolder, and every later call
 * reaches it through YI13nHolder.getInstance. logEvent adds sequencing fields to the event's
 * params, turns them into EventParams through buildParams, and picks a service call by event type
 * and by whether a timestamp and beacon attributes are present. TIMED_START and TIMED_END events
 * are paired by name through the timedEvents map. When the log level is Basic or higher, events
 * and global params are also written through EventLogger.
 */
package com.yahoo.mobile.client.android.snoopy;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;

import com.yahoo.mobile.client.android.snoopy.SnoopyTracker.Environment;
import com.yahoo.mobile.client.android.snoopy.SnoopyTracker.EventType;
import com.yahoo.mobile.client.android.snoopy.SnoopyTracker.LogLevel;
import com.yahoo.mobile.client.android.snoopy.logging.EventLogger;
import com.yahoo.mobile.client.android.snoopy.util.SnoopyUtils;
import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.telemetry.EventList;
import com.yahoo.telemetry.EventParams;
import com.yahoo.telemetry.Yi13nProvider;
import com.yahoo.telemetry.Yi13nService;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

@Deprecated
public class ForwardingStore implements EventForwarder {
  private final static String TAG = "p";

  /**
   * Defaults to None, so an instance built with the no-arg constructor writes nothing through
   * EventLogger.
   */
  private LogLevel logLevel = LogLevel.YSNLogLevelNone;
  private Environment environment;
  /**
   * Holds started timed events keyed by event name. A second start with the same name replaces the
   * first, and an end that has no stored start is dropped.
   */
  private Map<String,SnoopyEvent> timedEvents;

  /**
   * Leaves timedEvents and environment unset and creates no service; only the other constructor
   * sets up the Yi13n service.
   */
  public ForwardingStore() {
  }

  public ForwardingStore(Application app, Context context, long appSpaceId, Environment environment, boolean enableLocationLogging, LogLevel logLevel, boolean enableHourlyFlushing) {
    this.environment = environment;
    this.logLevel = logLevel;
    this.timedEvents = new HashMap<String, SnoopyEvent>();
    
    // get app name
    String appName = getAppName(context);
    
    // initialize YI13N singleton object
    Properties properties = new Properties();
    properties.setProperty("appspid", Long.toString(appSpaceId));
    // Only DEVELOPMENT maps to staging; any other value, null included, selects production.
    if (this.environment == Environment.DEVELOPMENT) {
      properties.setProperty("devmode", Yi13nService.Environment.STAGING.toString());
    } else {
      properties.setProperty("devmode", Yi13nService.Environment.PROD.toString());
    }
    if (enableHourlyFlushing) {
      properties.setProperty("flushfreq", "3600");
    }
    properties.setProperty("enable_location_logging", String.valueOf(enableLocationLogging));
    properties.setProperty("appname", appName);
    // Console logging is on only at Verbose or above; for example, a Basic level gives false.
    if (logLevel.levelValue < LogLevel.YSNLogLevelVerbose.levelValue) {
      properties.setProperty("enable_console_logging", "false");
    } else {
      properties.setProperty("enable_console_logging", "true");
    }
    // The analytics endpoint setting (host[:port]) also takes the direct events; absent, the
    // library keeps its own geo server host.
    String endpoint = System.getProperty("com.yahoo.analytics.endpoint.url");
    if (endpoint != null) {
      properties.setProperty("__overridable_geo_server", endpoint);
    }

    try {
      // The service is created once per process, so later instances reuse it and their properties,
      // app space id included, have no effect.
      if( YI13nHolder.instance==null ) {
        Yi13nService service = Yi13nProvider.getConfiguredDefault(app, properties);
        YI13nHolder.instance = service;
        service.onStart(new Yi13nService.VoidCallback() {
          @Override
          public void run() {
            Log.debug("YSNYI13NUtil", "YI13N started successfully");
          }
        });
      }
      else {
        Log.debug("YSNYI13NUtil", "YI13N instance is already initialized");
      }
    }
    catch (Exception ex) {
      // A failed setup is only logged and the constructor still completes. If the service was not
      // stored, later YI13nHolder.getInstance calls throw IllegalStateException.
      SnoopyUtils.logException(new IllegalStateException(ex.getMessage()), environment);
    }
    if (logLevel.levelValue >= LogLevel.YSNLogLevelBasic.levelValue) {
      Log.debug(TAG, "Forwarding store initialized");
    }
  }
  
  @Override
  public final void logEvent(SnoopyEvent event) {
    // A null params map is replaced on the caller's own event before the new instance below is
    // built from it.
    if(event.params == null) {
      event.params = new HashMap<String, Object>();
    }
    
    // Rebuilds the event from itself and keeps the TimedEndEvent subtype, so the TIMED_START and
    // TIMED_END branches can cast it.
    if(event instanceof TimedEndEvent) {
      event = new TimedEndEvent(event);
    }
    else {
      event = new SnoopyEvent(event);
    }
    
    String name = event.name;
    if(event.params != null) {
      // container_type, container_state and snpy_event_seq_id are always added, while sdk_name is
      // added only when appId is set.
      event.params.put("container_type", event.sourceId);
      event.params.put("container_state", event.deviceId);
      event.params.put("snpy_event_seq_id", event.sequence);
      if(event.appId != null) {
        event.params.put("sdk_name", event.appId);
      }
    }
    EventParams params = buildParams(event);
    // Beacons come from event.attributes and are used only by the timestamped STANDARD,
    // NOTIFICATION and SCREENVIEW calls.
    EventList beacons = event.attributes!=null ? new EventList(event.attributes) : null;
    
    switch (event.type) {
      case STANDARD:
      case NOTIFICATION:
        // A positive timestamp selects the timed variants; zero or a negative value uses the plain
        // call.
        if(event.timestamp > 0) {
          if(beacons != null) {
            YI13nHolder.getInstance().logTimedWithBeacons(event.timestamp, name, params, beacons);
          }
          else {
            YI13nHolder.getInstance().logTimed(event.timestamp, name, params);
          }
        }
        else {
          YI13nHolder.getInstance().logEvent(name, params);
        }
        break;
      case SCREENVIEW:
        if(event.timestamp > 0) {
          if(beacons != null) {
            YI13nHolder.getInstance().logTimedByNameWithBeacons(name, event.timestamp, params, beacons);
          }
          else {
            YI13nHolder.getInstance().logTimedByName(name, event.timestamp, params);
          }
        }
        else {
          YI13nHolder.getInstance().logPageEvent(name, params);
        }
        break;
      case LIFECYCLE:
        Yi13nService service = YI13nHolder.getInstance();
        Yi13nService.LifecycleEventType eventType = null;
        // valueOf throws IllegalArgumentException when the name matches no AppEvent constant, and
        // any constant other than the four below leaves eventType null.
        LifecycleTracker.AppEvent appEvent = LifecycleTracker.AppEvent.valueOf(event.name);
        if (appEvent == LifecycleTracker.AppEvent.app_act) {
          eventType = Yi13nService.LifecycleEventType.APP_ACTIVE;
        } else if (appEvent == LifecycleTracker.AppEvent.app_inact) {
          eventType = Yi13nService.LifecycleEventType.APP_INACTIVE;
        } else if (appEvent == LifecycleTracker.AppEvent.app_start) {
          eventType = Yi13nService.LifecycleEventType.APP_START;
        } else if (appEvent == LifecycleTracker.AppEvent.app_stop) {
          eventType = Yi13nService.LifecycleEventType.APP_STOP;
        }
        service.logLifecycle(eventType, params);
        break;
      case TIMED_START:
        // A start event that is not a TimedEndEvent is neither stored nor logged.
        if (!(event instanceof TimedEndEvent))
          break;
        TimedEndEvent timedEvent = (TimedEndEvent)event;
        //Store the started event so the end event can add the elapsed time to it
        timedEvents.put(name, timedEvent);
        YI13nHolder.getInstance().logEvent(name, buildParams(timedEvent));
        break;
      case TIMED_END:
        Object startEvent = timedEvents.get(name);
        if(startEvent == null || !(startEvent instanceof TimedEndEvent)) {
          break;
        }
        
        timedEvent = (TimedEndEvent)startEvent;
        //Add the time elapsed since the start event to its params
        long milisElapsed =  System.currentTimeMillis() - timedEvent.duration;
        // evtimed goes into the stored start event's params, which are rebuilt and sent, so the
        // end event's own params are not sent. The entry is then removed, so a second TIMED_END
        // with the same name is ignored.
        timedEvent.params.put("evtimed", milisElapsed);
        
        //Log the event
        YI13nHolder.getInstance().logEvent(name, buildParams(timedEvent));
        
        //Remove event
        timedEvents.remove(name);
        break;
      default:
        break;
    }
    
    // write to the log if we can
    if (logLevel.levelValue >= LogLevel.YSNLogLevelBasic.levelValue) {
      // Logs the rebuilt event, so the added container and sequence params appear in the record.
      EventLogger.log(event);
    }
  }

  /**
   * Build an EventParams object from a SnoopyEvent
   */
  private static EventParams buildParams(SnoopyEvent event) {
    // toEventAttributes returns null only for null params, and the fallback then gives an empty
    // map.
    EventParams params = SnoopyUtils.toEventAttributes(event.params);
    if(params ==null) {
      params = new EventParams();
    }
    if (event.type == EventType.SCREENVIEW) {
      params.put("scrnname", event.name);
    }
    // usergenf and etrg are written last and override keys of the same name from params; scrnname
    // is added only for SCREENVIEW.
    params.put("usergenf", event.userGenerated);
    params.put("etrg", event.category);
    return params;
  }


  @Override
  public final void setGlobalParam(String key, String value) {
    // Throws IllegalStateException if the shared service was never created.
    YI13nHolder.getInstance().setStringAttribute(key, value);
    if (logLevel.levelValue >= LogLevel.YSNLogLevelBasic.levelValue) {
      EventLogger.log("Batch - " + key + ":" + value);
    }
  }

  @Override
  public final void setGlobalParam(String key, Integer value) {
    YI13nHolder.getInstance().setAttribute(key, value);
    if (logLevel.levelValue >= LogLevel.YSNLogLevelBasic.levelValue) {
      EventLogger.log("Batch - " + key + ":" + value);
    }
  }

  @Override
  public final int getVersion() {
    return 2;
  }

    /* Get the pretty app name for logging */
    private static String getAppName(Context context) {
    String appName = null;

    // Prefers the label resource string. If labelRes is 0 or not found, it falls back to the
    // package manager's label, and with no ApplicationInfo it returns null.
    ApplicationInfo applicationInfo = context.getApplicationInfo();

    if (applicationInfo != null) {
      int stringId = applicationInfo.labelRes;
      if (stringId != 0) {
        try {
          return context.getString(stringId);
        } catch (Resources.NotFoundException e) {
          Log.warn(TAG, "Resource id not found!");
        }
      }
      CharSequence applicationLabel = applicationInfo
          .loadLabel(context.getPackageManager());
      appName = applicationLabel.toString();
    }
    return appName;
  }

}
