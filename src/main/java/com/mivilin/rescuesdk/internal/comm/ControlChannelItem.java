/*
 * Channel item at priority 1 that discards all data it receives; ControlChannel is a
 * runtime-retained injection qualifier.
 */
package com.mivilin.rescuesdk.internal.comm;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

public class ControlChannelItem extends VChannelItemImpl {

	private final static int PRIORITY = 1;

	public ControlChannelItem() {
		super(false, PRIORITY);
	}

	@Override
	public void handleData(byte[] data) {
	}

	@Qualifier
	@Retention(RetentionPolicy.RUNTIME)
	public @interface ControlChannel{}

}
