package com.yahoo.android.yconfig.internal;

import com.yahoo.mobile.client.share.logging.Log;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONObject;

/**
 * Cache for experiments and selected variants.
 */
public class ExperimentCache {
  private String version = "0";

  private final Map<String, Experiment> experimentsByName = new HashMap<String, Experiment>();
  private final Map<PropertyKey, Experiment> variantsByKey = new HashMap<PropertyKey, Experiment>();
  JSONObject feature;

  /** Sets the version of the cached experiments data */
  public final synchronized void setVersion(String version) {
    this.version = version;
  }

  public final synchronized String getVersion() {
    return version;
  }

  /**
   * Replaces all experiments.
   * @param experiments List of experiments to cache; passing null clears the cache
   */
  public final synchronized void replaceExperiments(Collection<Experiment> experiments) {
    clearCache();
    if (experiments != null) {
      putExperiments(experiments);
    }
  }

  /** Adds an experiment to the cache and returns the one it replaced, if any. */
  private synchronized Experiment putExperiment(Experiment experiment) {
    // Every property key of every variant points back to this experiment. If two experiments share
    // a key, the one put last wins, and entries from a replaced experiment stay until clearCache.
    for (Variant v : experiment.variants.values()) {
      for (PropertyKey key : v.properties.keySet()) {
        variantsByKey.put(key, experiment);
      }
    }
    // Returns the previous experiment with this name, or null. mergeSelections relies on this to
    // carry the old override over.
    return experimentsByName.put(experiment.name, experiment);
  }

  /**
   * Expects a non-null collection. Only replaceExperiments and the merge methods, which already
   * hold this lock, call it.
   */
  private synchronized void putExperiments(Collection<? extends Experiment> experiments) {
    if (experiments != null) {
      for (Experiment e : experiments) {
        putExperiment(e);
      }
    }
  }

  private synchronized void clearCache() {
    experimentsByName.clear();
    variantsByKey.clear();
  }

  /**
   * Merges experiments from a second source with the ones in the cache
   * @param newExperiments experiments to add to the cache
   * @param meta configuration that controls debug logging
   */
  public final synchronized void mergeExperiments(Collection<? extends Experiment> newExperiments, ConfigMeta meta) {
    // meta and newExperiments must be non-null. Both are dereferenced here or in the loop below.
    if (meta.debugLogging) {
      com.yahoo.mobile.client.share.logging.Log.debug("YCONFIG",
          "merge original data:" + experimentsByName.values().toString());
      com.yahoo.mobile.client.share.logging.Log.debug("YCONFIG",
          "new data:" + newExperiments.toString());
      com.yahoo.mobile.client.share.logging.Log.debug("YCONFIG",
          "defaulted properties:" + meta.getActiveKeys().toString());
      com.yahoo.mobile.client.share.logging.Log.debug("YCONFIG",
          "read properties:" + meta.getAssignedKeys().toString());
    }

    // Experiments with the same name replace the cached ones whole rather than merging variants.
    for (Experiment e: newExperiments) {
      putExperiment(e);
    }
  }

  /**
   * Merges variant selections, keeping the overrides of experiments already in the cache
   * @param selection experiments to copy into the cache
   */
  public final synchronized void mergeSelections(Collection<? extends Experiment> selection) {
    for (Experiment e : selection) {
      // Caches a copy, so later edits to the cached entry's override don't touch the caller's
      // objects.
      Experiment copy = new Experiment(e);
      Experiment cached = putExperiment(copy);
      if (cached != null) {
        // The override is copied after the put. A user's choice therefore survives a fresh
        // selection of the same experiment.
        copy.overridden = cached.overridden;
      }
    }
  }

  public final synchronized Map<String, Experiment> getExperiments() {
    // This is a read-only view of the live map, not a snapshot. Callers that iterate it must hold
    // the cache lock.
    return Collections.unmodifiableMap(experimentsByName);
  }

  /**
   * This method is not synchronized. It reads experimentsByName directly, so callers should hold
   * the cache lock while a merge may run.
   */
  public final JSONObject toJson() {
    JSONObject json = new JSONObject();
    try {
      json.put("responseType", "assigned");
      if (feature != null) {
        json.put("feature", feature);
      }
      JSONObject expBuilder = new JSONObject();
      for (Entry<String, Experiment> entry : this.experimentsByName.entrySet()) {
        String expName = entry.getKey();
        Experiment exp = entry.getValue();
        JSONObject expAssigments = new JSONObject();
        Variant selectedV = exp.getSelectedVariant();
        // Experiments without a resolvable selected variant are left out of the output instead of
        // aborting the whole write.
        if (selectedV == null) {
          android.util.Log.wtf("Experiments",
              "Cache file reconstruction encountered a null variant");
          continue;
        }

        JSONObject variant = selectedV.toJson();
        expAssigments.put("variants", variant);
        expAssigments.put("assigned", selectedV.name);
        expBuilder.put(expName, expAssigments);
      }

      json.put("experiments", expBuilder);
      if (feature != null) {
        json.put("feature", feature);
      }
      // Any JSON failure falls through to return whatever was built so far, which may be a partial
      // object.
      return json;
    } catch (Exception e) {
      // do nothing
    }
    return json;
  }
}
