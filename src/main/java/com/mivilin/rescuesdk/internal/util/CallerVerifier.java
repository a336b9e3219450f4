/*
 * Checks whether a given class and method were on the call stack when the verifier was
 * constructed. The constructor records each frame as a className.methodName key; the target is set
 * through the chained setters before checkCaller runs.
 */
package com.mivilin.rescuesdk.internal.util;

import java.util.HashSet;
import java.util.Set;

public class CallerVerifier
{
	private Set<String> callerKeys;
	private Class<?> targetClass;
	private String methodName;

	public CallerVerifier()
	{
		// Captured here, so only frames active at construction count, not frames active when
		// checkCaller runs.
		StackTraceElement[] stack = Thread.currentThread().getStackTrace();
		callerKeys = new HashSet<String>();
		for (StackTraceElement element : stack)
		{
			callerKeys.add(toCallerKey(element));
		}
	}

	private String toCallerKey(StackTraceElement element)
	{
		return buildKey(element.getClassName(), element.getMethodName());
	}

	private String buildKey(String className, String methodName)
	{
		return className + "." + methodName;
	}

	public CallerVerifier setTargetClass(Class<?> targetClass)
	{
		this.targetClass = targetClass;
		return this;
	}

	public CallerVerifier setMethodName(String methodName)
	{
		this.methodName = methodName;
		return this;
	}

	public void checkCaller()
	{
		String targetCallerKey = buildKey(targetClass.getName(), methodName);
		if (!callerKeys.contains(targetCallerKey))
		{
			// Thrown without a message when no recorded frame matches; a missing target class
			// throws NullPointerException one line earlier.
			throw new IllegalArgumentException();
		}
	}
}
