package com.yahoo.android.yconfig.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * Represents an experiment<br/>
 *
 */
public final class Experiment implements Comparable{

	public String name;
	Map<String,Variant> variants;
	String assigned;//assigned
	String overridden;//override


	@Override
	public final int compareTo(Object obj) {
		return compareByValue((Experiment) obj);
	}

	public Experiment(){
		variants = new HashMap<String, Variant>();
	}

	public Experiment(Experiment exp) {
		name = exp.name;
		// Shares the variant map with the source rather than copying it.
		variants = exp.variants;
		assigned = exp.assigned;
		overridden = exp.overridden;
	}

	private String getValue() {
		final Variant var = getSelectedVariant();
		if (var != null) {
			return var.name;
		} else {
			return null;
		}
	}

	/**
	 * An override wins over the assignment; the override "___none___" means no variant.
	 */
	public final Variant getSelectedVariant() {
		if (overridden != null) {
			if (overridden.equals("___none___")) {
				return null;
			} else {
				return variants.get(overridden);
			}
		} else if (assigned != null) {
			return variants.get(assigned);
		} else {
			return null;
		}
	}

	/**
	 * Equality compares only the selected variant name, so different experiments with the same
	 * selected name are equal.
	 */
	@Override
	public final boolean equals(final Object other) {
		if (other == null) {
			return false;
		}
		if (other == this) {
			return true;
		}
		if (getClass() != other.getClass()) {
			return false;
		}

		final Experiment expr = (Experiment) other;
		return compareByValue(expr) == 0;
	}

	/**
	 * Compares two instances. returns 0 if the other instance represents the
	 * same experiment. A non zero return value means it's different from "this".
	 * @param other the other instance to compare
	 * @return 0 if they both represent the same. 1 or -1.
	 */
	private int compareByValue(final Experiment other) {
		// Orders by selected variant name, with a null name before any non-null name.
		final String value = getValue();
		final String otherValue = other.getValue();

		if (value == null ^ otherValue == null) {
			// Either of them is null, but not both.
			if (value == null) {
				return -1;
			} else {
				return 1;
			}
		} else {
			if (value == null && otherValue == null) {
				// Both are null
				return 0;
			} else {
				// Both are not null
				return value.compareTo(otherValue);
			}
		}
	}

	@Override
	public final String toString() {
		return "{" + "name=" + name + ", variants=" + variants.toString() + ", assigned=" + assigned + ", overridden="
				+ overridden + "}";
	}
}
