package com.mivilin.rescuesdk.internal.ext;

import android.content.Context;
import android.graphics.Matrix;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.api.ext.CameraStreamView;
import com.mivilin.rescuesdk.api.ext.CameraStreamingExtension;
import com.mivilin.rescuesdk.api.streaming.camera.event.CameraUnableToStartEvent;
import com.mivilin.rescuesdk.api.streaming.camera.event.FlashlightAvailableEvent;
import com.mivilin.rescuesdk.api.streaming.camera.event.FlashlightUnavailableEvent;
import com.mivilin.rescuesdk.api.session.event.DisconnectedEvent;
import com.mivilin.rescuesdk.internal.streaming.media.MediaClientLibFactory;
import com.mivilin.rescuesdk.internal.streaming.media.MediaSessionMediatorImpl;
import com.mivilin.rescuesdk.internal.streaming.media.MediaSessionNetwork;
import com.mivilin.rescuesdk.internal.streaming.renderer.CameraStreamViewAdapter;
import com.mivilin.rescuesdk.internal.streaming.renderer.CameraStreamViewAdapterImpl;
import com.mivilin.rescuesdk.internal.streaming.whiteboard.AdvancedWhiteBoardAndDrawingCanvasView;
import com.mivilin.rescuesdk.internal.streaming.whiteboard2.EllipseWhiteboard2Shape;
import com.mivilin.rescuesdk.internal.streaming.whiteboard2.RectangleWhiteboard2Shape;

import org.webrtc_lmi.VideoFrame;

import belsaTro.Drawing;
import belsaTro.DrawingCompleted;
import belsaTro.DrawingTransformation;
import belsaTro.DrawingUpdated;
import belsaTro.DrawingsErased;
import belsaTro.DrawingsMoved;
import belsaTro.Ellipse;
import belsaTro.FreezeVideoStream;
import belsaTro.Mat;
import belsaTro.MediaMessage;
import belsaTro.Message;
import belsaTro.Payload;
import belsaTro.Rect;
import belsaTro.Shape;
import belsaTro.UnfreezeVideoStream;
import belsaTro.VideoStreamFrozen;
import belsaTro.VideoStreamPaused;
import belsaTro.VideoStreamResumed;
import belsaTro.VideoStreamUnfrozen;

/**
 * Shows the back camera's stream on the app's view and switches its flashlight. The console's
 * first media message starts the camera's streaming, which ends with the session; the console's
 * drawings show on the view, and it may pause the streaming or freeze the picture.
 */
public class CameraStreamingExtensionImpl implements CameraStreamingExtension {

    private final CameraManager cameraManager;
    private final EventDispatcher eventDispatcher;
    private final CameraStreamViewAdapter.Factory adapterFactory = new CameraStreamViewAdapterImpl.FactoryImpl();
    private CameraStreamViewAdapter adapter;
    private String flashCameraId;
    private final MediaSessionNetwork network;
    private final MediaSessionMediatorImpl mediator;
    private volatile boolean frozen;

    @Inject
    public CameraStreamingExtensionImpl(Context context, EventDispatcher eventDispatcher,
                                        MediaClientLibFactory libraryFactory) {
        this.cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        this.eventDispatcher = eventDispatcher;
        this.network = new MediaSessionNetwork(eventDispatcher, Runnable::run);
        this.mediator = new MediaSessionMediatorImpl(network, eventDispatcher, libraryFactory);
        eventDispatcher.add(this);
    }

    @Subscribe
    public void onMessage(Message message) {
        message.acceptPayloadVisitor(new Payload.Visitor() {
            @Override
            public void visitMediaMessage(MediaMessage mediaMessage) {
                String backCamera = backCamera();
                if (backCamera == null) {
                    eventDispatcher.dispatch(new CameraUnableToStartEvent());
                    return;
                }
                mediator.start(backCamera, CameraStreamingExtensionImpl.this::render);
                network.receive(mediaMessage.content());
            }

            @Override
            public void visitDrawingUpdated(DrawingUpdated updated) {
                draw(updated.drawingId(), updated.drawing());
            }

            @Override
            public void visitDrawingCompleted(DrawingCompleted completed) {
                draw(completed.drawingId(), completed.drawing());
            }

            @Override
            public void visitDrawingsMoved(DrawingsMoved moved) {
                AdvancedWhiteBoardAndDrawingCanvasView view = whiteboardView();
                for (int i = 0; view != null && i < moved.transformationsLength(); i++) {
                    DrawingTransformation transformation = moved.transformations(i);
                    Mat mat = transformation.transformation();
                    Matrix matrix = new Matrix();
                    matrix.setValues(new float[] {mat.a11(), mat.a12(), mat.tx(), mat.a21(), mat.a22(), mat.ty(), 0, 0, 1});
                    view.move(transformation.drawingId(), matrix);
                }
            }

            @Override
            public void visitDrawingsErased(DrawingsErased erased) {
                AdvancedWhiteBoardAndDrawingCanvasView view = whiteboardView();
                for (int i = 0; view != null && i < erased.drawingIdsLength(); i++) {
                    view.erase(erased.drawingIds(i));
                }
            }

            @Override
            public void visitVideoStreamPaused(VideoStreamPaused paused) {
                mediator.pause();
            }

            @Override
            public void visitVideoStreamResumed(VideoStreamResumed resumed) {
                mediator.resume();
            }

            @Override
            public void visitFreezeVideoStream(FreezeVideoStream freeze) {
                frozen = true;
                eventDispatcher.dispatch(Payload.asPayload(new VideoStreamFrozen.Builder()));
            }

            @Override
            public void visitUnfreezeVideoStream(UnfreezeVideoStream unfreeze) {
                frozen = false;
                eventDispatcher.dispatch(Payload.asPayload(new VideoStreamUnfrozen.Builder()));
            }
        });
    }

    /** A shape the console draws under an id replaces the one drawn before under it. */
    private void draw(int id, Drawing drawing) {
        AdvancedWhiteBoardAndDrawingCanvasView view = whiteboardView();
        if (view == null) {
            return;
        }
        drawing.acceptShapeVisitor(new Shape.Visitor() {
            @Override
            public void visitEllipse(Ellipse ellipse) {
                EllipseWhiteboard2Shape.fromDrawing(drawing, ellipse, id).draw(view);
            }

            @Override
            public void visitRect(Rect rect) {
                RectangleWhiteboard2Shape.fromDrawing(drawing, rect, id).draw(view);
            }
        });
    }

    private synchronized AdvancedWhiteBoardAndDrawingCanvasView whiteboardView() {
        return adapter == null ? null : adapter.getWhiteboardView();
    }

    @Subscribe
    public void onDisconnected(DisconnectedEvent event) {
        mediator.stop();
    }

    private void render(VideoFrame frame) {
        CameraStreamViewAdapter current;
        synchronized (this) {
            current = adapter;
        }
        if (current != null && !frozen) {
            current.getRenderer().renderFrame(frame.getBuffer().toI420());
        }
    }

    private String backCamera() {
        try {
            for (String id : cameraManager.getCameraIdList()) {
                Integer facing = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    return id;
                }
            }
        } catch (CameraAccessException e) {
            return null;
        }
        return null;
    }

    @Override
    public void startRendering(CameraStreamView view) {
        String backCamera = backCamera();
        if (backCamera == null) {
            eventDispatcher.dispatch(new CameraUnableToStartEvent());
            return;
        }
        boolean flash;
        try {
            flash = Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(backCamera)
                    .get(CameraCharacteristics.FLASH_INFO_AVAILABLE));
        } catch (CameraAccessException e) {
            flash = false;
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
