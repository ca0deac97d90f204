/*
 * Robolectric tests of adding a channel by QR code. The Channels tab's button starts
 * ScanQRCodeActivity for a result; the test then feeds the scanner's camera a synthetic preview
 * frame, presses Done or Cancel, and hands the scanner's result back to the tab. openScanner must
 * run first, because it sets the activity and scanIntent fields that finish uses later. The tests
 * then inspect the add-channel dialog that the result opens, or check that none opened.
 */
package com.ralmerel.headlinewidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScanQRCodeTest extends AppTestSupport {

    private MainActivity activity;
    private Intent scanIntent;

    /** The Channels tab's QR button with the camera permitted; returns the opened scanner. */
    private ScanQRCodeActivity openScanner() {
        // With CAMERA granted, the button launches the scanner instead of asking for the
        // permission; the first test covers the path without it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        activity = launch();
        activity.findViewById(R.id.bu_add_channel_qrcode).performClick();
        scanIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ScanQRCodeActivity.class.getName(), scanIntent.getComponent().getClassName());
        // Robolectric does not run the started intent, so the scanner is built by hand from that
        // same intent and taken through setup.
        ScanQRCodeActivity scanner = Robolectric.buildActivity(ScanQRCodeActivity.class, scanIntent).setup().get();
        SurfaceView surface = scanner.findViewById(R.id.surfaceView);
        // The fake surface holder does not call its callbacks by itself, so each one is told by
        // hand that the surface was created, as a real display would do.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        return scanner;
    }

    /** Hands the camera a preview frame: the luminance of the text drawn as a QR code, or blank. */
    private static void showFrame(ScanQRCodeActivity scanner, String text) throws Exception {
        Camera.Size size = scanner.camera.getParameters().getPreviewSize();
        // The buffer holds a luminance plane of width*height bytes plus half as many again for
        // colour, as the camera's default preview format lays it out; a 640x480 preview, for
        // example, gives 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Every byte starts at 255, a white frame, so a null text gives a blank image with no code
        // in it.
        Arrays.fill(frame, (byte) 255);
        if (text != null) {
            // The code is drawn at the full preview size so that each module spans many pixels.
            // Dark modules become 0 in the luminance plane, and the colour bytes stay white.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
            for (int y = 0; y < size.height; y++) {
                for (int x = 0; x < size.width; x++) {
                    frame[y * size.width + x] = matrix.get(x, y) ? 0 : (byte) 255;
                }
            }
        }
        // Delivers the frame to the scanner's preview callback just as the camera would.
        shadowOf(scanner.camera).invokePreviewCallback(frame);
    }

    private static String barcodeText(ScanQRCodeActivity scanner) {
        return ((TextView) scanner.findViewById(R.id.txtBarcodeValue)).getText().toString();
    }

    /** Presses the scanner's button and hands its result back to the Channels tab. */
    private void finish(ScanQRCodeActivity scanner, int button) {
        scanner.findViewById(button).performClick();
        // The tab receives the scanner's result code and data together with the original request
        // intent, because here the two activities are not linked. idle then runs the queued work
        // so that any dialog exists before it is checked.
        shadowOf(activity).receiveResult(scanIntent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        idle();
    }

    /** Scans a frame holding the code (null: none), presses Done and returns the Channels tab's dialog. */
    private Dialog scanThenDone(String code) throws Exception {
        ScanQRCodeActivity scanner = openScanner();
        String before = barcodeText(scanner);
        showFrame(scanner, code);
        // With no code in the frame the barcode text must stay as it was; otherwise it must show
        // the decoded text exactly.
        assertEquals(code == null ? before : code, barcodeText(scanner));
        finish(scanner, R.id.bu_qrcode_done);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        return ShadowDialog.getLatestDialog();
    }

    private static String field(Dialog dialog, int id) {
        return ((EditText) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void withoutThePermissionTheButtonAsksForTheCamera() {
        activity = launch();
        activity.findViewById(R.id.bu_add_channel_qrcode).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        Intent started;
        // Any intent that was started must have no component, which proves the scanner activity
        // was not launched.
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            assertNull(started.getComponent());
        }
    }

    @Test
    public void aScannedUrlOpensTheAddDialogAndAddsTheChannel() throws Exception {
        Dialog dialog = scanThenDone("https://example.org/feed.xml");
        assertEquals("https://example.org/feed.xml", field(dialog, R.id.txt_channelurl));
        // A plain URL fills only the URL field and leaves the name empty.
        assertEquals("", field(dialog, R.id.txt_channelname));
        ((EditText) dialog.findViewById(R.id.txt_channelname)).setText("Example");
        dialog.findViewById(R.id.bu_add_channel).performClick();
        RecyclerView rows = activity.findViewById(R.id.recycle_channel);
        assertEquals(21, rows.getAdapter().getItemCount());
    }

    @Test
    public void aBookmarkCodeFillsTheNameAndTheLink() throws Exception {
        // A MEBKM bookmark code carries TITLE and URL fields separated by ';', and each lands in
        // its own dialog field.
        Dialog dialog = scanThenDone("MEBKM:TITLE:Example news;URL:https://example.org/news.xml;;");
        assertEquals("Example news", field(dialog, R.id.txt_channelname));
        assertEquals("https://example.org/news.xml", field(dialog, R.id.txt_channelurl));
    }

    @Test
    public void doneWithNoCodeSeenOpensAnEmptyDialog() throws Exception {
        // Done returns RESULT_OK even when no code was seen, but the dialog it opens has both
        // fields empty.
        Dialog dialog = scanThenDone(null);
        assertEquals("", field(dialog, R.id.txt_channelurl));
        assertEquals("", field(dialog, R.id.txt_channelname));
    }

    @Test
    public void cancelReturnsToTheTabWithNoDialog() throws Exception {
        ScanQRCodeActivity scanner = openScanner();
        showFrame(scanner, "https://example.org/feed.xml");
        finish(scanner, R.id.bu_qrcode_cancel);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
        // Cancel gives RESULT_CANCELED and shows no dialog, even though a code had been read.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
