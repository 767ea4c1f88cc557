package com.business.zhi20.permission;

/**
 * Status of Permission Requests
 */

enum Permissions
{
	/**
	 * Declaration order fixes ordinal values, so append new states last.
	 */
	GRANTED, // The permission has been granted
	DENIED, // The permission has been denied
	NOT_FOUND // The permission was not found
}
