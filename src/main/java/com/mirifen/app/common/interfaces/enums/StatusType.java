/*
 * The two states an expandable item can be in: expanded or contracted.
 */
package com.mirifen.app.common.interfaces.enums;

public enum StatusType {
	STATUS_EXPAND, STATUS_CONTRACT
}
