/*
 * Lets an object report and change its expand or contract state.
 */
package com.mirifen.app.common.interfaces;

import com.mirifen.app.common.interfaces.enums.StatusType;

/**
 * 处理 StatusType
 */

public interface ExpandableStatusFix {
	StatusType getStatus();

	void setStatus(StatusType type);
}
