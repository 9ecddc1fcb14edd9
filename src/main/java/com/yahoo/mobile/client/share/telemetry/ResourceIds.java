/*
 * Groups integer resource identifiers as public constants in a nested class. Every field except
 * ENABLE_TELEMETRY is a compile-time constant and may be inlined into code that reads it, while
 * ENABLE_TELEMETRY is read at run time.
 */
package com.yahoo.mobile.client.share.telemetry;

public final class ResourceIds {
	public static final class BoolResourceIds {
		public static final int ENABLE_CIPHER = 2131034119;
		public static final int ENABLE_TELEMETRY;
		public static final int FILE_LOGGING_ENABLED = 2131034124;

		public static final int abc_action_bar_embed_tabs = 2131034129;
		public static final int abc_allow_stacked_button_bar = 2131034130;
		public static final int abc_config_actionMenuItemAllCaps = 2131034131;
		public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131034132;

		// Assigned at class initialization, so it is not a compile-time constant
		static {
			ENABLE_TELEMETRY = 2131034123;
		}
	}

}
