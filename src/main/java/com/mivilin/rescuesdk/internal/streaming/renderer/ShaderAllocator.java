/*
 * Interface for an allocator that hands shader ids to a Callback and can be released.
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

public interface ShaderAllocator {
	void release();

	interface Callback {
		void onAllocated(int shader);
	}

	ShaderAllocator withCallback(Callback callback);
}
