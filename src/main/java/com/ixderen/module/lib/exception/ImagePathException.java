/*
 * Checked exception for an invalid image path; it carries only a message.
 */
package com.ixderen.module.lib.exception;

/**
 * Image path error
 *
 */
public class ImagePathException extends Exception {

	public ImagePathException(String msg) {
		super(msg);
	}

}
