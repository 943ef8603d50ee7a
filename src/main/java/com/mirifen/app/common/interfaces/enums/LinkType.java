package com.mirifen.app.common.interfaces.enums;

/**
 * Kinds of link span a piece of text can carry.
 */
public enum LinkType {
	LINK_TYPE,      // url type
	MENTION_TYPE,   // mention topic type
	SELF            // custom type
}
