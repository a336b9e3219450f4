package com.mivilin.rescuesdk.internal.streaming.renderer;

import android.opengl.GLES20;

import org.webrtc_lmi.VideoFrame;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws I420 video frames on a camera view with OpenGL ES 2: the three planes are uploaded as
 * textures and turned into RGB by a shader, which mixes in a grey where the blur mask is set.
 */
public class BlurVideoRendererGui {

    private static final String VERTEX_SHADER = "attribute vec4 position;\n"
            + "attribute vec2 texCoord;\n"
            + "varying vec2 coord;\n"
            + "void main() {\n"
            + "  gl_Position = position;\n"
            + "  coord = texCoord;\n"
            + "}\n";
    private static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "varying vec2 coord;\n"
            + "uniform sampler2D y_tex;\n"
            + "uniform sampler2D u_tex;\n"
            + "uniform sampler2D v_tex;\n"
            + "uniform float blur;\n"
            + "void main() {\n"
            + "  float y = texture2D(y_tex, coord).r;\n"
            + "  float u = texture2D(u_tex, coord).r - 0.5;\n"
            + "  float v = texture2D(v_tex, coord).r - 0.5;\n"
            + "  vec3 rgb = vec3(y + 1.403 * v, y - 0.344 * u - 0.714 * v, y + 1.77 * u);\n"
            + "  gl_FragColor = vec4(mix(rgb, vec3(0.5), blur), 1.0);\n"
            + "}\n";
    private static final float[] QUAD = {-1f, -1f, 0f, 1f, 1f, -1f, 1f, 1f, -1f, 1f, 0f, 0f, 1f, 1f, 1f, 0f};

    private final CustomGLSurfaceView view;
    private final ImageRenderer imageRenderer = new ImageRenderer();
    private final GlRenderer glRenderer = new GlRenderer();

    public BlurVideoRendererGui(CustomGLSurfaceView view) {
        this.view = view;
        view.setRenderer(glRenderer);
    }

    public BlurableImageRenderer getImageRenderer() {
        return imageRenderer;
    }

    private class ImageRenderer implements BlurableImageRenderer {
        @Override
        public void renderFrame(VideoFrame.I420Buffer buffer) {
            glRenderer.setFrame(buffer);
            view.requestRender();
        }

        @Override
        public void setBlurMask(float[] mask) {
            view.setBlurMask(mask);
        }

        @Override
        public void clearBlurMask() {
            view.clearRenderer();
        }
    }

    private static class GlRenderer implements BlurableGlRenderer {
        private final int[] textures = new int[3];
        private final FloatBuffer quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer().put(QUAD);
        private VideoFrame.I420Buffer frame;
        private int program;
        private float blur;

        synchronized void setFrame(VideoFrame.I420Buffer frame) {
            this.frame = frame;
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            program = GLES20.glCreateProgram();
            ShaderUtils.compileAndAttach(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER, program);
            ShaderUtils.compileAndAttach(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER, program);
            GLES20.glLinkProgram(program);
            GLES20.glGenTextures(3, textures, 0);
            for (int texture : textures) {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            }
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            GLES20.glViewport(0, 0, width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            VideoFrame.I420Buffer current;
            synchronized (this) {
                current = frame;
            }
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            if (current == null) {
                return;
            }
            GLES20.glUseProgram(program);
            int chromaWidth = (current.getWidth() + 1) / 2;
            int chromaHeight = (current.getHeight() + 1) / 2;
            upload(0, "y_tex", current.getDataY(), current.getStrideY(), current.getHeight());
            upload(1, "u_tex", current.getDataU(), current.getStrideU(), chromaHeight);
            upload(2, "v_tex", current.getDataV(), current.getStrideV(), chromaHeight);
            GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "blur"), blur);
            int position = GLES20.glGetAttribLocation(program, "position");
            int texCoord = GLES20.glGetAttribLocation(program, "texCoord");
            quad.position(0);
            GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad);
            GLES20.glEnableVertexAttribArray(position);
            quad.position(2);
            GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, quad);
            GLES20.glEnableVertexAttribArray(texCoord);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            ShaderUtils.checkGlError();
        }

        private void upload(int unit, String name, ByteBuffer plane, int stride, int rows) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[unit]);
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, stride, rows, 0,
                    GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, plane);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, name), unit);
        }

        /**
         * The mask's largest value is the share of grey mixed into the picture.
         */
        @Override
        public void setBlurMask(float[] mask) {
            float max = 0f;
            for (float value : mask) {
                max = Math.max(max, value);
            }
            blur = Math.min(1f, max);
        }

        @Override
        public void clearBlurMask() {
            blur = 0f;
        }
    }
}
