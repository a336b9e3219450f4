/*
 * Static GLES20 helpers for shader setup that turn GL failures into RuntimeExceptions carrying the
 * shader info log or the error code. Callers need a current GL context on their thread.
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

import android.opengl.GLES20;

import com.annimon.stream.function.Supplier;

public class ShaderUtils {

	public static String getGlErrorMessage(int error) {
		return formatGlError(error);
	}

	public static String getShaderLog(int shaderHandle, String vertexSource) {
		return buildShaderLog(shaderHandle, vertexSource);
	}

	/**
	 * The supplier is called only on failure, so building a message costs nothing on success.
	 */
	public static void check(boolean condition, Supplier<String> errorMessage) {
		if (!condition) {
			throw new RuntimeException(errorMessage.get());
		}
	}

	public static void compileAndAttach(int type, String vertexSource, int program) {
		int[] compileStatus = {0};
		int shaderHandle = GLES20.glCreateShader(type);
		GLES20.glShaderSource(shaderHandle, vertexSource);
		GLES20.glCompileShader(shaderHandle);
		GLES20.glGetShaderiv(shaderHandle, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
		// The log is read before the shader is deleted, because the handle is invalid afterwards;
		// check(false, ...) always throws, so nothing is attached.
		if (compileStatus[0] != GLES20.GL_TRUE) {
			String log = getShaderLog(shaderHandle, vertexSource);
			GLES20.glDeleteShader(shaderHandle);
			check(false, () -> log);
		}

		GLES20.glAttachShader(program, shaderHandle);
		// Deleting after attaching only marks the shader; the program keeps it until it is
		// detached.
		GLES20.glDeleteShader(shaderHandle);
		checkGlError();
	}

	public static void checkGlError() {
		// glGetError returns one pending error flag per call, so only one error is reported each
		// time.
		int error = GLES20.glGetError();
		check(error == GLES20.GL_NO_ERROR, () -> getGlErrorMessage(error));
	}

	private static String buildShaderLog(int shaderHandle, String vertexSource) {
		return GLES20.glGetShaderInfoLog(shaderHandle) + ", source: " + vertexSource;
	}

	private static String formatGlError(int error) {
		return "GLES20 error: " + error;
	}
}
