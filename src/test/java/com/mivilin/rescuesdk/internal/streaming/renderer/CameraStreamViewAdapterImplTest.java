package com.mivilin.rescuesdk.internal.streaming.renderer;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;

import com.mivilin.rescuesdk.api.ext.CameraStreamView;
import com.mivilin.rescuesdk.ext.remotecameraview.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.webrtc_lmi.NV21Buffer;

@RunWith(RobolectricTestRunner.class)
public class CameraStreamViewAdapterImplTest {

    // RS-9: a camera frame is rendered into the view at the video's size
    @Test
    public void cameraFrameIsRenderedAtTheVideoSize() {
        CameraStreamView view = new CameraStreamView(RuntimeEnvironment.getApplication());
        int size = View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY);
        view.measure(size, size);
        view.layout(0, 0, 800, 800);
        CameraStreamViewAdapter adapter = new CameraStreamViewAdapterImpl.FactoryImpl().create(view);
        adapter.getRenderer().renderFrame(new NV21Buffer(new byte[640 * 480 * 3 / 2], 640, 480, null).toI420());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[] {R.id.vsv_camera_view, R.id.vsv_whiteboard_view}) {
            assertEquals(1f, view.findViewById(id).getScaleX(), 0.001f);
            assertEquals(0.75f, view.findViewById(id).getScaleY(), 0.001f);
        }
        view.setScaleType(CameraStreamView.ScaleType.CENTER_CROP);
        assertEquals(4f / 3, view.findViewById(R.id.vsv_camera_view).getScaleX(), 0.001f);
        assertEquals(1f, view.findViewById(R.id.vsv_camera_view).getScaleY(), 0.001f);
    }
}
