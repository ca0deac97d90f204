/*
 * Runs a camera preview on a SurfaceView and tries to decode a QR code from every preview frame,
 * showing the text of the newest success. Done returns the last decoded code in an Intent, while
 * Cancel returns RESULT_CANCELED with no data. The camera is opened when the surface is created
 * and released when it is destroyed, so frames arrive only while the surface exists. A code that
 * parses as a URI with a title yields a name and link pair, and any other code yields its raw
 * text.
 */
package com.ralmerel.headlinewidget;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ralmerel.headlinewidget.databinding.ActivityScanQrcodeBinding;

import java.io.IOException;

/**
 * Shows the camera's preview, reads each frame as a QR code and returns the last code read to
 * FrgChannels: a code with a title and a link as QRCODE_XMLNAME and QRCODE_XMLLINK, any other as
 * QRCODE_URL.
 */
public class ScanQRCodeActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    Camera camera;
    private ActivityScanQrcodeBinding binding;
    private final QRCodeReader reader = new QRCodeReader();
    /**
     * This is kept across frames. A later frame with no code leaves it unchanged, so Done returns
     * the last code seen even if none is in view now.
     */
    private Result lastResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityScanQrcodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.surfaceView.getHolder().addCallback(this);

        binding.buQrcodeDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no code was read, lastResult is null and the Intent carries no extras, yet
                // RESULT_OK is still returned.
                setResult(RESULT_OK, resultIntent(lastResult));
                finish();
            }
        });
        binding.buQrcodeCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    static Intent resultIntent(Result result) {
        Intent data = new Intent();
        if (result != null) {
            ParsedResult parsed = ResultParser.parseResult(result);
            // A URI result without a title, such as a bare link, falls to the else branch and is
            // returned whole as QRCODE_URL.
            if (parsed instanceof URIParsedResult && ((URIParsedResult) parsed).getTitle() != null) {
                data.putExtra("QRCODE_XMLNAME", ((URIParsedResult) parsed).getTitle());
                data.putExtra("QRCODE_XMLLINK", ((URIParsedResult) parsed).getURI());
            } else {
                data.putExtra("QRCODE_URL", result.getText());
            }
        }
        return data;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        try {
            // Camera.open() with no id opens the first back-facing camera and returns null when
            // there is none. The null then makes setPreviewDisplay throw, which the catch turns
            // into the message.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            binding.txtBarcodeValue.setText("Camera is not available");
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        if (camera != null) {
            // The callback is removed before stopping, so no frame reaches onPreviewFrame after
            // release. Setting camera to null makes a later call skip this block.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    // preview frames come in the camera's default NV21 format: the first width*height bytes are the luminance
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        Camera.Size size = cam.getParameters().getPreviewSize();
        // The crop rectangle is the whole frame, and the image is not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            lastResult = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            binding.txtBarcodeValue.setText(lastResult.getText());
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // Resetting clears the reader's state, so each frame is decoded on its own whether or
            // not it succeeded.
            reader.reset();
        }
    }
}
