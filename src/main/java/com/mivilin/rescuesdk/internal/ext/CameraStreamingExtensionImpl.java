package com.mivilin.rescuesdk.internal.ext;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.ext.CameraStreamView;
import com.mivilin.rescuesdk.api.ext.CameraStreamingExtension;
import com.mivilin.rescuesdk.api.streaming.camera.event.CameraUnableToStartEvent;
import com.mivilin.rescuesdk.api.streaming.camera.event.FlashlightAvailableEvent;
import com.mivilin.rescuesdk.api.streaming.camera.event.FlashlightUnavailableEvent;
import com.mivilin.rescuesdk.internal.streaming.renderer.CameraStreamViewAdapter;
import com.mivilin.rescuesdk.internal.streaming.renderer.CameraStreamViewAdapterImpl;

/**
 * Shows the back camera's stream on the app's view and switches its flashlight.
 */
public class CameraStreamingExtensionImpl implements CameraStreamingExtension {

    private final CameraManager cameraManager;
    private final EventDispatcher eventDispatcher;
    private final CameraStreamViewAdapter.Factory adapterFactory = new CameraStreamViewAdapterImpl.FactoryImpl();
    private CameraStreamViewAdapter adapter;
    private String flashCameraId;

    @Inject
    public CameraStreamingExtensionImpl(Context context, EventDispatcher eventDispatcher) {
        this.cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        this.eventDispatcher = eventDispatcher;
    }

    @Override
    public void startRendering(CameraStreamView view) {
        String backCamera = null;
        boolean flash = false;
        try {
            for (String id : cameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    backCamera = id;
                    flash = Boolean.TRUE.equals(characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE));
                    break;
                }
            }
        } catch (CameraAccessException e) {
            backCamera = null;
        }
        if (backCamera == null) {
            eventDispatcher.dispatch(new CameraUnableToStartEvent());
            return;
        }
        synchronized (this) {
            adapter = adapterFactory.create(view);
            flashCameraId = flash ? backCamera : null;
        }
        eventDispatcher.dispatch(flash ? new FlashlightAvailableEvent() : new FlashlightUnavailableEvent());
    }

    @Override
    public void stopRendering() {
        CameraStreamViewAdapter current;
        synchronized (this) {
            current = adapter;
            adapter = null;
        }
        if (current instanceof CameraStreamViewAdapterImpl) {
            ((CameraStreamViewAdapterImpl) current).useClearRenderer();
        }
        flashOff();
    }

    @Override
    public void flashOn() {
        setTorch(true);
    }

    @Override
    public void flashOff() {
        setTorch(false);
    }

    private void setTorch(boolean on) {
        String id;
        synchronized (this) {
            id = flashCameraId;
        }
        if (id == null) {
            return;
        }
        try {
            cameraManager.setTorchMode(id, on);
        } catch (CameraAccessException e) {
            eventDispatcher.dispatch(new FlashlightUnavailableEvent());
        }
    }
}
