package com.mivilin.rescuesdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.hardware.display.DisplayManager;
import android.os.Looper;
import android.view.Display;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowSettings;

import com.google.gson.JsonObject;
import com.mivilin.backend.Gateway;
import com.mivilin.backend.RescueBackend;
import com.mivilin.backend.SessionService;
import com.mivilin.backend.WebSocketEndpoint;
import com.mivilin.rescuesdk.api.chat.event.LocalChatMessageEvent;
import com.mivilin.rescuesdk.api.chat.event.RemoteChatMessageEvent;
import com.mivilin.rescuesdk.api.event.Event;
import com.mivilin.rescuesdk.api.event.StartForegroundServiceEvent;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.api.ext.AppScreenStreamingExtension;
import com.mivilin.rescuesdk.api.ext.CameraStreamView;
import com.mivilin.rescuesdk.api.ext.CameraStreamingExtension;
import com.mivilin.rescuesdk.api.ext.DeviceInfoExtension;
import com.mivilin.rescuesdk.api.ext.DeviceScreenStreamingExtension;
import com.mivilin.rescuesdk.api.ext.DisplayStreamingExtension;
import com.mivilin.rescuesdk.api.streaming.camera.event.CameraStreamingStartedEvent;
import com.mivilin.rescuesdk.api.streaming.camera.event.FlashlightAvailableEvent;
import com.mivilin.rescuesdk.ext.remotecameraview.R;
import com.mivilin.rescuesdk.api.ext.Extension;
import com.mivilin.rescuesdk.api.streaming.display.event.DisplayStreamingStartedEvent;
import com.mivilin.rescuesdk.api.streaming.StreamingClient;
import com.mivilin.rescuesdk.api.streaming.event.StreamingPausedEvent;
import com.mivilin.rescuesdk.api.streaming.event.StreamingStoppedEvent;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.RcPausedPacket;
import com.mivilin.rescuesdk.internal.chat.rconchat.event.RcOnChatEndedByTechnician;
import com.mivilin.rescuesdk.api.session.Session;
import com.mivilin.rescuesdk.api.session.SessionFactory;
import com.mivilin.rescuesdk.api.session.event.ApiKeyDisabledEvent;
import com.mivilin.rescuesdk.api.session.event.ConnectedEvent;
import com.mivilin.rescuesdk.api.session.event.DisconnectedEvent;
import com.mivilin.rescuesdk.api.session.event.ExpiredPinCodeEvent;
import com.mivilin.rescuesdk.api.session.event.GeneralErrorEvent;
import com.mivilin.rescuesdk.api.session.event.InvalidPinCodeEvent;
import com.mivilin.rescuesdk.api.session.event.NetworkErrorEvent;
import com.mivilin.rescuesdk.api.session.event.ReconnectingEvent;
import com.mivilin.rescuesdk.api.session.event.ReconnectingFailedEvent;
import com.mivilin.rescuesdk.api.session.event.WaitingForTechnicianEvent;
import com.mivilin.rescuesdk.internal.comm.VPacket;
import com.mivilin.rescuesdk.internal.survey.SurveyListener;

import java.io.File;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rescue SDK's session through its public API against the backend stand-ins on localhost. */
@RunWith(RobolectricTestRunner.class)
public class RescueSessionTest {

    private static final String PIN = RescueBackend.PIN;

    @Rule
    public final RescueBackend backend = new RescueBackend();
    private final Events events = new Events();
    private SessionService service;
    private Gateway gateway;
    private Session session;
    private JsonObject descriptor;
    private Class<? extends Extension> extension;

    public static class Events {
        final BlockingQueue<Object> queue = new LinkedBlockingQueue<>();
        /** What to do, once, when an event of the type is dispatched: on the dispatching thread, before the session goes on. */
        final java.util.Map<Class<?>, Runnable> reactions = new java.util.concurrent.ConcurrentHashMap<>();

        @Subscribe
        public void onEvent(Event event) {
            Runnable reaction = reactions.remove(event.getClass());
            if (reaction != null) {
                reaction.run();
            }
            queue.add(event);
        }

        final java.util.List<Object> seen = new java.util.ArrayList<>();
        <T> T await(Class<T> type) throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (true) {
                Object event = queue.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
                if (event == null) {
                    fail("No " + type.getSimpleName() + " after " + seen);
                }
                seen.add(event.getClass().getSimpleName());
                if (type.isInstance(event)) {
                    return type.cast(event);
                }
            }
        }
    }

    @Before
    public void startBackend() {
        service = backend.getService();
        gateway = backend.getGateway();
        descriptor = backend.getDescriptor();
    }

    @After
    public void stopBackend() {
        if (session != null) {
            session.disconnect();
        }
    }

    private void connect(String apiKey, String pin) {
        SessionFactory factory = SessionFactory.newInstance();
        if (extension != null) {
            factory.useExtension(extension);
        }
        factory.create(RuntimeEnvironment.getApplication(), apiKey, created -> {
            created.addEventListener(events);
            session = created;
            created.connect(pin, "https://tos.example/terms");
        });
    }

    /** Connects, and opens the technician's chat data socket once the device waits for one. */
    private Socket connectTechnician() throws Exception {
        connect("key-1", PIN);
        events.await(WaitingForTechnicianEvent.class);
        Socket technician = backend.technicianJoins();
        events.await(ConnectedEvent.class);
        return technician;
    }

    private static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Packets read while looking for another channel's: the channels' writers race, so a later look finds them here. */
    private final List<VPacket> skipped = new ArrayList<>();

    private VPacket next(Socket technician, int channel) throws Exception {
        for (VPacket packet : skipped) {
            if (packet.getChannelId() == channel) {
                skipped.remove(packet);
                return packet;
            }
        }
        VPacket packet;
        while ((packet = VPacket.readFrom(technician.getInputStream())).getChannelId() != channel) {
            skipped.add(packet);
        }
        return packet;
    }

    private static String text(VPacket packet) {
        return new String(packet.getPayload(), StandardCharsets.UTF_8);
    }

    // RS-1
    @Test
    public void sessionStartsOverRest() throws Exception {
        connect("key-1", PIN);
        events.await(WaitingForTechnicianEvent.class);
        JsonObject request = service.lastRequest();
        assertEquals(PIN, request.get("PrivateCode").getAsString());
        assertEquals("Customer", request.get("Name").getAsString());
        assertEquals(1, request.get("SessionType").getAsInt());
        assertEquals("RescueSDK-Android", request.get("ComponentName").getAsString());
        assertEquals("true", request.get("GatewayListSupported").getAsString());
    }

    // RS-1: the service's error codes become connection error events
    @Test
    public void sessionServiceErrorsBecomeEvents() throws Exception {
        connect("key-1", "999999");
        events.await(InvalidPinCodeEvent.class);
        service.expire(PIN);
        connect("key-1", PIN);
        events.await(ExpiredPinCodeEvent.class);
        service.disableApiKey("key-1");
        connect("key-1", PIN);
        events.await(ApiKeyDisabledEvent.class);
    }

    // RS-1: a listener added to a running session learns its state from the session's producer
    @Test
    public void lateListenerLearnsTheConnectionState() throws Exception {
        connect("key-1", PIN);
        events.await(WaitingForTechnicianEvent.class);
        Events late = new Events();
        session.addEventListener(late);
        assertTrue(late.queue.poll() instanceof WaitingForTechnicianEvent);
    }

    // RS-2
    @Test
    public void gatewayLogsOnAndPings() throws Exception {
        connect("key-1", PIN);
        events.await(WaitingForTechnicianEvent.class);
        String logon = gateway.logons().get(0);
        assertTrue(logon, logon.startsWith("LOGON\n-NICK:Tech Tom\n-COMPUTERID:"));
        assertTrue(logon, logon.endsWith("-DONE\n"));
        waitUntil(() -> gateway.pings() == 1);
        session.disconnect();
        events.await(DisconnectedEvent.class);
        waitUntil(() -> gateway.quits() == 1);
    }

    // RS-2: a full gateway is retried, a database error ends the session after the retries
    @Test
    public void gatewayFullIsRetriedAndErrorEndsSession() throws Exception {
        gateway.setCapacity(0);
        // The gateway has room again before the retry, which follows the reconnecting event by only half a second.
        events.reactions.put(ReconnectingEvent.class, () -> gateway.setCapacity(10));
        connect("key-1", PIN);
        events.await(ReconnectingEvent.class);
        events.await(WaitingForTechnicianEvent.class);
        session.disconnect();
        events.await(DisconnectedEvent.class);

        gateway.setDatabaseDown(true);
        connect("key-1", PIN);
        events.await(ReconnectingFailedEvent.class);
        events.await(DisconnectedEvent.class);
        assertEquals(2 + 4, gateway.logons().size());
    }

    // RS-2: the pick follows the weights and never takes an fdev host
    @Test
    public void gatewayIsPickedByWeightAndNeverFdev() throws Exception {
        java.util.List<com.mivilin.rescuesdk.internal.comm.gateway.Gateway> gateways = java.util.Arrays.asList(
                new com.mivilin.rescuesdk.internal.comm.gateway.Gateway("gw-fdev.example", 5),
                new com.mivilin.rescuesdk.internal.comm.gateway.Gateway("gw1.example", 1),
                new com.mivilin.rescuesdk.internal.comm.gateway.Gateway("gw2.example", 1));
        for (int r = 0; r < 2; r++) {
            final int fixed = r;
            Random random = new Random() {
                @Override
                public int nextInt(int bound) {
                    assertEquals(2, bound);
                    return fixed;
                }
            };
            assertEquals("gw" + (r + 1) + ".example",
                    new com.mivilin.rescuesdk.internal.comm.gateway.GatewaySelectorImpl(random).selectGateway(gateways).getHost());
        }
        // a descriptor of fdev gateways alone ends the session as an unreachable gateway does
        descriptor.getAsJsonArray("ResolvedGatewayList").get(0).getAsJsonObject().addProperty("Host", "gw-fdev.example");
        connect("key-1", PIN);
        events.await(ReconnectingFailedEvent.class);
        events.await(DisconnectedEvent.class);
    }

    // RS-16: the screen streaming extension is found under its aliases, the device info extension under its name
    @Test
    public void extensionsAreFoundUnderTheirNames() {
        SessionFactory.newInstance().useExtension(DisplayStreamingExtension.class).useExtension(DeviceInfoExtension.class)
                .create(RuntimeEnvironment.getApplication(), "key-1", created -> session = created);
        Extension screen = session.getExtension(DeviceScreenStreamingExtension.class);
        assertSame(screen, session.getExtension(AppScreenStreamingExtension.class));
        assertSame(screen, session.getExtension(DisplayStreamingExtension.class));
        assertTrue(session.getExtension(DeviceInfoExtension.class) != null);
    }

    // RS-3
    @Test
    public void dataSocketIsHandedToTheChat() throws Exception {
        Socket technician = connectTechnician();
        String appletParameters = text(next(technician, 2));
        assertTrue(appletParameters, appletParameters.startsWith("APPLETPARAMS:"));
        assertTrue(appletParameters, appletParameters.contains("Chat=enabled"));
        assertEquals("PERMSTATE:ASK\n", text(next(technician, 2)));
        assertTrue(text(next(technician, 2)).startsWith("OSVERSION:Android "));
    }

    // RS-4
    @Test
    public void chatMessagesGoBothWays() throws Exception {
        Socket technician = connectTechnician();
        new VPacket(2, 0, 0, "CHATMSG:11\nhello\nthere".getBytes(StandardCharsets.UTF_8)).writeTo(technician.getOutputStream());
        assertEquals("hello\nthere", events.await(RemoteChatMessageEvent.class).getMessage());
        session.getChatClient().sendMessage("hi Tom");
        assertEquals("hi Tom", events.await(LocalChatMessageEvent.class).getMessage());
        String sent;
        do {
            sent = text(next(technician, 2));
        } while (!sent.startsWith("CHATMSG:"));
        assertEquals("CHATMSG:6\nhi Tom", sent);

        // A message longer than a packet's payload reaches the technician in packets that it reads.
        String longer = "x".repeat(VPacket.MAX_PAYLOAD);
        session.getChatClient().sendMessage(longer);
        String received = text(next(technician, 2)) + text(next(technician, 2));
        assertTrue("the long message arrives whole", received.equals("CHATMSG:" + longer.length() + "\n" + longer));
    }

    // RS-5
    @Test
    public void fileIsTransferredWithMatchingMd5() throws Exception {
        File file = File.createTempFile("transfer", ".bin");
        byte[] content = new byte[20000];
        new Random(1).nextBytes(content);
        Files.write(file.toPath(), content);
        Socket technician = connectTechnician();
        BlockingQueue<byte[]> hashes = new LinkedBlockingQueue<>();
        int id = session.sendFile(file.getAbsolutePath(), (fileId, download, name, current, total, hash) -> {
            if (current == -1) {
                hashes.add(hash);
            }
        });
        ByteBuffer start = ByteBuffer.wrap(next(technician, 4).getPayload()).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(0, start.getInt());
        String request = StandardCharsets.UTF_8.decode(start).toString();
        assertTrue(request, request.startsWith(id + ":20000:") && request.endsWith(":" + file.getName() + "\n"));
        new VPacket(4, 0, 0, new byte[4]).writeTo(technician.getOutputStream());
        MessageDigest received = MessageDigest.getInstance("MD5");
        int length;
        do {
            ByteBuffer block = ByteBuffer.wrap(next(technician, 4).getPayload()).order(ByteOrder.LITTLE_ENDIAN);
            length = block.getInt();
            assertEquals(length, block.remaining());
            received.update(block);
        } while (length > 0);
        byte[] expected = MessageDigest.getInstance("MD5").digest(content);
        assertArrayEquals(expected, received.digest());
        assertArrayEquals(expected, hashes.poll(5, TimeUnit.SECONDS));
        file.delete();
    }

    // RS-14
    @Test
    public void websocketCarriesMessagesAndClosesGoingAway() throws Exception {
        try (WebSocketEndpoint endpoint = new WebSocketEndpoint()) {
            endpoint.openSession(backend.getSessionId());
            descriptor.addProperty("WebsocketUrl", endpoint.url());
            connect("key-1", PIN);
            waitUntil(() -> endpoint.received().contains("ClientConnecting"));
            endpoint.sendChatMessage("over the socket");
            assertEquals("over the socket", events.await(RemoteChatMessageEvent.class).getMessage());
            endpoint.sendHeartbeat();
            waitUntil(() -> endpoint.received().contains("Acknowledgement"));
            session.disconnect();
            events.await(DisconnectedEvent.class);
            waitUntil(() -> endpoint.closeCode() != 0);
            assertEquals("[ClientConnecting, Acknowledgement, ClientDisconnecting]", endpoint.received().toString());
            assertEquals(1001, endpoint.closeCode());
        }
    }

    // RS-14: a socket that fails and a client the endpoint rejects both reach the listeners
    @Test
    public void websocketFailureAndRejectionAreReported() throws Exception {
        WebSocketEndpoint gone = new WebSocketEndpoint();
        descriptor.addProperty("WebsocketUrl", gone.url());
        gone.close();
        connect("key-1", PIN);
        events.await(NetworkErrorEvent.class);
        session.disconnect();
        events.await(DisconnectedEvent.class);
        try (WebSocketEndpoint endpoint = new WebSocketEndpoint()) {
            descriptor.addProperty("WebsocketUrl", endpoint.url());
            connect("key-1", PIN);
            events.await(GeneralErrorEvent.class);
        }
    }

    private String survey() throws InterruptedException {
        BlockingQueue<String> result = new LinkedBlockingQueue<>();
        session.requestSurvey(new SurveyListener() {
            @Override
            public void onSurveyAvailable(String url) {
                result.add(url);
            }

            @Override
            public void onSurveyUnavailable() {
                result.add("unavailable");
            }
        });
        return result.poll(5, TimeUnit.SECONDS);
    }

    /** The test hears ConnectedEvent before the survey resolver does, so it asks until the resolver has heard it too. */
    private String surveyOnceConnected() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        String url;
        do {
            url = survey();
        } while ("unavailable".equals(url) && System.currentTimeMillis() < end);
        return url;
    }

    // RS-15
    @Test
    public void surveyUrlIsOfferedOnceTheTechnicianConnected() throws Exception {
        descriptor.addProperty("SurveyUrl", "https://eu.survey-host.example/s?x=1");
        connect("key-1", PIN);
        events.await(WaitingForTechnicianEvent.class);
        assertEquals("unavailable", survey());
        backend.technicianJoins();
        events.await(ConnectedEvent.class);
        assertEquals("https://eu.survey-host.example/s?x=1&lang=en", surveyOnceConnected());
        assertEquals("unavailable", survey());
    }

    // RS-15: a custom survey is located at the service
    @Test
    public void customSurveyUrlIsLocated() throws Exception {
        descriptor.addProperty("CustomSurveyUrl", service.url() + "survey/custom");
        connectTechnician();
        assertEquals(service.url() + "survey/form?lang=en", surveyOnceConnected());
    }

    /** Starts the foreground service that the SDK asks for, as the app does. */
    public static class ForegroundService {
        @Subscribe
        public void onStartForegroundService(StartForegroundServiceEvent event) {
            event.getCallback().onStarted();
        }
    }

    private Socket startRcOnChat(Intent consent, String init) throws Exception {
        extension = AppScreenStreamingExtension.class;
        Socket technician = connectTechnician();
        technician.setSoTimeout(10000);
        session.addEventListener(new ForegroundService());
        RescueBackend.technicianViewsScreen(technician, init);
        RescueBackend.answerScreenCapture(consent);
        return technician;
    }

    // RS-6: the negotiation answers the technician's options, under the alias of the screen streaming extension
    @Test
    public void rcOnChatNegotiatesTheTechniciansOptions() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        Socket technician = startRcOnChat(RescueBackend.screenCaptureResult(new AtomicInteger()),
                "1\nVIEW\nOPTION:DRAWMODE\nOPTION:CLIPBOARD\n\n");
        assertEquals("OPTION\nDRAWMODE\n\nOK\n\n\n", text(next(technician, 6)));
        assertEquals("OPTION\nCLIPBOARD\n\nDENIED\n\n\n", text(next(technician, 6)));
        // the remote view's own RC packets may go out on the channel before the answer to the connection type
        String conntype;
        do {
            conntype = text(next(technician, 6));
        } while (!conntype.startsWith("CONNTYPE"));
        assertEquals("CONNTYPE\nR\n\nOK\n\n\n", conntype);
        StreamingClient client = events.await(DisplayStreamingStartedEvent.class).getStreamingClient();
        // the granted projection mirrors the screen into a virtual display, on the main thread
        shadowOf(Looper.getMainLooper()).idle();
        List<String> displays = new ArrayList<>();
        for (Display display : RuntimeEnvironment.getApplication().getSystemService(DisplayManager.class).getDisplays()) {
            displays.add(display.getName());
        }
        assertTrue(displays.toString(), displays.contains("com.mivilin.rescuesdk.devicescreenstreaming.ScreenCapture"));
        String offer;
        do {
            offer = text(next(technician, 2));
        } while (!offer.startsWith("MEDIAMSG:"));
        assertEquals("MEDIAMSG:offer+MediaSessionMediator\n", offer);
        // an RC packet framed with the "RCTL" tag and its length reaches the packet handlers
        byte[] pause = new RcPausedPacket().toByteArray();
        ByteBuffer framed = ByteBuffer.allocate(8 + pause.length).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(0x5243544C).putInt(pause.length).put(pause);
        new VPacket(6, 0, 0, framed.array()).writeTo(technician.getOutputStream());
        events.await(StreamingPausedEvent.class);
        // the user ends the streaming: the device says goodbye on the channel
        client.stop();
        events.await(StreamingStoppedEvent.class);
        String goodbye;
        do {
            goodbye = text(next(technician, 6));
        } while (goodbye.startsWith("LTCR")); // the remote view's own RC packets, kept while the offer was read
        assertEquals("GOODBYE\n\n", goodbye);
        endRcOnChat(technician);
    }

    // RS-6: once the user has ended the remote view, the technician's next request is negotiated again
    @Test
    public void rcOnChatNegotiatesAgainAfterTheUserEndsIt() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        Socket technician = startRcOnChat(RescueBackend.screenCaptureResult(new AtomicInteger()), "1\nVIEW\nOPTION:DRAWMODE\n\n");
        assertEquals("OPTION\nDRAWMODE\n\nOK\n\n\n", text(next(technician, 6)));
        StreamingClient client = events.await(DisplayStreamingStartedEvent.class).getStreamingClient();
        Object used = com.mivilin.rescuesdk.internal.chat.rconchat.RcOnChatChannelItem.initBuffer;
        client.stop();
        events.await(StreamingStoppedEvent.class);
        waitUntil(() -> com.mivilin.rescuesdk.internal.chat.rconchat.RcOnChatChannelItem.initBuffer != used);
        RescueBackend.technicianViewsScreen(technician, "1\nVIEW\nOPTION:DRAWMODE\n\n");
        RescueBackend.answerScreenCapture(RescueBackend.screenCaptureResult(new AtomicInteger()));
        String answer;
        do {
            answer = text(next(technician, 6));
        } while (!answer.startsWith("OPTION")); // the ended view's last packets and its goodbye
        assertEquals("OPTION\nDRAWMODE\n\nOK\n\n\n", answer);
        endRcOnChat(technician);
    }

    // RS-6: a refused permission is answered with the denial
    @Test
    public void refusedScreenCaptureDeniesTheRemoteView() throws Exception {
        Socket technician = startRcOnChat(null, "1\nVIEW\nOPTION:DRAWMODE\n\n");
        assertEquals("FAIL\nScreen monitoring access denied by user.\n\n", text(next(technician, 6)));
        endRcOnChat(technician);
    }

    /** The technician's goodbye, which readies the device for the next RC-on-chat init. */
    private void endRcOnChat(Socket technician) throws Exception {
        Object used = com.mivilin.rescuesdk.internal.chat.rconchat.RcOnChatChannelItem.initBuffer;
        new VPacket(6, 0, 0, "GOODBYE\n\n".getBytes(StandardCharsets.UTF_8)).writeTo(technician.getOutputStream());
        events.await(RcOnChatEndedByTechnician.class);
        // the static init buffer is renewed after the goodbye's listeners ran: a session ended before that keeps it used
        waitUntil(() -> com.mivilin.rescuesdk.internal.chat.rconchat.RcOnChatChannelItem.initBuffer != used);
    }

    // RS-9: the camera extension shows the back camera's stream and switches its flashlight
    @Test
    public void cameraExtensionReportsAndSwitchesTheFlashlight() throws Exception {
        ShadowCameraManager shadowCameras = RescueBackend.backCamera(true);
        extension = CameraStreamingExtension.class;
        connect("key-1", PIN);
        assertEquals(null, session.getExtension(DeviceScreenStreamingExtension.class));
        CameraStreamingExtension camera = session.getExtension(CameraStreamingExtension.class);
        camera.startRendering(new CameraStreamView(RuntimeEnvironment.getApplication()));
        events.await(FlashlightAvailableEvent.class);
        camera.flashOn();
        assertTrue(shadowCameras.getTorchMode("0"));
        camera.stopRendering();
        assertTrue(!shadowCameras.getTorchMode("0"));
    }

    // RS-9, RS-10, RS-12: the console starts the camera stream, which shows on a portrait view at VGA size with its
    // drawings on the part of the picture the console drew on, fitted and cropped, moved and erased as the console says
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void consoleStartsTheCameraStreamAndDrawsOnIt() throws Exception {
        RescueBackend.backCamera(false);
        WebSocketEndpoint console = backend.console();
        extension = CameraStreamingExtension.class;
        connect("key-1", PIN);
        CameraStreamView view = new CameraStreamView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, 470);
        waitUntil(() -> console.received().contains("ClientConnecting"));
        session.getExtension(CameraStreamingExtension.class).startRendering(view);
        console.startCameraStream();
        StreamingClient client = events.await(CameraStreamingStartedEvent.class).getStreamingClient();
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return Math.abs(view.findViewById(R.id.vsv_camera_view).getScaleY() - 240f / 470) < 0.001f;
        });
        client.pause();
        waitUntil(() -> console.received().contains("VideoStreamPaused"));
        RescueBackend.drawRectangle(console, 3, new Rect(10, 20, 110, 70));
        // Fitted, the 640x480 frame shows at half its size, 115 pixels down.
        waitUntil(() -> RescueBackend.fillCovers(view, false, new Rect(10, 20, 110, 70)));
        console.sendPayload(belsaTro.Payload.asPayload(new belsaTro.DrawingsMoved.Builder().transformations(
                new belsaTro.DrawingTransformation.Builder[] {new belsaTro.DrawingTransformation.Builder().drawingId(3)
                        .transformation(new belsaTro.Mat.Builder().a11(1).a22(1).tx(200))})));
        waitUntil(() -> RescueBackend.fillCovers(view, false, new Rect(210, 20, 310, 70)));
        // Cropped, the frame fills the view's height and is cut at both sides.
        view.setScaleType(CameraStreamView.ScaleType.CENTER_CROP);
        assertTrue(RescueBackend.fillCovers(view, true, new Rect(210, 20, 310, 70)));
        console.sendPayload(belsaTro.Payload.asPayload(new belsaTro.DrawingsErased.Builder().drawingIds(new int[] {3})));
        waitUntil(() -> RescueBackend.fillCovers(view, false, null));
    }
}
